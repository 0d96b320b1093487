/*
 * Checks RemoteConfig parsing. isEnabled comes from the inner object's boolean, isValid is false
 * for every input shown, and getUrl is empty for unparseable input.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    // Every key of the config is a hidden "", so the flag and the URL are one entry of the inner object.
    @Test
    public void reportsEnabledFromItsInnerObjectAndIsNeverValidUnderHiddenKeys() {
        RemoteConfig config = new RemoteConfig("{\"\":{\"\":true}}");
        assertTrue(config.isEnabled());
        assertFalse(config.isValid());
    }

    @Test
    public void badJsonAMissingOrNonBooleanFlagIsDisabled() {
        // The inputs are unparseable text, an empty object, an inner object without the flag, and
        // a string flag. Each must give disabled and invalid, and raw is the assertion message
        // that names which input failed.
        for (String raw : new String[]{"not json", "{}", "{\"\":{}}", "{\"\":{\"\":\"yes\"}}"}) {
            RemoteConfig config = new RemoteConfig(raw);
            assertFalse(raw, config.isEnabled());
            assertFalse(raw, config.isValid());
        }
        assertEquals("", new RemoteConfig("not json").getUrl());
    }
}
