/*
 * Reflection lookups that report failure as null or false instead of throwing.
 */
package app.util;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@AnyThread
public final class ReflectUtils {

    /**
     * Retrieves object by name unsafely
     */
    @Nullable public static Object getStaticField(@NonNull final String fieldName, @NonNull final Class targetClass) {
        try {
            // getField sees only public fields; an instance field makes get(null) throw, which
            // also yields null.
            return targetClass.getField(fieldName).get(null);
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static boolean isClassPresent(@NonNull final String className) {
        try {
            // Class.forName also initializes the found class, running its static initializers.
            return !Class.forName(className).getName().isEmpty();
        } catch (Throwable ignored) {
            return false;
        }
    }
}
