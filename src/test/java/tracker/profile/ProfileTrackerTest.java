/*
 * Checks under Robolectric how ProfileTracker's ConsentModule keeps the consent state and its time
 * in preferences. A fresh tracker starts unanswered at its start time, and a second tracker sees
 * what the first one writes. An unknown stored value falls back to unanswered while the default
 * time gets written.
 */
package tracker.profile;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.task.TaskRunner;
import consent.ConsentState;
import storage.PreferenceStorage;

@RunWith(RobolectricTestRunner.class)
public class ProfileTrackerTest {

    @Test
    public void initializeStartsConsentAtTheStartTimeAndASecondTrackerReadsWhatItStored() {
        final ProfileTracker tracker = new ProfileTracker(RuntimeEnvironment.getApplication(), new TaskRunner(), 1000L);
        final ConsentModule consent = tracker.getConsentModule();
        assertEquals(ConsentState.NOT_ANSWERED, consent.getConsentState());
        assertEquals(1000L, consent.consentStateTimeMillis);

        // a second tracker reads back what the first one stored
        final ProfileTracker again = new ProfileTracker(RuntimeEnvironment.getApplication(), new TaskRunner(), 2000L);
        // These writes happen after again was built, so the asserts below only pass if it sees the
        // shared stored values rather than a copy taken at construction.
        consent.setConsentState(ConsentState.GRANTED);
        consent.setConsentStateTimeMillis(1500L);
        assertEquals(ConsentState.GRANTED, again.getConsentModule().getConsentState());
        assertEquals(1500L, again.getConsentModule().consentStateTimeMillis);
    }

    @Test
    public void consentModuleFallsBackToNotAnsweredAndStoresTheDefaultTime() {
        final SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("consent_test", Context.MODE_PRIVATE);
        // The stored string maps to no state, and the asserts below expect it to read as
        // NOT_ANSWERED.
        preferences.edit().putString("privacy.consent_state", "maybe").commit();
        final ConsentModule module = new ConsentModule(new PreferenceStorage(preferences, new TaskRunner()), 42L);
        module.start();

        assertEquals(ConsentState.NOT_ANSWERED, module.getConsentState());
        // Read with 0 as the default, so getting 42 shows that start actually wrote the time given
        // to the constructor.
        assertEquals(42L, preferences.getLong("privacy.consent_state_time_millis", 0L));

        module.setConsentState(ConsentState.DECLINED);
        assertEquals("declined", preferences.getString("privacy.consent_state", null));
    }
}
