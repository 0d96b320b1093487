/*
 * Assembles the profile component on initialize(). It builds one preference storage shared by all
 * six modules and six request queues, each under its own name. It then publishes them to the
 * fields under a static lock, starts every module, and runs a migration when the session tracker
 * asks for one. Each getter calls ensureStarted(), which declares ComponentException, then reads
 * its field under the same lock. Since the fields are assigned and the modules started inside one
 * synchronized block, a getter blocked on the lock during initialize() only returns modules that
 * have already run start().
 */
package tracker.profile;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import app.network.RequestQueue;
import component.BaseComponent;
import component.ComponentException;
import storage.PreferenceStorage;
import app.task.TaskRunner;

@AnyThread
public final class ProfileTracker extends BaseComponent
	implements ProfileTrackerApi
{
	/**
	 * Static, so one lock is shared by every ProfileTracker instance. It guards all module and
	 * queue fields.
	 */
	@NonNull public static final Object lock = new Object();

	/**
	 * Passed to the session tracker, the install module and the migration. The consent module also
	 * receives it as its default consent time.
	 */
	public final long startMillis;

	public InstallModule  installModule;
	public SessionTracker sessionTracker;
	public ReferrerModule referrerModule;
	public LinkModule     linkModule;
	public ConsentModule  consentModule;
	public DeviceModule   deviceModule;

	public RequestQueue eventsQueue;
	public RequestQueue clicksQueue;
	public RequestQueue identityLinkQueue;
	public RequestQueue updatesQueue;
	public RequestQueue sessionQueue;
	public RequestQueue tokenQueue;

	public ProfileTracker(
		@NonNull final Context context,
		@NonNull final TaskRunner taskRunner,
		final long startMillis)
	{
		super(context, taskRunner);
		this.startMillis = startMillis;
	}

	@WorkerThread
	@Override
	public final void initialize()
	{
		// Everything is constructed before the lock is taken. Only publishing, starting and
		// migration hold it.
		final PreferenceStorage storage = new PreferenceStorage(context.getSharedPreferences("com.kochava.tracker.tracker.profile", Context.MODE_PRIVATE), taskRunner);

		final RequestQueue eventsQueue
			= new RequestQueue(context, taskRunner, "com.kochava.tracker.tracker.profile.events_queue");

		final RequestQueue updatesQueue
			= new RequestQueue(context, taskRunner, "com.kochava.tracker.tracker.profile.updates_queue");

		final RequestQueue identityQueue
			= new RequestQueue(context, taskRunner, "com.kochava.tracker.tracker.profile.identitylink_queue");

		final RequestQueue tokenQueue
			= new RequestQueue(context, taskRunner, "com.kochava.tracker.tracker.profile.token_queue");

		// This queue is stored in the sessionQueue field.
		final RequestQueue session2Queue
			= new RequestQueue(context, taskRunner, "com.kochava.tracker.tracker.profile.session_queue");

		final RequestQueue clicksQueue
			= new RequestQueue(context, taskRunner, "com.kochava.tracker.tracker.profile.clicks_queue");

		final SessionTracker sessionTracker = new SessionTracker(storage, startMillis);

		final InstallModule installModule = new InstallModule(storage, startMillis);

		final ReferrerModule referrerModule = new ReferrerModule(storage);
		final LinkModule     linkModule     = new LinkModule(storage);
		final DeviceModule   deviceModule   = new DeviceModule(storage);
		// With startMillis as the default, a first launch with no stored consent time records the
		// start time and persists it.
		final ConsentModule  consentModule  = new ConsentModule(storage, startMillis);

		synchronized (lock) {
			this.eventsQueue = eventsQueue;
			this.updatesQueue = updatesQueue;
			this.identityLinkQueue = identityQueue;
			this.tokenQueue = tokenQueue;
			this.sessionQueue = session2Queue;
			this.clicksQueue = clicksQueue;
			this.sessionTracker = sessionTracker;
			this.installModule = installModule;
			this.referrerModule = referrerModule;
			this.linkModule = linkModule;
			this.deviceModule = deviceModule;
			this.consentModule = consentModule;

			// Each module loads its stored values here. All of them start before the migration
			// check, because the migration reads the session tracker, referrer and device modules.
			this.sessionTracker.start();
			this.installModule.start();
			this.referrerModule.start();
			this.linkModule.start();
			this.deviceModule.start();
			this.consentModule.start();

			// Migrate the stored profile data once the modules are loaded, if the session tracker asks for it.
			if (this.sessionTracker.isMigrationNeeded()) {
				// Runs only when isMigrationNeeded() is true, and while still holding the lock.
				// Getters therefore cannot observe modules before the migration finishes.
				ProfileMigration
					.migrate(context, startMillis, this.sessionTracker, this.referrerModule, this.deviceModule);
			}
		}
	}

	@NonNull
	public final InstallModule getInstallModule()
		throws ComponentException
	{
		// Every getter follows this pattern: ensureStarted() first, which may throw, then a locked
		// read of the field published by initialize().
		ensureStarted();
		synchronized (lock) {
			return this.installModule;
		}
	}

	@NonNull
	public final ReferrerModule getReferrerModule()
		throws ComponentException
	{
		ensureStarted();
		synchronized (lock) {
			return this.referrerModule;
		}
	}

	@NonNull
	public final LinkModule getLinkModule()
		throws ComponentException
	{
		ensureStarted();
		synchronized (lock) {
			return this.linkModule;
		}
	}

	@NonNull
	public final ConsentModule getConsentModule()
		throws ComponentException
	{
		ensureStarted();
		synchronized (lock) {
			return this.consentModule;
		}
	}

	@NonNull
	public final DeviceModule getDeviceModule()
		throws ComponentException
	{
		ensureStarted();
		synchronized (lock) {
			return this.deviceModule;
		}
	}

	@NonNull
	public final SessionTracker getSessionTracker()
		throws ComponentException
	{
		ensureStarted();
		synchronized (lock) {
			return this.sessionTracker;
		}
	}

	@NonNull
	public final RequestQueue getEventsQueue()
		throws ComponentException
	{
		// The queue getters use the same check-then-locked-read pattern as the module getters.
		ensureStarted();
		synchronized (lock) {
			return this.eventsQueue;
		}
	}

	@NonNull
	public final RequestQueue getClicksQueue()
		throws ComponentException
	{
		ensureStarted();
		synchronized (lock) {
			return this.clicksQueue;
		}
	}

	@NonNull
	public final RequestQueue getIdentityLinkQueue()
		throws ComponentException
	{
		ensureStarted();
		synchronized (lock) {
			return this.identityLinkQueue;
		}
	}

	@NonNull
	public final RequestQueue getUpdatesQueue()
		throws ComponentException
	{
		ensureStarted();
		synchronized (lock) {
			return this.updatesQueue;
		}
	}

	@NonNull
	public final RequestQueue getSessionQueue()
		throws ComponentException
	{
		ensureStarted();
		synchronized (lock) {
			return this.sessionQueue;
		}
	}

	@NonNull
	public final RequestQueue getTokenQueue()
		throws ComponentException
	{
		ensureStarted();
		synchronized (lock) {
			return this.tokenQueue;
		}
	}
}
