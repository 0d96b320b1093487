/*
 * Checks that LogTask.run passes its message to Logger.registry only when Logger.tag is set and
 * the message is non-empty, and that an exception from the registry does not escape run.
 */
package app.log;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogTaskTest {

    @Test
    public void reportsOnlyWithTagRegistryAndMessage() {
        List<String> reported = new ArrayList<>();
        Logger.registry = reported::add;
        Logger.tag = null;
        new LogTask("untagged").run();
        Logger.tag = "app";
        new LogTask("").run();
        new LogTask("sent").run();
        // This registry throws. The test still reaches the assertion, so run swallows the
        // exception and nothing is added.
        Logger.registry = message -> { throw new IllegalStateException(); };
        new LogTask("failing").run();
        assertEquals(List.of("sent"), reported);
    }
}
