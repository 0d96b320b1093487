/*
 * Checks that RequestQueue keeps one registration per listener, delivers responses to listeners on
 * the TaskRunner's looper, and keeps at most 100 entries.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.network.worker.Response;
import app.task.TaskRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestQueueTest {

    @Test
    public void registersOnceHandsEachResponseToItsListenersInOrderAndKeeps100Entries() {
        final TaskRunner runner = new TaskRunner();
        final RequestQueue queue = new RequestQueue(RuntimeEnvironment.getApplication(), runner, "test_queue");
        final List<String> calls = new ArrayList<>();
        final ResponseListener first = response -> calls.add("first " + response);
        final ResponseListener second = response -> calls.add("second " + response);

        queue.add(first);
        queue.add(second);
        // Adding first again leaves one registration. The resulting order is second, then first.
        queue.add(first);
        queue.enqueue(() -> Uri.parse("https://example.test/a"));
        // Responses are posted to the runner's looper, so nothing arrives until it is idled.
        shadowOf(runner.handler.getLooper()).idle();

        assertEquals(Arrays.asList("second " + Response.Add, "first " + Response.Add), calls);
        // the queue keeps at most 100 entries
        for (int i = 0; i < 100; i++) {
            queue.enqueue(() -> Uri.parse("https://example.test/b"));
        }
        // 101 enqueues in total leave 100 entries.
        assertEquals(100, queue.size());
    }
}
