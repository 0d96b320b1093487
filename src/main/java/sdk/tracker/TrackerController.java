/*
 * Coordinates tracking work by linking a persisted profile (sessionManager), a data point
 * coordinator (identityStore), a request dispatcher, preferences and a set of request tasks. The
 * constructor builds these collaborators, seeds the install collector and loads the preference
 * store. startSession must run after construction: it merges the shared state holder into the
 * profile, applies the install policy, registers listeners and starts the session timer. Work
 * arrives through queue methods that append a TrackerTask to one of seven FIFO deques and call
 * processQueue, which starts only the head task. pollAndDrain removes a head and starts the next.
 * processPendingWork lets the attribution task run before the session task starts.
 */
package sdk.tracker;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import sdk.install.AttributionTask;
import sdk.install.DataPolicy;
import app.util.StringUtils;
import app.util.TimeUtils;
import app.util.ValueConverter;
import app.datapoint.coordinator.DataPointCoordinator;
import app.datapoint.coordinator.InstallCollector;
import app.lifecycle.ForegroundListener;
import app.lifecycle.ForegroundWatcher;
import app.attribution.InstallReferrerData;
import app.attribution.AttributionListener;
import app.task.IdentityTaskItem;
import app.task.TaskRunner;
import app.task.ThrowingAction;
import app.push.job.JobPushWorker;
import app.network.Endpoint;
import app.network.ResponseListener;
import app.network.SessionTask;
import app.network.worker.Response;
import app.job.Job;
import consent.ConsentState;
import json.JsonArrayImpl;
import json.JsonElementApi;
import json.JsonObjectImpl;
import tracker.profile.ConsentModule;
import tracker.profile.InstallModule;
import tracker.profile.ProfileTracker;
import sdk.job.TaskListener;
import sdk.job.TrackerTask;
import sdk.api.TrackerApi;
import sdk.diagnostics.Logging;
import sdk.dispatch.RequestDispatcher;
import sdk.events.AdTrackingTask;
import sdk.events.EventTask;
import sdk.events.IdentityLinkTask;
import sdk.identity.IdentityTask;
import sdk.json.IdentityLink;
import sdk.logging.LogTag;
import sdk.logging.Logger;
import sdk.privacy.PreferenceKey;
import sdk.privacy.Preferences;
import sdk.privacy.PreferencesListener;
import sdk.push.PushTask;
import sdk.registry.Registry;
import sdk.registry.RegistryListener;
import sdk.request.AttributionRequestTask;
import sdk.sender.DispatchTask;
import sdk.store.PreferenceStore;
import sdk.taskmanager.TaskManagerListener;
import sdk.timing.TimeKeeper;

/**
 * Acts as the listener for the task runner, state holder registries, preferences, the foreground
 * watcher and the profile queues. Most entry points are synchronized on this instance, so queue
 * appends and listener callbacks are serialized against one another.
 */
