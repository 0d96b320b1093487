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
    public void registersOnceAndHandsEachResponseToItsListenersInOrder() {
        final TaskRunner runner = new TaskRunner();
        final RequestQueue queue = new RequestQueue(RuntimeEnvironment.getApplication(), runner, "test_queue");
        final List<String> calls = new ArrayList<>();
        final ResponseListener first = response -> calls.add("first " + response);
        final ResponseListener second = response -> calls.add("second " + response);

        queue.add(first);
        queue.add(second);
        queue.add(first);
        queue.enqueue(() -> Uri.parse("https://example.test/a"));
        shadowOf(runner.handler.getLooper()).idle();

        assertEquals(1, queue.worker.listeners.size());
        assertEquals(Arrays.asList("second " + Response.Add, "first " + Response.Add), calls);
        assertEquals(1, queue.size());
        assertEquals(Arrays.asList("https://example.test/a"), queue.worker.entries);
        // the entries are kept in the queue's storage file
        assertEquals(1, new RequestQueue(RuntimeEnvironment.getApplication(), runner, "test_queue").size());
    }
}
