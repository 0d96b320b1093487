package com.github.app.internal;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Timer;

import app.auth2.AuthRequestBuilder;
import app.auth2.EncryptedPrefs;
import app.auth2.SessionIdFactory;
import app.auth3.AuthCallbackImpl;
import app.auth3.HttpClient;
import app.auth3.PrimaryAuthTask;
import app.callback.AuthCallback;
import app.splash.AppInfoProvider;
import com.github.landerix.AppInfo;
import okhttp3.Headers;
import okhttp3.RequestBody;

/**
 * The device registration client's settings: app name, device ids, the auth server's URL and key;
 * and its state: the install referrer, the registration in progress and the stored register data.
 */
public class AppAuth {
    public static final boolean DEBUG = true;
    /** Logs every HTTP call to the console when true. */
    public static boolean CONSOLE;

    public final Context context;
    public final AppInfoProvider appInfoProvider = AppInfoProvider.Holder.INSTANCE;
    public String appName;
    public ArrayList<String> deviceIds = new ArrayList<>();
    public String apiUrl;
    public String appKey;
    public String installReferrer;
    public AppInfo appInfo;
    public String sessionId;
    public volatile boolean inProgress;
    public JSONObject registerData;
    public Timer timer;

    public AppAuth(Context context) {
        this.context = context;
    }

    public String getAppKey() {
        return appKey;
    }

    /** Registers this device under the stored user id, or a new one, with the device info. */
    public void authenticate(String installReferrer, String packageName, String appKey, AuthCallback callback) {
        inProgress = true;
        appInfo = new AppInfo(packageName, appInfoProvider.getAppVersion(), appInfoProvider.getDeviceUserAgent());
        appInfo.init(installReferrer, "", "");
        String userId = AuthRequestBuilder.getUserId(context);
        sessionId = TextUtils.isEmpty(userId) ? SessionIdFactory.create() : userId;
        RequestBody body = AuthRequestBuilder.buildAuthRequest(context, sessionId, appInfo, deviceIds);
        Headers headers = new Headers.Builder().add("x-api-signature", AuthRequestBuilder.getApiSignature(sessionId, body)).build();
        PrimaryAuthTask task = new PrimaryAuthTask(this, sessionId, context, new AuthCallbackImpl(this, callback));
        HttpClient.SingletonHolder.INSTANCE.enqueue("POST", apiUrl, body, headers, task);
    }

    /** Reads the stored register data again. */
    public void refresh() {
        registerData = AuthRequestBuilder.getRegisterData(context);
    }

    /** Keeps the attribution or install referrer data with the register data. */
    public void saveAttributionData(Context context, String data) {
        EncryptedPrefs.saveEncrypted(context, "attribution_data", data);
    }
}
