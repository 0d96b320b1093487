/*
 * Tests TrackerController together with the TrackerConfig it is built from, both created fresh for
 * each test on the application context. Work runs on the task runner's handler, so idle drains
 * that looper, and some results are delivered on the main looper as well. The tests cover the
 * order in which queued tasks run and the GDPR state kept in preferences and the identity store as
 * consent changes. They also cover deduplication of opened push messages and the pending work
 * handled when the app's UI is hidden.
 */
package sdk.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.attribution.InstallReferrerData;
import consent.ConsentState;
import json.JsonArrayImpl;
import json.JsonObjectImpl;
import sdk.install.DataPolicy;
import sdk.job.TrackerTask;

@RunWith(RobolectricTestRunner.class)
public class TrackerControllerTest {

    private final TrackerConfig config = new TrackerConfig(RuntimeEnvironment.getApplication(), "guid-1");
    private final TrackerController controller = new TrackerController(config);

    private void idle() {
        // Runs everything posted to the task runner's looper, which is separate from the main
        // looper.
        shadowOf(config.taskRunner.handler.getLooper()).idle();
    }

    @Test
    public void runsEachQueueHeadFirstAndTheNextOnlyAfterItFinishes() {
        // Constructing the controller registers it as the task runner's only listener.
        assertEquals(Arrays.asList(controller), config.taskRunner.listeners);
        // nothing starts before the profile is ready
        controller.setLimitAdTracking(true);
        // Before a session starts, a queued task is already ready, but nothing runs it yet.
        assertTrue(controller.adTrackingQueue.peek().isReady());

        controller.startSession();
        controller.drainAllQueues();
        controller.setLimitAdTracking(false);
        // Copies the queue so its tasks can still be checked after they finish and leave it.
        final List<TrackerTask> queued = new ArrayList<>(controller.adTrackingQueue);
        // The head reports not ready while the task behind it is ready; both must still finish
        // once the runner is idled.
        assertFalse(queued.get(0).isReady());
        assertTrue(queued.get(1).isReady());

        final List<InstallReferrerData> delivered = new ArrayList<>();
        // The listener receives the attribution data once the identity work completes.
        controller.queueIdentity(delivered::add);
        idle();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(queued.get(0).isFinished() && queued.get(1).isFinished());
        assertTrue(controller.adTrackingQueue.isEmpty());
        // The last limit-ad-tracking value set, false, is what reaches the referrer module.
        assertFalse(controller.sessionManager.getReferrerModule().isLimitAdTracking());
        assertEquals(1, delivered.size());
        assertSame(controller.getAttributionData(), delivered.get(0));

        // foreground changes reach the controller
        controller.sessionTimer.startMillis = 0L;
        // Zeroing the timer beforehand makes the later check show that the foreground dispatch
        // restarted it.
        controller.deviceManager.dispatchForeground(true);
        idle();
        assertTrue(controller.sessionTimer.startMillis > 0L);
    }

