/*
 * Checks how ForegroundWatcher turns activity start and stop and onTrimMemory into foreground
 * changes for its listeners. Going to the background is reported only after a delay on the
 * TaskRunner's looper, so the test advances that looper's clock by hand.
 */
package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.task.TaskRunner;

@RunWith(RobolectricTestRunner.class)
public class ForegroundWatcherTest {

    @Test
    public void turnsActivityStartStopAndTrimMemoryIntoForegroundCalls() {
        final TaskRunner runner = new TaskRunner();
        final ForegroundWatcher watcher = new ForegroundWatcher(RuntimeEnvironment.getApplication(), runner);
        final List<Boolean> changes = new ArrayList<>();
        watcher.listeners.add(new ForegroundListener() {
            @Override public void onForegroundChanged(final boolean inForeground) { changes.add(inForeground); }
            @Override public void onResumed() { }
        });

        // UI_HIDDEN reports false at once, and starting the first activity then reports true.
        watcher.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        final ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // moving to another activity within the idle time reports nothing
        first.pause().stop();
        final ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // The second activity started before the delay ran, so these 4 seconds report nothing.
        shadowOf(runner.handler.getLooper()).idleFor(Duration.ofSeconds(4));
        second.pause().stop();
        // 2 seconds after the last stop, the background report is still pending.
        shadowOf(runner.handler.getLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList(false, true), changes);

        shadowOf(runner.handler.getLooper()).idleFor(Duration.ofSeconds(2));
        // It arrives by 4 seconds after the last stop, so the delay is longer than 2 seconds and
        // at most 4.
        assertEquals(Arrays.asList(false, true, false), changes);
    }
}