@AnyThread
public final class TrackerController implements

        SessionListener,

        TrackerApi,

        TaskListener,

        TaskManagerListener,

        ForegroundListener,

        ResponseListener,

        ConsentListener,

        AdTrackingListener,

        RegistryListener,

        PreferencesListener
{
    /**
     * Each deque holds pending tasks of one kind in arrival order. Only the head is ever started,
     * and it stays at the head until pollAndDrain removes it. ArrayDeque has no internal locking;
     * the methods that append hold this controller's monitor.
     */
    @NonNull @VisibleForTesting public final ArrayDeque<TrackerTask> identityQueue = new ArrayDeque<>();
    @NonNull @VisibleForTesting public final ArrayDeque<TrackerTask> sessionQueue = new ArrayDeque<>();
    @NonNull @VisibleForTesting public final ArrayDeque<TrackerTask> eventQueue = new ArrayDeque<>();
    @NonNull @VisibleForTesting public final ArrayDeque<TrackerTask> attributionQueue = new ArrayDeque<>();
    @NonNull @VisibleForTesting public final ArrayDeque<TrackerTask> consentQueue = new ArrayDeque<>();
    @NonNull @VisibleForTesting public final ArrayDeque<TrackerTask> adTrackingQueue = new ArrayDeque<>();
    /**
     * Filled with IdentityLinkTask instances, both from syncSdkState and from identity registry
     * changes.
     */
    @NonNull @VisibleForTesting public final ArrayDeque<TrackerTask> deviceIdQueue = new ArrayDeque<>();

    /**
     * Supplies the context, task runner, state holder, app settings, referrer and the
     * enabled/override flags used throughout.
     */
    @NonNull public final TrackerConfig config;

    /**
     * Passed to the event and session tasks; its interval is set from the policy timing in
     * applyConfiguration.
     */
    @NonNull @VisibleForTesting public final TimeKeeper timeKeeper;
    /**
     * Receives the install and session collector values plus the blocked, excluded, removed and
     * denied key lists and the disabled endpoints taken from the policy.
     */
    @NonNull @VisibleForTesting public final DataPointCoordinator identityStore;
    /**
     * The controller subscribes to its foreground changes in registerListeners.
     */
    @NonNull @VisibleForTesting public final ForegroundWatcher deviceManager;
    /**
     * Holds the install, device, referrer, link and consent modules; its isReady() gates both
     * processPendingWork and processQueue.
     */
    @NonNull @VisibleForTesting public final ProfileTracker sessionManager;
    @NonNull @VisibleForTesting public final RequestDispatcher requestDispatcher;
    @NonNull @VisibleForTesting public final Preferences preferences;
    /**
     * Started on entering the foreground, at the end of startSession, and by startTracking when
     * preferences report tracking as not enabled.
     */
    @NonNull @VisibleForTesting public final SessionTimer sessionTimer;

    /**
     * Gates processPendingWork, and is started through startTask by sendAttributionRequest.
     */
    @NonNull @VisibleForTesting public final AttributionTask attributionTask;

    @NonNull @VisibleForTesting public final IdentityTask identityTask;

    @NonNull @VisibleForTesting public final PushTask pushTask;

    @NonNull @VisibleForTesting public final DispatchTask dispatchTask;
    @NonNull @VisibleForTesting public final EventTask eventTask;
    @NonNull @VisibleForTesting public final AdTrackingTask adTrackingTask;
    @NonNull @VisibleForTesting public final JobPushWorker consentTask;

    /**
     * Cancelled by processPendingWork when paused and busy; started there once attribution no
     * longer blocks it.
     */
    @NonNull @VisibleForTesting public final SessionTask sessionTask;

    //              ------------------
    //              Constructors
    //              ------------------

    public TrackerController(@NonNull final TrackerConfig config) {
        // Stored first, because every collaborator built below reads from config.
        this.config = config;

        final List<TaskManagerListener> runnerListeners = config.taskRunner.listeners;
        // Removing before adding keeps at most one entry for this controller in the list. The same
        // remove-then-add pattern is used for every listener list below, so repeated registration
        // does not cause duplicate callbacks.
        runnerListeners.remove(this);
        runnerListeners.add(this);

        // These collaborators are built before the tasks because each task constructor takes
        // several of them. The request dispatcher in turn needs sessionManager, deviceManager and
        // identityStore to exist already.
        this.timeKeeper = new TimeKeeper();
        this.identityStore = new DataPointCoordinator();
        this.deviceManager = new ForegroundWatcher(config.context, config.taskRunner);
        this.sessionManager = new ProfileTracker(config.context, config.taskRunner, config.startTime);
        this.requestDispatcher = new RequestDispatcher(sessionManager, config, deviceManager, identityStore);
        this.preferences = new Preferences(config.taskRunner);

        // Kept in a local variable: it is used only during construction, then handed this
        // controller as its listener and callback.
        final PreferenceStore preferenceStore = new PreferenceStore(config.context);
        // Every task receives this controller as its first argument, so the tasks can report back
        // through the TaskListener methods.
        this.sessionTimer = new SessionTimer(this, config);
        this.attributionTask = new AttributionTask(this, sessionManager, config, identityStore, requestDispatcher);
        this.identityTask = new IdentityTask(this, sessionManager, config);
        this.pushTask = new PushTask(this, sessionManager, config);
        this.dispatchTask = new DispatchTask(this, config, identityStore, requestDispatcher);
        this.eventTask = new EventTask(this, sessionManager, config, identityStore, requestDispatcher, timeKeeper);
        // Built with a null ad-tracking value. setLimitAdTracking and syncSdkState create separate
        // instances that carry a boolean.
        this.adTrackingTask = new AdTrackingTask(this, sessionManager, config, identityStore, requestDispatcher, null);
        this.consentTask = new JobPushWorker(this, sessionManager, config, identityStore, requestDispatcher, null, null);
        this.sessionTask = new SessionTask(this, sessionManager, config, identityStore, requestDispatcher, timeKeeper);

        final InstallCollector installCollector = identityStore.getInstallCollector();
        // appGuid is written under the collector's own monitor, the same lock applyConfiguration
        // holds when it writes resolvedAppGuid.
        synchronized (installCollector) {
            installCollector.appGuid = config.appGuid;
        }

        identityStore.getInstallCollector().setAppInfo(config.appSettings);
        identityStore.getInstallCollector().setStoreName(config.appInfo);
        // collect() runs after app info and store name are set and before the referrer is set.
        identityStore.getInstallCollector().collect();
        identityStore.getInstallCollector().setReferrer(config.referrer);

        // When no install referrer was configured, setInstallReferrer is not called at all.
        if (config.installReferrer != null) {
            preferenceStore.setInstallReferrer(config.installReferrer);
        }

        // start() precedes the session, identity and consent loads, and all of them precede the
        // identifier read at the end of the constructor.
        preferenceStore.start();
        preferenceStore.loadSession();
        preferenceStore.loadIdentity();
        preferenceStore.loadConsent();

        preferenceStore.registerListener(this);
        preferenceStore.registerCallback(this);

        // Read only after the preference store is started and loaded.
        identityStore.getInstallCollector().setInstallReferrer(preferenceStore.getIdentifier());

        LOG.debug("Registered Modules");
        LOG.debug(preferenceStore.getIdentifier());
    }

    //              ------------------
    //              Setup
    //              ------------------

    @WorkerThread
    public final void updateGdprState() {
        // Reads the consent state and its timestamp; the timestamp field is read under the consent
        // module's monitor. Called from applyConfiguration and from onPermissionResult.
        final ConsentState consentState = sessionManager.getConsentModule().getConsentState();
        final ConsentModule consentModule = sessionManager.getConsentModule();
        final long consentTimeMs;
        synchronized (consentModule) {
            consentTimeMs = consentModule.consentStateTimeMillis;
        }
        // Both flags come from the install module's current policy, so the result changes with
        // each policy update.
        final boolean gdprRequired = sessionManager.getInstallModule().getPolicy().privacy.gdpr.required;
        final boolean gdprApplies = sessionManager.getInstallModule().getPolicy().privacy.gdpr.applies;

        //======================================================================================
        // Set consent request block.
        //======================================================================================
        if (gdprRequired) {
            // The "required" key carries the gdprApplies value, not gdprRequired. The block is
            // built only when the policy requires GDPR at all.
            final JsonObjectImpl requestBlock = JsonObjectImpl.create();
            requestBlock.putBoolean("required", gdprApplies);

            if (consentState == ConsentState.GRANTED) {
                // Converts milliseconds to whole seconds by integer division, so 12_345 ms becomes
                // 12. The time is included only for GRANTED consent.
                requestBlock.putLong("time", consentTimeMs / 1000);
            }

            identityStore.getInstallCollector().setGdpr(requestBlock);
        } else {
            // Setting null clears any block set by an earlier call when the policy no longer
            // requires GDPR.
            identityStore.getInstallCollector().setGdpr(null);
        }

        //======================================================================================
        // The "_gdpr" flag is true only when GDPR is required, applies and consent was
        // declined or not answered. Otherwise it is false.
        //======================================================================================
        if (gdprRequired && gdprApplies &&
                (consentState == ConsentState.DECLINED || consentState == ConsentState.NOT_ANSWERED)) {
            // Example: required and applies both true with NOT_ANSWERED gives true; the same flags
            // with GRANTED give false.
            preferences.put("_gdpr", true);
        } else {
            preferences.put("_gdpr", false);
        }
    }

    //              ------------------
    //              Public Methods
    //              ------------------

    @Override
    public final synchronized void startTracking() {
        // Mirrors the preferences' enabled state into the shared state holder before deciding
        // about the timer.
        final boolean trackingEnabled = preferences.isEnabled();
        ((StateHolder) config.stateHolder).setTracking(trackingEnabled);

        if (!trackingEnabled) {
            sessionTimer.start();
        }
    }

    @Override
    public final void uncaughtException(@NonNull final Thread thread, @NonNull final Throwable throwable) {
        // Only logs the thread name and the throwable; nothing is rethrown and no task state
        // changes.
        LOG.error("UncaughtException, " + thread.getName());
        LOG.error(throwable);
    }

    @NonNull
    public final synchronized InstallReferrerData getAttributionData() {
        // Reads through the referrer module while holding this controller's monitor.
        return sessionManager.getReferrerModule().getReferrer().getData();
    }

    //              ------------------
    //              Update Runner
    //              ------------------

    @WorkerThread
    public final void processPendingWork(final boolean isPaused) {

        // Check that the profile is ready.
        if (!sessionManager.isReady()) {
            // Entered from onResponse with false and from onForegroundChanged with true on moving
            // to the background. Every check below can end the pass early, and only the cancel
            // step acts before a return.
            return;
        }

        // Continue only once the attribution task has finished.
        if (!attributionTask.isFinished()) {
            return;
        }

        // When requested, cancel a busy session task.
        if (isPaused && sessionTask.isBusy()) {
            // The cancel comes before the readiness check below, so a session task cancelled here
            // is then tested for readiness in the same pass.
            sessionTask.cancel();
        }

        // Wait until the session task is ready.
        if (!sessionTask.isReady()) {
            return;
        }

        // Wait while the attribution task is busy.
        if (attributionTask.isBusy()) {
            return;
        }

        // If the attribution task is ready, send it immediately.
        if (attributionTask.isReady()) {
            sendAttributionRequest();
            return;
        }

        // Otherwise start the session task.
        sessionTask.start();
    }

    //              ------------------
    //              Queue Processing
    //              ------------------

    /**
     * Starts the head task of every queue if it is ready.
     */
    @WorkerThread
    public final void drainAllQueues() {
        // Each call starts at most one task per queue. The order only decides which start call is
        // made first; one queue's state never blocks another.
        processQueue(sessionQueue);
        processQueue(eventQueue);
        processQueue(identityQueue);
        processQueue(adTrackingQueue);
        processQueue(deviceIdQueue);
        processQueue(consentQueue);
        processQueue(attributionQueue);
    }

    @WorkerThread
    public final synchronized void startSession() {
        // syncSdkState runs first so that state holder overrides reach the profile before
        // applyConfiguration copies profile values into the collectors. The dispatcher's queue is
        // processed only after the policy key lists and disabled endpoints are in place.
        syncSdkState();
        applyConfiguration();
        registerListeners();
        requestDispatcher.processQueue();

        // Logs whether the device module reports this as the first launch.
        Logging.info(LOG, "This " + (sessionManager.getDeviceModule().isFirst() ? "is" : "is not") + " the first tracker SDK launch");
        // Chooses the identifier the same way getIdentifierString does.
        Logging.debug(LOG, "The kochava device id is " + ValueConverter.firstNonNull(sessionManager.getDeviceModule().getName(), sessionManager.getDeviceModule().getValue()));

        // The timer starts last, after listeners are registered and configuration is applied.
        sessionTimer.start();
    }

    @WorkerThread
    public final void pollAndDrain(@NonNull final ArrayDeque<TrackerTask> queue) {
        // Removes the head unconditionally, so callers must only use this once the head's task is
        // done. On an empty deque poll returns null and processQueue then finds no head.
        queue.poll();
        processQueue(queue);
    }

    @WorkerThread
    public final void processQueue(@NonNull final ArrayDeque<TrackerTask> queue) {
        // peek does not remove the task. A finished head returns early below and stays in place,
        // so its queue stalls until pollAndDrain removes it.
        final TrackerTask task = queue.peek();

        // The profile readiness check applies to every queue, so tasks offered before the profile
        // is ready wait until a later processQueue or drainAllQueues call.
        if (!sessionManager.isReady()) {
            return;
        }

        if (task == null) {
            return;
        }

        if (task.isFinished()) {
            return;
        }

        if (!task.isReady()) {
            return;
        }

        // Only a head that exists, is unfinished and reports ready is started; every other case
        // returns without change.
        task.start();
    }

    @WorkerThread
    public final synchronized void queueEvent(@NonNull final JsonObjectImpl eventData) {
        // Builds a new object from the events store's create(), merges eventData into it, and adds
        // that merged object as the event.
        final JsonObjectImpl modified = sessionManager.getReferrerModule().getEventsStore().create();
        modified.merge(eventData);
        sessionManager.getReferrerModule().addEvent(modified);
    }

    @Override
    @WorkerThread
    public final synchronized void onResponse(@NonNull final Response changeType) {
        // Only Response.Add triggers work, and it passes false, so a busy session task is never
        // cancelled from here.
        if (changeType == Response.Add) {
            processPendingWork(false);
        }
    }

    @WorkerThread
    public final synchronized void queueSessionEvent(@NonNull final JsonObjectImpl eventData) {
        // Same build-merge-add pattern as queueEvent, applied to the link module's identity store.
        final JsonObjectImpl modified = sessionManager.getLinkModule().getIdentity().create();
        modified.merge(eventData);
        sessionManager.getLinkModule().addIdentity(modified);
    }

    @Override
    @WorkerThread
    public final synchronized void setLimitAdTracking(final boolean isLimited) {
        // Every call queues a new task, even one with the same value as before. The task starts
        // immediately only if it is the queue's only entry and is ready.
        final AdTrackingTask task = new AdTrackingTask(this, sessionManager, config, identityStore, requestDispatcher, isLimited);
        adTrackingQueue.offer(task);
        processQueue(adTrackingQueue);
    }

    @Override
    public final void onPermissionResult(@NonNull final ConsentState state) {
        // The state is set before the timestamp, and both before updateGdprState, so a GRANTED
        // block carries this call's time.
        sessionManager.getConsentModule().setConsentState(state);
        sessionManager.getConsentModule().setConsentStateTimeMillis(System.currentTimeMillis());
        updateGdprState();
    }

    @WorkerThread
    public final synchronized void queueGdprConsent(final boolean consentGranted) {
        // Each call creates its own task carrying the consent boolean, unlike the consentTask
        // field, which was built with null arguments.
        final JobPushWorker task = new JobPushWorker(this, sessionManager, config, identityStore, requestDispatcher, null, consentGranted);
        consentQueue.offer(task);
        processQueue(consentQueue);
    }

    @Override
    public final synchronized void onStop() {
    }

    @WorkerThread
    public final synchronized void queueIdentity(@NonNull final AttributionListener attributionListener) {
        // The attribution listener goes into the new task; the task is started only if it reaches
        // the head of identityQueue and is ready.
        final IdentityTaskItem task = new IdentityTaskItem(this, sessionManager, config,
                identityStore, requestDispatcher, attributionListener);
        identityQueue.offer(task);
        processQueue(identityQueue);
    }

    /**
     * Syncs the shared SDK state with this controller and registers the controller
     * as a listener on it.
     */
    @WorkerThread
    public final void syncSdkState() {

        final StateHolderApi stateHolderApi = config.stateHolder;

        // The whole sync runs under the state holder's monitor, so the holder cannot change
        // between the read and write-back of each value.
        synchronized (stateHolderApi) {

            //          --------------------
            //          Sync: Custom Identity
            //          --------------------

            final JsonElementApi customIdentity = sessionManager.getReferrerModule().getStore();
            // Requires config.stateHolder to be a StateHolder; any other StateHolderApi
            // implementation throws ClassCastException here.
            final StateHolder stateHolder = (StateHolder) stateHolderApi;

            // When the holder has a custom value, it is merged into the profile's stored object
            // and saved back. The profile's store must therefore be a JsonObjectImpl.
            if (stateHolder.custom().isSet()) {

                final JsonElementApi customOverride = stateHolder.custom().value();
                final JsonObjectImpl customIdentityObject = (JsonObjectImpl) customIdentity;
                customIdentityObject.merge(customOverride);

                sessionManager.getReferrerModule().setStore(customIdentityObject);
            }

            // The holder then gets the profile's object, so after the sync both sides refer to the
            // same custom identity value.
            stateHolder.custom().setValue(customIdentity);
            final List<RegistryListener> customListeners = ((StateHolder) config.stateHolder).custom().listeners;
            customListeners.remove(this);
            customListeners.add(this);

            //          --------------------
            //          Sync: Ad Tracking
            //          --------------------

            final boolean currentAdTracking = sessionManager.getReferrerModule().isLimitAdTracking();

            // Example: holder set to true while the profile holds false queues a task carrying
            // true. Without a holder value, or when the values match, the holder takes the
            // profile's value instead. The task is queued but not started here.
            if (stateHolder.isAdTracking() && stateHolder.adTrackingValue() != currentAdTracking) {
                final boolean override = stateHolder.adTrackingValue();
                adTrackingQueue.offer(new AdTrackingTask(this, sessionManager, config, identityStore, requestDispatcher, override));
            } else {
                stateHolder.setAdTracking(currentAdTracking);
            }

            final List<AdTrackingListener> adTrackingListeners = ((StateHolder) config.stateHolder).adTrackingListeners;
            adTrackingListeners.remove(this);
            adTrackingListeners.add(this);

            //          --------------------
            //          Sync: Identity Links
            //          --------------------

            final JsonElementApi existingSource = sessionManager.getReferrerModule().getAttribution();

            // extract runs before merge, so it compares the override with the stored values as
            // they were before the override was applied.
            if (stateHolder.identity().isSet()) {

                final JsonElementApi overrideSource = stateHolder.identity().value();
                final JsonObjectImpl asMap = (JsonObjectImpl) existingSource;
                final JsonObjectImpl overrideData = asMap.extract(overrideSource);

                asMap.merge(overrideSource);

                // Each extracted identifier with a string value becomes one IdentityLinkTask;
                // entries whose getString returns null are skipped. The tasks are queued but not
                // started here.
                for (final String identifierName : overrideData.keys()) {

                    final String identifierValue = overrideData.getString(identifierName, null);
                    if (identifierValue == null) {
                        continue;
                    }

                    deviceIdQueue.offer(new IdentityLinkTask(this, sessionManager, config, identityStore, requestDispatcher, identifierName, identifierValue));
                }
            }

            // As with the custom identity, the holder ends up referring to the profile's
            // attribution object.
            stateHolder.identity().setValue(existingSource);
            final List<RegistryListener> identityListeners = ((StateHolder) config.stateHolder).identity().listeners;
            identityListeners.remove(this);
            identityListeners.add(this);

            // A deeplink value reaches the install collector only when the holder has one set.
            if (stateHolder.deeplink().isSet()) {
                identityStore.getInstallCollector().setDeeplink(stateHolder.deeplink().value());
            }

            final List<RegistryListener> deeplinkListeners = ((StateHolder) config.stateHolder).deeplink().listeners;
            deeplinkListeners.remove(this);
            deeplinkListeners.add(this);

            //          --------------------
            //          Sync: Preferences
            //          --------------------

            for (final PreferenceKey key : stateHolder.prefKeys()) {
                preferences.remove(key);
            }

            for (final Map.Entry<String, Boolean> prefEntry : stateHolder.prefValues().entrySet()) {
                preferences.put(prefEntry.getKey(), prefEntry.getValue());
            }

            final List<Object> pushListeners = ((StateHolder) config.stateHolder).pushListeners;
            pushListeners.remove(this);
            pushListeners.add(this);

            //          --------------------
            //          Sync: Session
            //          --------------------

            final boolean existingSessionState = sessionManager.getDeviceModule().isActive();
            sessionManager.getDeviceModule().setActive(config.isEnabled() && config.hasOverride);

            // Example: enabled, previously active, no override resets the session id to 0 and sets
            // an empty limit action. With the override present, nothing is reset.
            if (config.isEnabled() && existingSessionState && !config.hasOverride) {
                sessionManager.getReferrerModule().setSessionId(0L);
                sessionManager.getReferrerModule().setLimit(() -> { });
            }

            //          --------------------
            //          Sync: Consent
            //          --------------------

            final List<Object> consentListeners = ((StateHolder) config.stateHolder).consentListeners;
            consentListeners.remove(this);
            consentListeners.add(this);

            // A holder consent other than NOT_ANSWERED replaces the profile's consent and stamps
            // it with the current time. applyConfiguration later runs updateGdprState, which picks
            // up this value.
            if (((StateHolder) config.stateHolder).getConsent() != ConsentState.NOT_ANSWERED) {
                sessionManager.getConsentModule().setConsentState(((StateHolder) config.stateHolder).getConsent());
                sessionManager.getConsentModule().setConsentStateTimeMillis(System.currentTimeMillis());
            }

            ((StateHolder) config.stateHolder).setConsent(sessionManager.getConsentModule().getConsentState());
            final List<ConsentListener> consentCallbacks = ((StateHolder) config.stateHolder).consentCallbacks;
            consentCallbacks.remove(this);
            consentCallbacks.add(this);
        }
    }

    //              ------------------
    //              Task Handling
    //              ------------------

    public final void startTask(@NonNull final Job task) {
        // Hands the job, wrapped in TaskStarter, to the task runner's execute instead of running
        // it on the caller's thread.
        config.taskRunner.execute(new TaskStarter(task));
    }

    @WorkerThread
    public final synchronized void queueAttribution(@NonNull final JsonElementApi payload) {
        // Push-opened events also arrive here from handlePushOpened.
        final AttributionRequestTask task = new AttributionRequestTask(this, sessionManager, config, identityStore, requestDispatcher, payload);
        attributionQueue.offer(task);
        processQueue(attributionQueue);
    }

    @WorkerThread
    public final void sendAttributionRequest() {

        // Endpoint values are refreshed only when the attribution task is not busy; the task is
        // handed to startTask in either case.
        if (!attributionTask.isBusy()) {

            // Update the endpoint state from the install module and store the result.
            final Endpoint endpoint = Endpoint.DEFAULT;
            final InstallModule installModule = sessionManager.getInstallModule();
            final int requestCount;
            synchronized (installModule) {
                // The request count is read under the install module's monitor.
                requestCount = installModule.requestCount;
            }
            // The count, value and limit are passed to the shared endpoint. Its resulting timeout,
            // limit and value are then written back to the install module.
            endpoint.request(requestCount, sessionManager.getInstallModule().getRequestValue(), sessionManager.getInstallModule().getRequestLimit());
            sessionManager.getInstallModule().setTimeout(endpoint.getTimeout());
            sessionManager.getInstallModule().setLimit(endpoint.getLimit());
            sessionManager.getInstallModule().setValue(endpoint.getValue());
        }

        startTask(attributionTask);
    }

    @WorkerThread
    public final synchronized void registerListeners() {
        // Subscribes to six profile queues with plain add calls. The preferences and foreground
        // lists below use remove-then-add.
        sessionManager.getSessionQueue().add(this);
        sessionManager.getUpdatesQueue().add(this);
        sessionManager.getIdentityLinkQueue().add(this);
        sessionManager.getTokenQueue().add(this);

        sessionManager.getEventsQueue().add(this);
        sessionManager.getClicksQueue().add(this);

        final List<PreferencesListener> preferenceListeners = preferences.listeners;
        preferenceListeners.remove(this);
        preferenceListeners.add(this);

        final List<ForegroundListener> foregroundListeners = deviceManager.listeners;
        foregroundListeners.remove(this);
        foregroundListeners.add(this);
    }

    public final synchronized void refreshListeners() {
        sessionManager.refresh(this);
    }

    @WorkerThread
    public final synchronized void throwNotImplemented() {
        throw null;
    }

    @WorkerThread
    public final void applyConfiguration() {

        // The policy is read once for most steps; the tracker flag step near the end reads it
        // again.
        final DataPolicy policy = sessionManager.getInstallModule().getPolicy();

        //======================================================================================
        // Set the app GUID.
        //======================================================================================
        final String appGuid = ValueConverter.firstNonNull(
                sessionManager.getDeviceModule().getId(),
                (config.isEnabled() && config.hasOverride) ?
                        config.appNameOverride :
                        config.appName
        );

        final InstallCollector installCollector = identityStore.getInstallCollector();
        // Written under the collector's monitor, as appGuid is in the constructor.
        synchronized (installCollector) {
            installCollector.resolvedAppGuid = appGuid;
        }

        //======================================================================================
        // Refresh the install builder with the new guid and any other needed values.
        //======================================================================================
        identityStore.getInstallCollector().setSdkKey(getIdentifierString());
        // A blank policy ident value is stored as null, not as an empty string.
        identityStore.getInstallCollector().setAppVersion(StringUtils.isBlank(policy.ident.value) ? null : policy.ident.value);
        identityStore.getInstallCollector().setNetwork(sessionManager.getReferrerModule().getNetwork());

        //======================================================================================
        // Set any key information from the policy.
        //======================================================================================
        identityStore.setBlockedKeys(new ArrayList<>(Arrays.asList(policy.privacy.blocked)));
        identityStore.setExcludedKeys(new ArrayList<>(Arrays.asList(policy.privacy.excluded)));

        //======================================================================================
        // Check and set which endpoints are allowed.
        //======================================================================================
        final ArrayList<Endpoint> removedEndpoints = new ArrayList<>();

        // Example: with session and attribution disabled, the list becomes SessionBegin,
        // SessionEnd, GetAttribution. With every feature enabled, an empty list is passed rather
        // than null.
        if (!policy.session.enabled) {
            removedEndpoints.add(Endpoint.SessionBegin);
            removedEndpoints.add(Endpoint.SessionEnd);
        }

        if (!policy.push.enabled) {
            removedEndpoints.add(Endpoint.PushTokenAdd);
            removedEndpoints.add(Endpoint.PushTokenRemove);
        }

        if (!policy.update.enabled) {
            removedEndpoints.add(Endpoint.Update);
        }

        if (!policy.attribution.enabled) {
            removedEndpoints.add(Endpoint.GetAttribution);
        }

        identityStore.setDisabledSources(removedEndpoints);

        //======================================================================================
        // Check for denied sources and individual keys that should be removed.
        //======================================================================================
        identityStore.setRemovedKeys(new ArrayList<>(Arrays.asList(policy.privacy.removed)));
        identityStore.setDeniedKeys(new ArrayList<>(Arrays.asList(policy.privacy.denied)));

        //======================================================================================
        // Copy the stored profile values into the install builder.
        //======================================================================================
        identityStore.getInstallCollector().setSessionCount(sessionManager.getDeviceModule().getSessionCount());
        identityStore.getInstallCollector().setDeviceLimit(sessionManager.getLinkModule().getDeviceLimit());
        identityStore.getInstallCollector().setAttribution(sessionManager.getReferrerModule().getAttribution());

        identityStore.getInstallCollector().setSessionFlag(sessionManager.getReferrerModule().sessionFlag);

        //======================================================================================
        // Set the install mirror values.
        //======================================================================================
        identityStore.getSessionCollector().setValue(sessionManager.getReferrerModule().getValue());
        identityStore.getSessionCollector().setOther(sessionManager.getReferrerModule().getOther());
        identityStore.getSessionCollector().setSource(sessionManager.getReferrerModule().getStore());
        identityStore.getSessionCollector().setTarget(sessionManager.getReferrerModule().isLimitAdTracking());

        //======================================================================================
        // Set timing and timeout values.
        //======================================================================================
        timeKeeper.setMillis(policy.timing.value < 0.0 ? -1L : TimeUtils.secondsToMillis(policy.timing.value));
        // A static setter, so the timeout applies to Endpoint as a whole, not just to this
        // controller.
        Endpoint.setTimeoutMillis(policy.timing.timeout);

        //======================================================================================
        // Enabled preferences flags.
        //======================================================================================
        preferences.set(new ArrayList<>(Arrays.asList(policy.privacy.ids)));
        preferences.put("_alat", sessionManager.getReferrerModule().isLimitAdTracking());
        preferences.put("_dlat", identityStore.getSessionCollector().isLimitAdTracking());
        identityStore.setCollectedPoints(preferences.getFlag());
        identityStore.setBlockedSources(preferences.getLimit());

        //======================================================================================
        // Sync the tracking state.
        //======================================================================================
        ((StateHolder) config.stateHolder).setTracking(preferences.isEnabled());

        //======================================================================================
        // Sync flags.
        //======================================================================================
        updateGdprState();

        //======================================================================================
        // Set the app tracker flag.
        //======================================================================================
        if (sessionManager.getInstallModule().isReady()) {
            // The tracker flag is copied only when the install module reports ready; otherwise the
            // collector keeps whatever it had.
            identityStore.getInstallCollector().setTracker(sessionManager.getInstallModule().getPolicy().value.flag);
        }

        identityStore.setFirstLaunch(sessionManager.getInstallModule().getFlag());
    }

    @NonNull
    public final synchronized String getIdentifierString() {
        // Prefers the device module's name and falls back to its value through
        // ValueConverter.firstNonNull.
        return ValueConverter.firstNonNull(sessionManager.getDeviceModule().getName(), sessionManager.getDeviceModule().getValue());
    }

    @Override
    public final synchronized void updateIdentifiers() {
        // Repeats the two reads from applyConfiguration whenever preferences report a change.
        identityStore.setCollectedPoints(preferences.getFlag());
        identityStore.setBlockedSources(preferences.getLimit());
    }

    @Override
    @WorkerThread
    public final synchronized void onForegroundChanged(final boolean isForeground) {
        // Entering the foreground starts the session timer. Leaving it runs processPendingWork
        // with pausing on, which cancels a busy session task.
        if (isForeground) {
            sessionTimer.start();
        } else {
            processPendingWork(true);
        }
    }

    @Override
    @WorkerThread
    public final synchronized void onResumed() {
    }

    @WorkerThread
    public final synchronized void handlePushOpened(@NonNull final String pushPayload, @NonNull final String pushUuid) {
        final String uuid;

        // Rejects a blank payload, the literal "{}" and a blank uuid before any state is touched.
        if (!StringUtils.isBlank(pushPayload) && !pushPayload.equals("{}") && !StringUtils.isBlank(pushUuid)) {
            uuid = pushUuid;
        } else {
            LOG.debug("Invalid or test push campaign, ignoring. ");
            return;
        }

        // The link module keeps the recently seen push ids, and any uuid already present is
        // ignored as a duplicate.
        final JsonArrayImpl uuids = sessionManager.getLinkModule().getArray();

        if (uuids.contains(uuid)) {
            LOG.debug("Duplicate push message ID, ignoring. " + uuid);
            return;
        }

        uuids.addString(uuid);

        // Trims the list back to five entries. Example: five stored ids plus this one make six, so
        // one remove call runs.
        while (uuids.length() > 5) {
            uuids.remove();
        }

        // Builds a nested event: event_name "Push Opened", with event_data holding a payload
        // object that maps one string key to the raw push payload.
        final JsonObjectImpl data = JsonObjectImpl.create();
        data.putString("kochava", pushPayload);

        final JsonObjectImpl event = JsonObjectImpl.create();
        event.putJsonObject(data, "payload");

        final JsonObjectImpl payload = JsonObjectImpl.create();
        payload.putString("event_name", "Push Opened");
        payload.putJsonObject(event, "event_data");

        queueAttribution(payload);
    }

    @Override
    @WorkerThread
    public final synchronized void onRegisteredValueChanged(@NonNull final Registry registry, @NonNull final String key) {

        // Registry values without a link are ignored. The three checks below compare the registry
        // by reference, and they are separate if statements, not an else-if chain.
        final IdentityLink link = registry.get(key);
        if (link == null) {
            return;
        }

        //          --------------------
        //          Registry: Identity Link
        //          --------------------

        if (registry == ((StateHolder) config.stateHolder).identity()) {
            // Only identity links whose getType() is 3 are queued. The value is converted to a
            // string with an empty-string fallback.
            if (link.getType() == 3) {
                LOG.debug("Process registered identity link");
                deviceIdQueue.offer(new IdentityLinkTask(this, sessionManager, config, identityStore, requestDispatcher, key, ValueConverter.asString(link.value, "")));
                processQueue(deviceIdQueue);
            }
        }

        //          --------------------
        //          Registry: Custom Device Identifier
        //          --------------------

        if (registry == ((StateHolder) config.stateHolder).custom()) {
            LOG.debug("Process registered custom device identifier");

            // Writes the link under the changed key into the profile's custom store, which must be
            // a JsonObjectImpl, then saves the store back.
            final JsonObjectImpl data = (JsonObjectImpl)sessionManager.getReferrerModule().getStore();
            data.putJsonValue(key, link);

            sessionManager.getReferrerModule().setStore(data);
        }

        //          --------------------
        //          Registry: Deferred Deeplink
        //          --------------------

        if (registry == ((StateHolder) config.stateHolder).deeplink()) {
            LOG.debug("Process registered deffered deeplink prefetch");
            // Re-reads the deeplink registry's value from the holder rather than using the link
            // fetched above.
            identityStore.getInstallCollector().setDeeplink(((StateHolder) config.stateHolder).deeplink().value());
        }
    }

    /**
     * Assigned once in the static block below from the shared logging tag.
     */
    @NonNull public static final Logger LOG;

    static {
        final LogTag tag = Logging.getTag();
        LOG = android.support.v4.media.LoggerFactory.create(tag, tag, "Tracker", "Controller");
    }
}
