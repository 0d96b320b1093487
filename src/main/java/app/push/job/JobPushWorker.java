package app.push.job;

import android.support.v4.media.LoggerFactory;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.datapoint.coordinator.DataPointCollector;
import app.datapoint.coordinator.DataPointCoordinator;
import app.job.Job;
import app.network.Endpoint;
import app.network.PushRequest;
import app.push.config.PushConfig;
import app.push.config.PushConfigBase;
import app.thread.ThreadType;
import app.util.TimeUtils;

import sdk.diagnostics.Logging;
import sdk.logging.LogTag;
import sdk.logging.Logger;
import sdk.tracker.TrackerConfig;
import sdk.tracker.TrackerController;

import tracker.profile.ProfileTracker;
import tracker.profile.ProfileTrackerApi;

/**
 * Job that saves push token and push setting changes and queues the push token request.
 */
@AnyThread
public final class JobPushWorker extends Job {

    @NonNull
    public static final Logger logger;

    static {
        final LogTag logSink = Logging.getTag();
        logger = LoggerFactory.create(logSink, logSink, "Tracker", "JobPush");
    }

    // Token to save
    @Nullable
    public final String token;

    // Push enable/disable setting
    @Nullable
    public final Boolean enabled;

    // Internal repository
    @NonNull
    public final DataPointCollector repository;

    // Tracker instance
    @NonNull
    public final ProfileTrackerApi tracker;

    // Request instance
    @NonNull
    public final TrackerConfig request;

    // Push configuration
    @NonNull
    public final PushConfigBase pushConfig;

    public JobPushWorker(@NonNull final TrackerController controller, @NonNull final ProfileTracker tracker, @NonNull final TrackerConfig request,
                  @NonNull final DataPointCoordinator repository, @NonNull final PushConfig config, @Nullable final String token,
                  @Nullable final Boolean enabled) {
        // Runs on the worker thread type under the name "JobPush".
        super("JobPush", request.context, ThreadType.Worker, controller);

        // Set tracker instance
        this.tracker = tracker;

        // Set request instance
        this.request = request;

        // Set push configuration
        this.pushConfig = config;

        // Set internal repository
        this.repository = repository;

        // Set token to save
        this.token = token;

        // Set push enable/disable setting
        this.enabled = enabled;
    }

    @Override
    public final boolean isNetworkRequired() {
        // The job ends by queuing a network push request, so it always needs network.
        return true;
    }

    @WorkerThread
    @Override
    public final void doWork() {

        final String message = "Started at " + TimeUtils.elapsedSecondsSince(request.timestamp) + " seconds";
        logger.info(message);

        final ProfileTracker profileTracker = (ProfileTracker) tracker;

        // Get saved token
        final String lastToken = profileTracker.getDeviceModule().getPushToken();

        // Get saved enabled setting
        final boolean lastEnabled = profileTracker.getDeviceModule().isPushEnabled();

        // Check if new token to save
        final boolean update = token != null && !token.equals(lastToken);

        // Check if new enabled setting to save
        final boolean enable = enabled != null && enabled != lastEnabled;

        // Read before any save below, like lastToken and lastEnabled.
        final boolean reset = profileTracker.getDeviceModule().isDevicePushDisabled();

        // Check if anything changed
        if (update || enable) {

            // Check if enabling
            if (enable) {

                // Save push enabled setting
                profileTracker.getDeviceModule().setPushEnabled(enabled);
            }

            // The token is saved in both the device module and the install collector.
            if (update) {

                // Save new push token
                profileTracker.getDeviceModule().setPushToken(token);

                ((DataPointCoordinator) repository).getInstallCollector().setPushToken(token);
            }
        } else {

            // Log result
            logger.debug("Push duplicate value, ignoring");

            return;
        }

        // Check if not enabled for the app
        if (!profileTracker.getInstallModule().getPolicy().push.enabled) {

            // Keep push token until enabled
            profileTracker.getDeviceModule().setLastPushTime(0L);

            // Log
            final String log = "Push disabled for the app, saving token until enabled";
            logger.debug(log);

            // Ignore
            return;
        }

        // Check if not enabled for the device
        if (!lastEnabled && !enable && reset) {

            // Log
            final String log = "Push disabled for this device, saving token until enabled";
            logger.debug(log);

            // Keep push token until enabled
            return;
        }

        // Determines push add/remove command
        final Endpoint action;

        // Check token enable setting
        if (profileTracker.getDeviceModule().isPushEnabled()) {

            // Mark as adding push token
            action = Endpoint.PushTokenAdd;
        } else {

            // Mark as removing push token
            action = Endpoint.PushTokenRemove;
        }

        // Get request timestamp
        final long timestamp = request.timestamp;

        // Get session start time
        final long elapsedRealtime = profileTracker.getSessionTracker().getSessionStart();

        // Get current time
        final long currentTime = System.currentTimeMillis();

        // The constructor only accepts a PushConfig, so this cast and the other casts here always
        // succeed.
        final PushConfig config = (PushConfig) pushConfig;

        // Initialize push message
        final PushRequest pushRequest = PushRequest.create(action, timestamp, elapsedRealtime, currentTime, config.getAppId(),
                config.getProjectId(), config.getSenderId());

        // Attach message
        pushRequest.attach(request.id, repository);

        // Enqueue for execution
        profileTracker.getTokenQueue().enqueue(pushRequest);

        // Update last saved push token timestamp
        profileTracker.getDeviceModule().setLastPushTime(System.currentTimeMillis());
    }

    @Override
    public final long getTimeoutMillis() {
        return 0L;
    }
}