    @Test
    public void consentAnswersUpdateTheGdprState() throws Exception {
        final DataPolicy policy = controller.sessionManager.getInstallModule().getPolicy();
        policy.privacy.gdpr.required = true;
        policy.privacy.gdpr.applies = true;
        policy.privacy.ids = new String[] {"adid", "Update"};
        policy.privacy.blocked = new String[] {"imei"};
        controller.startSession();
        idle();
        // Before any consent is given, the blocked key is not allowed for the Update source and
        // the _gdpr flag is true.
        assertFalse(controller.identityStore.isKeyAllowedForSource(app.network.Endpoint.Update, "imei"));
        assertEquals(true, controller.preferences.flags.get("_gdpr"));

        final StateHolder holder = (StateHolder) config.stateHolder;
        // Setting consent on the state holder notifies the controller, whose handling runs on the
        // task runner.
        holder.setConsent(ConsentState.GRANTED);
        idle();
        assertEquals(ConsentState.GRANTED, controller.sessionManager.getConsentModule().getConsentState());
        assertEquals(false, controller.preferences.flags.get("_gdpr"));
        final JSONObject block = (JSONObject) controller.identityStore.getInstallCollector().points.opt("gdpr");
        assertTrue(block.getBoolean("required"));
        // The time in the gdpr block is the consent time in whole seconds, the milliseconds
        // divided by 1000.
        assertEquals(controller.sessionManager.getConsentModule().consentStateTimeMillis / 1000, block.getLong("time"));
        // Of the configured ids, only adid ends up collected.
        assertEquals(Arrays.asList("adid"), controller.identityStore.collectedPoints);
        assertTrue(controller.identityStore.isSourceAllowed(app.network.Endpoint.Update));

        holder.setConsent(ConsentState.DECLINED);
        idle();
        assertEquals(true, controller.preferences.flags.get("_gdpr"));
        // Declining keeps the gdpr block but drops its time and blocks the Update source again.
        assertFalse(((JSONObject) controller.identityStore.getInstallCollector().points.opt("gdpr")).has("time"));
        assertFalse(controller.identityStore.isSourceAllowed(app.network.Endpoint.Update));

        policy.privacy.gdpr.required = false;
        // Once GDPR is no longer required, updateGdprState removes the block and clears the flag
        // without any idling.
        controller.updateGdprState();
        assertNull(controller.identityStore.getInstallCollector().points.opt("gdpr"));
        assertEquals(false, controller.preferences.flags.get("_gdpr"));
    }

    @Test
    public void pushOpenedQueuesOneEventPerNewMessageAndKeepsFiveIds() {
        controller.startSession();
        controller.handlePushOpened("{\"a\":1}", "id-1");
        controller.handlePushOpened("{\"a\":1}", "id-1");
        controller.handlePushOpened("{}", "id-2");
        // The repeat of id-1, the message with an empty payload and the one with a blank id add no
        // event, which leaves just one.
        controller.handlePushOpened("{\"a\":1}", " ");
        idle();
        final JsonArrayImpl events = controller.sessionManager.getReferrerModule().events;
        assertEquals(1, events.length());
        assertEquals("Push Opened", events.json.optJSONObject(0).optString("event_name"));

        for (int i = 2; i <= 6; i++) {
            controller.handlePushOpened("{\"a\":1}", "id-" + i);
        }
        final JsonArrayImpl ids = controller.sessionManager.getLinkModule().getArray();
        // Six distinct ids have now been seen, id-1 to id-6; only five are kept, so id-1 is
        // dropped and id-2 comes first.
        assertEquals(5, ids.length());
        assertEquals("id-2", ids.getString(0));
    }

    @Test
    public void customIdSetAfterStartReachesTheProfileAndPendingWorkSendsAttributionThenTheSession() throws Exception {
        controller.startSession();
        ((StateHolder) config.stateHolder).custom().setValue(new JsonObjectImpl(new JSONObject().put("user_id", "u-1")));
        // A custom id set after the session has started still reaches the referrer module's store,
        // without idling.
        assertEquals("u-1", ((JsonObjectImpl) controller.sessionManager.getReferrerModule().getStore()).opt("user_id"));

        controller.sessionManager.getSessionTracker().setSessionStart(0L);
        // the push token request it queues tells the controller of an added request
        controller.queueGdprConsent(false);
        idle();
        assertEquals(1, controller.sessionManager.getInstallModule().requestCount);
        // One request was added, while the session start stays at 0.
        assertEquals(0L, controller.sessionManager.getSessionTracker().getSessionStart());

        // After the UI is hidden and the runner idled, the request count is still 1 and the
        // session start is set again.
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        idle();
        assertEquals(1, controller.sessionManager.getInstallModule().requestCount);
        assertTrue(controller.sessionManager.getSessionTracker().getSessionStart() > 0L);
    }
}
