/*
 * Tests AppAuth's device registration against the local server that the AuthSetup rule provides,
 * using a Recorder callback and await to wait for background work. A successful authentication
 * posts device data and stores the user id. It also stores a register record with the access token
 * and the expiration read from the token, kept in encrypted preferences, and reports the user id.
 * Failed registrations are retried and reported to the callback only when the tracker has a
 * controller. PrimaryAuthTask is also fed server answers directly, and EncryptedPrefs is checked
 * for keeping the plain values out of the stored preferences.
 */
package com.github.app.internal;

import static app.auth3.AuthSetup.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.auth2.AuthRequestBuilder;
import app.auth2.EncryptedPrefs;
import app.auth3.AuthCallbackImpl;
import app.auth3.AuthSetup;
import app.auth3.AuthSetup.Recorder;
import app.auth3.PrimaryAuthTask;
import com.kochava.tracker.Tracker;

@RunWith(RobolectricTestRunner.class)
public class AppAuthTest {
    /**
     * As a rule, its before and after steps run around every test.
     */
    @Rule
    public final AuthSetup setup = new AuthSetup();

    @Test
    public void authenticateRegistersTheDeviceAndStoresItsRegisterData() throws Exception {
        AppAuth auth = setup.auth;
        Recorder callback = new Recorder();

        // The first argument is the referrer JSON, which the server later shows stored under
        // install_referrer in the device record.
        auth.authenticate("{\"install_referrer\":\"utm_source=test\"}", "com.seltevan.planner", auth.appKey, callback);
        await(() -> !callback.successes.isEmpty() && !auth.inProgress, true);

        String userId = callback.successes.get(0);
        assertEquals(userId, AuthRequestBuilder.getUserId(auth.context));
        assertEquals(userId, auth.registerData.getString("user_id"));
        String token = auth.registerData.getString("access_token");
        // The middle dot-separated part of the token is URL-safe base64 JSON, and its exp must
        // equal the stored expiration.
        String payload = new String(java.util.Base64.getUrlDecoder().decode(token.split("\\.")[1]));
        assertEquals(new JSONObject(payload).getString("exp"), auth.registerData.getString("expiration"));
        JsonObject device = setup.server.devices.get(userId);
        assertEquals("utm_source=test", device.getAsJsonObject("install_referrer").get("install_referrer").getAsString());
        // The posted device record also carries sim, timezone and preferredLanguages fields.
        assertTrue(device.has("sim") && device.has("timezone") && device.has("preferredLanguages"));

        // A second call with an empty referrer still succeeds and reports the same user id.
        auth.authenticate("", "com.seltevan.planner", auth.appKey, callback);
        await(() -> callback.successes.size() == 2, true);
        assertEquals("a second registration keeps the stored user id", userId, callback.successes.get(1));
    }

    @Test
    public void aRefusedRegistrationRegistersAgainOnlyWhenTheTrackerIsConfigured() throws Exception {
        AppAuth auth = setup.auth;
        // Pointing apiUrl at a path the server does not serve makes every registration fail.
        auth.apiUrl = setup.server.url("/missing");
        Recorder callback = new Recorder();

        auth.authenticate("", "com.seltevan.planner", auth.appKey, callback);
        await(() -> !auth.inProgress, false);
        // One authentication makes three POST attempts, and with no tracker controller the
        // callback gets no registration request.
        assertEquals(3, setup.count("POST /missing"));
        assertTrue(callback.registrations.isEmpty());

        // Once the tracker has a controller, a refused registration passes the server's body to
        // the callback; this second authentication adds six POSTs, taking the count from 3 to 9.
        Tracker.getInstance().controller = new Object();
        auth.authenticate("", "com.seltevan.planner", auth.appKey, callback);
        await(() -> !callback.registrations.isEmpty(), true);
        assertEquals("{\"message\":\"NotFound\"}", callback.registrations.get(0));
        assertEquals(9, setup.count("POST /missing"));
        assertTrue(callback.successes.isEmpty());
    }

    @Test
    public void aRegistrationThatCannotReachTheServerAsksForRegistrationAndEnds() throws Exception {
        AppAuth auth = setup.auth;
        // With the server stopped, no connection can be made; the call still ends, reports no
        // success and stores no register data.
        setup.server.stop();
        Recorder callback = new Recorder();

        auth.authenticate("", "com.seltevan.planner", auth.appKey, callback);
        await(() -> !auth.inProgress, true);
        assertTrue(callback.successes.isEmpty());
        assertNull(auth.registerData);
    }

    @Test
    public void anAnswerWithoutATokenPayloadClearsTheRegisterDataYetReportsSuccess() {
        AppAuth auth = setup.auth;
        EncryptedPrefs.saveEncrypted(auth.context, "register_data", "{\"user_id\":\"old\"}");
        Recorder callback = new Recorder();
        // inProgress is raised by hand so the assertion below can show that onResponse lowers it.
        auth.inProgress = true;

        // A token with no dot-separated payload gives no expiration to read, so the stored
        // register data is emptied; the user id is still reported once the main looper runs the
        // posted callback.
        new PrimaryAuthTask(auth, "u-2", auth.context, new AuthCallbackImpl(auth, callback))
                .onResponse(200, "{\"data\":{\"access_token\":\"no-payload\"}}");
        assertEquals("", EncryptedPrefs.getEncrypted(auth.context, "register_data"));
        assertFalse(auth.inProgress);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("u-2"), callback.successes);
    }

    @Test
    public void theExpirationIsReadFromAnUnpaddedUrlSafeTokenPayload() throws Exception {
        AppAuth auth = setup.auth;
        auth.inProgress = true;
        // the payload {"exp":"99","n":"??>"} encodes with a '_'
        new PrimaryAuthTask(auth, "u-3", auth.context, new AuthCallbackImpl(auth, new Recorder()))
                .onResponse(200, "{\"data\":{\"access_token\":\"h.eyJleHAiOiI5OSIsIm4iOiI_Pz4ifQ.s\"}}");
        // The expiration is read even though the payload uses the URL-safe alphabet and has no '='
        // padding.
        assertEquals("99", new JSONObject(EncryptedPrefs.getEncrypted(auth.context, "register_data")).getString("expiration"));
    }

    @Test
    public void encryptedPrefsKeepValuesEncryptedAndReadThemBack() {
        android.content.Context context = setup.auth.context;
        EncryptedPrefs.saveEncrypted(context, "register_data", "{\"user_id\":\"u-1\"}");

        // Values are kept in a preferences file named after the package with the _EncAndDec_prefs
        // suffix, and the stored string does not contain the plain user id.
        String stored = context.getSharedPreferences(context.getPackageName() + "_EncAndDec_prefs", 0).getString("register_data", "");
        assertNotEquals("", stored);
        assertFalse(stored.contains("u-1"));
        assertEquals("{\"user_id\":\"u-1\"}", EncryptedPrefs.getEncrypted(context, "register_data"));
        // getUserId reads user_id from the decrypted register_data.
        assertEquals("u-1", AuthRequestBuilder.getUserId(context));
    }
}
