/*
 * Drives JobPushWorker through a real TrackerController under Robolectric and checks what it
 * leaves behind. It looks at the push token and enabled flag on the device module, the token among
 * the install collector's points, and the request strings queued on the session's token queue.
 * Each push starts a worker and then idles the tracker's task-runner looper, so the worker's work
 * has finished before any assertion reads state.
 */
package app.push.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import sdk.tracker.TrackerConfig;
import sdk.tracker.TrackerController;
import tracker.profile.DeviceModule;

@RunWith(RobolectricTestRunner.class)
public class JobPushWorkerTest {

    private final TrackerConfig config = new TrackerConfig(RuntimeEnvironment.getApplication(), "guid-1");
    private final TrackerController controller = new TrackerController(config);

    private void push(final String token, final Boolean enabled) {
        new JobPushWorker(controller, controller.sessionManager, config, controller.identityStore, controller.requestDispatcher, token, enabled).start();
        // Idling the task runner's looper runs the posted work right away; without it the
        // assertions would read the state from before the push.
        shadowOf(config.taskRunner.handler.getLooper()).idle();
    }

    private List<String> sent() {
        // The request strings queued by the token queue's worker, in order, each beginning with
        // its request name and a '?'.
        return controller.sessionManager.getTokenQueue().worker.entries;
    }

    @Test
    public void savesTheTokenAndSettingAndQueuesThePushTokenRequest() {
        controller.startSession();
        push("t1", false);
        push("t1", true);

        final DeviceModule device = controller.sessionManager.getDeviceModule();
        assertEquals("t1", device.getPushToken());
        assertTrue(device.isPushEnabled());
        assertEquals("t1", controller.identityStore.getInstallCollector().points.opt("push_token"));
        // The first push, with enabled false, queues a remove request; the second, which enables
        // push, queues an add that carries the config id, giving two entries.
        assertEquals(2, sent().size());
        assertTrue(sent().get(0).startsWith("PushTokenRemove?"));
        assertTrue(sent().get(1).startsWith("PushTokenAdd?"));
        assertTrue(sent().get(1).contains("id=" + config.id));
    }

    @Test
    public void keepsTheTokenWithoutSendingWhenNothingChangedOrPushIsOff() {
        controller.startSession();
        push("t1", null);
        push("t1", true);
        // Of these two pushes of the same token, only one queues a request.
        assertEquals(1, sent().size());

        push(null, false);
        push("t2", null);
        assertEquals("t2", controller.sessionManager.getDeviceModule().getPushToken());
        // These two pushes add exactly one request between them, and the new token is stored.
        assertEquals(2, sent().size());

        // With the install policy's push switch off, the new token is still saved but nothing is
        // queued.
        controller.sessionManager.getInstallModule().getPolicy().push.enabled = false;
        push("t3", true);
        assertEquals("t3", controller.sessionManager.getDeviceModule().getPushToken());
        assertEquals(2, sent().size());
    }
}
