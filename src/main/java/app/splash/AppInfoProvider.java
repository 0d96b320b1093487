package app.splash;

import android.content.Context;
import android.content.pm.PackageManager;

import com.RemoteHelper;

import app.auth.AuthManager;
import app.auth2.AuthRequestBuilder;
import app.auth2.UserAgentProvider;
import app.data.AuthParams;
import kotlinx.coroutines.internal.RegistrationJson;
import org.json.JSONObject;
import util.DeviceUtils;

/**
 * The app's identity as the registration client sends it. App sets context and remote at start.
 */
public final class AppInfoProvider {
    public Context context;
    public RemoteHelper remote;
    /** The ad SDK key the web page set up ads with last. */
    public String pendingAppKey;

    public static final class Holder {
        public static final AppInfoProvider INSTANCE = new AppInfoProvider();
    }

    public String getBundleId() {
        return context.getPackageName();
    }

    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getDeviceUserAgent() {
        return UserAgentProvider.getUserAgent();
    }

    /** The registration as the web page reads it: its token and user id, the app key, the device id. */
    public AuthParams getAppInfo() {
        JSONObject data = AuthRequestBuilder.getRegisterData(context);
        AuthParams params = new AuthParams();
        params.token = RegistrationJson.optString("access_token", data);
        params.userId = RegistrationJson.optString("user_id", data);
        params.appKey = AuthManager.SingletonHolder.INSTANCE.appAuth.getAppKey();
        params.deviceId = DeviceUtils.getDeviceId(context);
        return params;
    }
}
