/*
 * Checks how InstallReferrerListener feeds ReferrerReceiver and how AttributionHandler stores
 * data. When the connection succeeds, the referrer details are kept as JSON in
 * auth.installReferrer. With an app key, a registration carrying them then reaches the server.
 * When the connection fails or reading the referrer throws, installReferrer holds a reason text
 * instead, and without an app key no request is made. AttributionHandler stores attribution data
 * only while appKey is set.
 */
package app.auth3;

import static app.auth3.AuthSetup.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.github.app.internal.AppAuth;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.attribution.InstallReferrerData;
import app.auth2.EncryptedPrefs;
import app.auth2.InstallReferrerListener;
import json.JsonObjectImpl;

@RunWith(RobolectricTestRunner.class)
public class ReferrerReceiverTest {
    @Rule
    public final AuthSetup setup = new AuthSetup();

    private final AuthSetup.Recorder callback = new AuthSetup.Recorder();

    /** A Play Store that is present and knows the install's referrer. */
    static class PlayClient extends InstallReferrerClient {
        final Bundle details = new Bundle();

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void startConnection(InstallReferrerStateListener listener) {
            // Calls the listener synchronously, so the whole listener chain has run by the time
            // startConnection returns.
            listener.onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.OK);
        }

        @Override
        public void endConnection() {
        }

        @Override
        public ReferrerDetails getInstallReferrer() throws RemoteException {
            // ReferrerDetails reads its values from this Bundle under keys such as
            // "install_referrer" and "referrer_click_timestamp_seconds".
            return new ReferrerDetails(details);
        }
    }

    @Test
    public void theReferrerGoesAsJsonToTheReceiverWhichWithAnAppKeyRegisters() throws Exception {
        AppAuth auth = setup.auth;
        PlayClient client = new PlayClient();
        client.details.putString("install_referrer", "utm_source=play");
        client.details.putLong("referrer_click_timestamp_seconds", 1700000000L);

        client.startConnection(new InstallReferrerListener(client, new ReferrerReceiver(auth, "com.seltevan.planner", callback)));
        // This is read without waiting because startConnection already ran the listener.
        JSONObject referrer = new JSONObject(auth.installReferrer);
        assertEquals("utm_source=play", referrer.getString("install_referrer"));
        assertEquals(1700000000L, referrer.getLong("referrer_click_timestamp_seconds"));

        // The registration goes over HTTP, so the test waits for it. The first success response is
        // the key under which the server stored the device.
        await(() -> !callback.successes.isEmpty(), true);
        assertEquals("utm_source=play", setup.server.devices.get(callback.successes.get(0))
                .getAsJsonObject("install_referrer").get("install_referrer").getAsString());
    }

    @Test
    public void withoutPlayTheReferrerIsItsReasonAndWithoutAnAppKeyNothingStarts() {
        AppAuth auth = setup.auth;
        auth.appKey = null;
        ReferrerReceiver receiver = new ReferrerReceiver(auth, "com.seltevan.planner", callback);
        // Here the library's own client finishes setup with FEATURE_NOT_SUPPORTED synchronously,
        // as the next assertion shows.
        InstallReferrerClient client = InstallReferrerClient.newBuilder(auth.context).build();

        client.startConnection(new InstallReferrerListener(client, receiver));
        assertEquals("FEATURE_NOT_SUPPORTED : API not available on the current Play Store app.", auth.installReferrer);
        // inProgress stays false because no registration starts without an app key.
        assertFalse(auth.inProgress);
        // Calling the listener directly with another code checks that code's reason text.
        new InstallReferrerListener(client, receiver).onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE);
        assertEquals("SERVICE_UNAVAILABLE : Connection couldn't be established.", auth.installReferrer);
        PlayClient broken = new PlayClient() {
            @Override
            public ReferrerDetails getInstallReferrer() throws RemoteException {
                throw new RemoteException("gone");
            }
        };
        // The RemoteException from getInstallReferrer is caught, and its toString() is stored as
        // the reason.
        broken.startConnection(new InstallReferrerListener(broken, receiver));
        assertEquals("android.os.RemoteException: gone", auth.installReferrer);
        // None of the three failures made an HTTP call, since calls records every request after
        // setup.
        assertEquals(0, setup.calls.size());
    }

    @Test
    public void attributionDataIsSavedOnlyWithAnAppKey() {
        AppAuth auth = setup.auth;
        AttributionHandler handler = new AttributionHandler(auth, auth.context);
        InstallReferrerData data = new InstallReferrerData(JsonObjectImpl.create(), true, true, false);

        auth.appKey = null;
        handler.onAttributionData(data);
        // With no app key nothing is saved, and reading back the absent value gives "".
        assertEquals("", EncryptedPrefs.getEncrypted(auth.context, "attribution_data"));
        auth.appKey = "app-key";
        handler.onAttributionData(data);
        // With the key set, the stored value is exactly data.toJson().toString().
        assertEquals(data.toJson().toString(), EncryptedPrefs.getEncrypted(auth.context, "attribution_data"));
    }
}
