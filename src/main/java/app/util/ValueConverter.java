/*
 * Converts loosely typed values such as strings, numbers, maps, Bundles, Java arrays and org.json
 * objects into typed Java values and the app's JsonObjectApi and JsonArrayApi wrappers. The as*
 * conversions return null or a caller-supplied default instead of throwing when the input type is
 * unsupported or does not parse, and toJsonArray, like toJsonObject with createIfNull, substitutes
 * a newly created empty container for null. isEqual applies the same leniency to comparison, with
 * tolerances for floating-point values.
 */
package app.util;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonArrayApi;
import json.JsonArrayImpl;
import json.JsonElementApi;
import json.JsonObjectApi;
import json.JsonObjectImpl;

import org.json.JSONArray;
import org.json.JSONObject;

@AnyThread
public final class ValueConverter {
    public static boolean isEqual(@Nullable final Object first, @Nullable final Object second) {
        // Edge case
        if (first != null && first == second) {
            return true;
        }

        // String
        if (first instanceof String && second instanceof String) {
            return first.equals(second);
        }

        // Boolean
        if (first instanceof Boolean && second instanceof Boolean) {
            return first.equals(second);
        }

        // Integer
        if (first instanceof Integer && second instanceof Integer) {
            return first.equals(second);
        }

        // Long
        if (first instanceof Long && second instanceof Long) {
            return first.equals(second);
        }

        // Float
        if (first instanceof Float && second instanceof Float) {
            final Float w1 = (Float) first;
            final Float w2 = (Float) second;
            final double precision = 0.0001d;

            // Floats within 0.0001 count as equal, e.g. 1.00001f and 1.00005f; NaN in separate
            // boxes never matches because every comparison with NaN is false.
            return Math.abs(w1 - w2) < precision;
        }

        // Double
        if (first instanceof Double && second instanceof Double) {
            final Double w1 = (Double) first;
            final Double w2 = (Double) second;
            // Doubles use a tighter tolerance of 0.000001.
            final double precision = 0.000001d;

            return Math.abs(w1 - w2) < precision;
        }

        // JSON objects
        if (first instanceof JsonObjectApi && second instanceof JsonObjectApi) {
            // JSON wrappers rely on the implementation's equals.
            return first.equals(second);
        }

        // JSON arrays
        if (first instanceof JsonArrayApi && second instanceof JsonArrayApi) {
            return first.equals(second);
        }

        if (first instanceof JsonElementApi && second instanceof JsonElementApi) {
            return first.equals(second);
        }

        // Reached only by mixed numeric types, since same-type pairs returned above: Integer 1 and
        // Double 1.00005 differ by 0.00005 and are equal.
        if (first instanceof Number && second instanceof Number) {
            final Number w1 = (Number) first;
            final Number w2 = (Number) second;
            final double precision = 0.0001d;

            return Math.abs(w1.doubleValue() - w2.doubleValue()) < precision;
        }

        // Any other pairing is unequal, including a string against a number such as "1" and 1.
        return false;
    }

    /**
     * Accepts an existing wrapper, a JSONObject, JSON text, a Map or a Bundle; other types, such
     * as a Number, and text that is not a JSON object yield null.
     */
    @Nullable public static JsonObjectApi asJsonObject(@Nullable final Object valueTmp) {
        JsonObjectApi result = null;

        if (valueTmp == null) {
            result = null;
        } else if (valueTmp instanceof JsonObjectApi) {
            result = (JsonObjectApi) valueTmp;
        } else if (valueTmp instanceof JSONObject){
            result = new JsonObjectImpl((JSONObject) valueTmp);
        } else {
            try {
                if (valueTmp instanceof String){
                    result = new JsonObjectImpl(new JSONObject((String) valueTmp));
                } else if (valueTmp instanceof Map) {
                    result = new JsonObjectImpl(new JSONObject((Map) valueTmp));
                } else if (valueTmp instanceof Bundle) {
                    // Nested Bundles are flattened into maps first so JSONObject(Map) receives
                    // plain map values.
                    final Map valueAsMap = bundleToMap((Bundle) valueTmp);
                    result = new JsonObjectImpl(new JSONObject(valueAsMap));
                }
            } catch (final Throwable ignored) { }
        }

        return result;
    }

