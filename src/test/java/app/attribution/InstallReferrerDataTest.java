/*
 * These tests run under Robolectric so that the Android org.json classes work on the JVM. The
 * first test checks how InstallReferrerData.toJson writes its raw object and its three flags; the
 * second checks the ValueConverter helpers the tracker uses.
 */
package app.attribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.ValueConverter;
import json.JsonObjectImpl;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerDataTest {

    @Test
    public void toJsonWritesTheRawObjectAndTheThreeFlags() throws Exception {
        final JsonObjectImpl raw = JsonObjectImpl.create();
        raw.putString("utm_source", "play");
        // The constructor takes its arguments in this order: raw object, retrieved, attributed,
        // firstInstall.
        final JSONObject json = new InstallReferrerData(raw, true, false, true).toJson();

        assertEquals("play", json.getJSONObject("raw").getString("utm_source"));
        assertTrue(json.getBoolean("retrieved"));
        assertFalse(json.getBoolean("attributed"));
        assertTrue(json.getBoolean("firstInstall"));
        // The no-argument constructor still writes an empty raw object, "{}", not null.
        assertEquals("{}", new InstallReferrerData().toJson().getJSONObject("raw").toString());
    }

    @Test
    public void valueConversionsTheTrackerUses() {
        assertEquals("b", ValueConverter.firstNonNull(null, "b", "c"));
        // firstNonNull takes varargs and returns the first non-null value; when every value is
        // null it returns null.
        assertEquals("c", ValueConverter.firstNonNull(null, null, null, "c"));
        assertNull(ValueConverter.firstNonNull(null, null));
        assertEquals("x", ValueConverter.asString("x", "d"));
        assertEquals("{}", ValueConverter.asString(JsonObjectImpl.create(), "d"));
        // asString returns a string as it is and a JsonObjectImpl as its JSON text; for any other
        // type, such as 5, it returns the default.
        assertEquals("d", ValueConverter.asString(5, "d"));
        final List<String> source = new ArrayList<>(Arrays.asList("a"));
        final List<String> copy = ValueConverter.copyList(source);
        // The copy is independent: adding "b" to the source afterwards leaves the copy as ["a"].
        source.add("b");
        assertEquals(Arrays.asList("a"), copy);
    }
}
