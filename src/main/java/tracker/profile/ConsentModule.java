/*
 * Keeps the user's consent answer and the time it was given, loading both from preference storage
 * in start() and writing each change back at once. Every public method synchronizes on the
 * instance, so reads and writes of these fields from different threads are serialized. The state
 * is stored as the enum's key string. The time is stored as a long.
 */
package tracker.profile;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import consent.ConsentState;
import storage.PreferenceStorage;

@AnyThread
public final class ConsentModule
	extends ProfileModule
{
	public final long defaultTimeMillis;
	@NonNull public ConsentState consentState = ConsentState.NOT_ANSWERED;
	public long consentStateTimeMillis = 0L;

	public ConsentModule(@NonNull final PreferenceStorage storage, final long defaultTimeMillis)
	{
		super(storage);

		this.defaultTimeMillis = defaultTimeMillis;
	}

	@WorkerThread
	@Override
	public final synchronized void start()
	{
		// The stored key is matched against every enum constant below. An unknown or absent key
		// leaves the result at NOT_ANSWERED.
		final String consentState = ((PreferenceStorage) storage).getString("privacy.consent_state", ConsentState.NOT_ANSWERED.key);
		ConsentState resolvedState = ConsentState.NOT_ANSWERED;

		for (final ConsentState state : ConsentState.values()) {
			if (state.key.equals(consentState)) {
				resolvedState = state;
				break;
			}
		}

		this.consentState = resolvedState;

		// With nothing stored, this yields defaultTimeMillis, which ProfileTracker passes as its
		// start time. The check below then writes that value out so later starts read the same
		// time.
		consentStateTimeMillis = ((PreferenceStorage) storage).getLong("privacy.consent_state_time_millis", defaultTimeMillis);

		// Persist the default time when no time had been stored yet.
		if (consentStateTimeMillis == defaultTimeMillis) {
			((PreferenceStorage) storage).setLong("privacy.consent_state_time_millis", consentStateTimeMillis);
		}
	}

	/**
	 * Only the state is changed here. The consent time is updated separately through
	 * setConsentStateTimeMillis.
	 */
	public final synchronized void setConsentState(@NonNull final ConsentState consentState)
	{
		this.consentState = consentState;

		((PreferenceStorage) storage).setString("privacy.consent_state", this.consentState.key);
	}

	@NonNull
	public final synchronized ConsentState getConsentState()
	{
		return consentState;
	}

	/**
	 * Updates the field and storage together, so a later start() reads back this value.
	 */
	public final synchronized void setConsentStateTimeMillis(final long timeMillis)
	{
		this.consentStateTimeMillis = timeMillis;

		((PreferenceStorage) storage).setLong("privacy.consent_state_time_millis", this.consentStateTimeMillis);
	}
}