    @Nullable public static JsonObjectApi toJsonObject(
        @Nullable final Object valueTmp,
        final boolean createIfNull
    ) {
        JsonObjectApi result = asJsonObject(valueTmp);

        // With createIfNull false this is the same as asJsonObject.
        if (result == null && createIfNull) {
            result = JsonObjectImpl.create();
        }

        return result;
    }

    @NonNull public static HashMap bundleToMap(@NonNull final Bundle bundle) {
        HashMap map = new HashMap();

        // Recursion handles Bundles nested to any depth; all other values, arrays included, are
        // stored as they are.
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof Bundle) {
                map.put(key, bundleToMap((Bundle) value));
            } else {
                map.put(key, value);
            }
        }

        return map;
    }

    @Nullable public static String firstNonNull(
        @Nullable final String v1,
        @Nullable final String v2,
        @Nullable final String... others) {

        // Arguments are checked in order v1, v2, then others; null comes back only when all are
        // null.
        if (v1 != null) {
            return v1;
        } else if (v2 != null) {
            return v2;
        } else {
            for (final String other : others) {
                if (other != null) {
                    return other;
                }
            }

            return null;
        }
    }

    @Nullable public static String asString(
        @Nullable final Object valueTmp,
        @Nullable final String defaultValue) {

        String result = null;

        // Only Strings and JSON wrappers produce text; a number or Boolean falls to the default,
        // so asString(5, "x") returns "x".
        if (valueTmp instanceof String) {
            result =(String) valueTmp;
        } else if (valueTmp instanceof JsonObjectApi || valueTmp instanceof JsonArrayApi) {
            result = valueTmp.toString();
        }

        if (result == null) {
            result = defaultValue;
        }

        return result;
    }

    @Nullable public static Integer asInteger(@Nullable final Object valueTmp) {

        Integer result = null;

        // Numbers are narrowed with intValue, so 3.9 becomes 3; strings must be plain integers, so
        // "3.9" or " 3" gives null, and unlike its siblings this method has no default.
        if (valueTmp instanceof Number) {
            result = ((Number) valueTmp).intValue();
        } else if (valueTmp instanceof String) {
            try {
                result = Integer.parseInt((String) valueTmp);
            } catch (final Throwable ignored) { }
        }

        return result;
    }

    /**
     * Takes its default first, the reverse of asString, asBoolean and asDouble.
     */
    @Nullable public static Long asLong(
        @Nullable final Long defaultValue,
        @Nullable final Object valueTmp) {

        Long result = null;

        if (valueTmp instanceof Number) {
            result = ((Number) valueTmp).longValue();
        } else if (valueTmp instanceof String) {
            try {
                result = Long.parseLong((String) valueTmp);
            } catch (final Throwable ignored){ }
        }

        if (result == null) {
            result = defaultValue;
        }

        return result;
    }

    @Nullable public static Boolean asBoolean(
        @Nullable final Object valueTmp,
        @Nullable final Boolean defaultValue) {

        Boolean result = null;

        if (valueTmp instanceof Boolean) {
            result = (Boolean) valueTmp;
        } else if (valueTmp instanceof String) {
            // Accepts true or 1 and false or 0 in any letter case; other text such as "yes" keeps
            // the default.
            if (Boolean.toString(true).equalsIgnoreCase((String) valueTmp) ||
                Integer.toString(1).equalsIgnoreCase((String) valueTmp)
            ) {
                result = true;
            } else if (Boolean.toString(false).equalsIgnoreCase((String) valueTmp) ||
                Integer.toString(0).equalsIgnoreCase((String) valueTmp)
            ) {
                result = false;
            }
        } else if (valueTmp instanceof Number) {
            // intValue truncates first, so 1.7 counts as true and 0.5 as false.
            if (1 == ((Number) valueTmp).intValue()) {
                result = true;
            } else if (0 == ((Number) valueTmp).intValue()) {
                result = false;
            }
        }

        if (result == null) {
            result = defaultValue;
        }

        return result;
    }

    @Nullable public static Double asDouble(
        @Nullable final Object valueTmp,
        final Double defaultValue) {

        Double result = null;

        // Strings go through Double.parseDouble, so "1e3" gives 1000.0.
        if (valueTmp instanceof Double) {
            result = (Double) valueTmp;
        } else if (valueTmp instanceof Number) {
            result = ((Number) valueTmp).doubleValue();
        } else if (valueTmp instanceof String) {
            try {
                result = Double.parseDouble((String) valueTmp);
            } catch (final Throwable ignored){ }
        }

        if (result == null) {
            result = defaultValue;
        }

        return result;
    }

    @Nullable public static JsonArrayApi toJsonArray(@Nullable final Object valueTmp) {
        // Falls back to a new empty array, so the result is never null.
        JsonArrayApi result = asJsonArray(valueTmp);
        if (result == null) {
            result = JsonArrayImpl.create();
        }
        return result;
    }

    /**
     * Handles wrappers, JSONArray, Collections, JSON array text and Java arrays; any other type,
     * or text that does not parse, yields null.
     */
    @Nullable public static JsonArrayApi asJsonArray(@Nullable final Object valueTmp) {
        if (valueTmp == null) {
            return null;
        }

        if (valueTmp instanceof JsonArrayApi){
            return (JsonArrayApi) valueTmp;
        }

        if (valueTmp instanceof JSONArray) {
            return new JsonArrayImpl((JSONArray) valueTmp);
        }

        try {
            if (valueTmp instanceof Collection) {
                return new JsonArrayImpl(new JSONArray((Collection) valueTmp));
            } else if (valueTmp instanceof String){
                return new JsonArrayImpl(new JSONArray((String) valueTmp));
            } else if (valueTmp.getClass().isArray()) {
                // Array.get works for primitive arrays too, boxing each element, so an int[] {1,
                // 2} becomes [1,2].
                final JSONArray arr = new JSONArray();
                final int len = Array.getLength(valueTmp);
                for (int i = 0; i < len; i++) {
                    arr.put(Array.get(valueTmp, i));
                }
                return new JsonArrayImpl(arr);
            }

            return null;
        } catch (final Throwable ignored) {
            return null;
        }
    }

    @NonNull public static ArrayList copyList(@NonNull final List from) {
        // Holds the list's own monitor while copying, so writers that lock on the same list cannot
        // change it mid-copy.
        synchronized (from) {
            return new ArrayList(from);
        }
    }

    @NonNull public static String[] toStringArray(@NonNull final JsonArrayApi value) {
        final ArrayList list = new ArrayList();
        for (int i = 0; i < value.length(); i++) {
            final String item = value.getString(i);
            // Null entries are dropped, so the result can be shorter than the JSON array.
            if (item != null) {
                list.add(item);
            }
        }
        return (String[]) list.toArray(new String[0]);
    }

    @NonNull public static JsonArrayImpl stringsToJsonArray(@NonNull final String[] stringsArray) {
        final JsonArrayImpl jsonArray = JsonArrayImpl.create();
        for (final String string : stringsArray) {
            // Null strings are skipped rather than stored.
            if (string != null) {
                jsonArray.addString(string);
            }
        }
        return jsonArray;
    }

    @Nullable public static Uri parseUri(@Nullable final String uriTmp, @Nullable final Uri defaultValue) {
        Uri uri = null;
        // The instanceof test doubles as a null check, so null input goes straight to the default.
        if (uriTmp instanceof String) {
            try {
                uri = Uri.parse(uriTmp);
            } catch (final Exception ignored) { }
        }

        if (uri == null) {
            uri = defaultValue;
        }

        return uri;
    }

    public static boolean isNotEmptyUri(@Nullable final Uri uri) {
        // Both null and Uri.EMPTY count as empty.
        return uri != null && !Uri.EMPTY.equals(uri);
    }
}
