/*
 * Handles the response to an authentication request. For a 200 response, the data object is
 * enriched with the access token's expiration and the user id, then stored encrypted as
 * register_data. It is reloaded into the owner, followed by any pending attribution and a posted
 * success callback. A parse failure stores an empty register_data instead, and other status codes
 * pass the body to callback.startRegistration. Subclasses supply the storage and completion hooks.
 */
package app.auth3;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import app.auth2.AttributionHelper;
import app.auth2.AuthLog;
import app.auth2.EncryptedPrefs;
import app.callback.AuthCallback;
import app.tracker.KochavaTracker;
import okhttp3.Call;

public abstract class AuthRequestTask extends BaseAuthCallback {
    public final AuthCallback callback;
    public final Context context;

    public AuthRequestTask(String userId, @NonNull Context rtnContext, @NonNull AuthCallback rtnCallback) {
        super(userId);
        context = rtnContext;
        callback = rtnCallback;
    }

    @Override
    public void onResponse(int rtnStatusCode, String rtnString) {
        if (rtnStatusCode == 200) {
            try {
                JSONObject data = new JSONObject(rtnString).getJSONObject("data");
                // The expiration is read from the payload part of the access token
                String token = data.getString("access_token");
                if (!TextUtils.isEmpty(token)) {
                    // For a token a.b.c this keeps b.c and then b; a token with fewer than two
                    // dots makes substring throw, which the catch turns into an empty
                    // register_data.
                    String key = token.substring(token.indexOf(".") + 1);
                    key = key.substring(0, key.indexOf("."));
                    // Token parts use the URL-safe alphabet, unpadded. The decoded text must be JSON
                    // with an "exp" field, or the catch clears register_data.
                    String result = new String(Base64.decode(key, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
                    // getString returns exp as text even when it is a JSON number, so the
                    // expiration is stored as a string.
                    data.put("expiration", new JSONObject(result).getString("exp"));
                    data.put("user_id", userId);
                    String registerData = data.toString();
                    if (context != null) {
                        EncryptedPrefs.saveEncrypted(context, "register_data", registerData);
                    }
                    reloadRegisterData();
                    // Attribution is saved only after register_data has been written and reloaded.
                    String attribution = AttributionHelper.getAttribution();
                    if (!TextUtils.isEmpty(attribution)) {
                        saveAttributionData(attribution);
                    }
                } else {
                    EncryptedPrefs.saveEncrypted(context, "register_data", "");
                }
            } catch (Exception e) {
                EncryptedPrefs.saveEncrypted(context, "register_data", "");
            }
            // The identity link is set whether or not parsing succeeded; catching Throwable keeps
            // a missing tracker class from aborting the success path.
            try {
                KochavaTracker.getInstance().setIdentityLink(userId);
            } catch (Throwable e) {
                if (AuthLog.DEBUG) {
                    Log.e("Error", "kochava  NoClassDefFoundError setKochavaIdentityLink");
                }
            }

            // Success is posted, so it runs after onRequestDone below; with no handler it is
            // skipped.
            SuccessCallbackRunnable success = new SuccessCallbackRunnable(this);
            Handler handler = HttpClient.SingletonHolder.INSTANCE.handler;
            if (handler != null) {
                handler.post(success);
            }
        } else {
            if (callback != null) {
                // Every non-200 status restarts registration, with the raw body as the message.
                callback.startRegistration(rtnString);
            }
        }
        onRequestDone();
    }

    @Override
    public void onNetworkError(Call call, IOException e) {
        // Network failures also end in startRegistration and onRequestDone, but both run inside
        // the posted runnable.
        NetworkFailureRunnable failure = new NetworkFailureRunnable(this, e);
        Handler handler = HttpClient.SingletonHolder.INSTANCE.handler;
        if (handler != null) {
            handler.post(failure);
        }
    }

    /**
     * Hooks for the owning auth object: storing attribution, reloading register data and marking
     * the request finished.
     */
    public abstract void saveAttributionData(String data);
    public abstract void reloadRegisterData();
    public abstract void onRequestDone();
}
