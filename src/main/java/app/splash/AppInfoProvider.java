package app.splash;

import android.content.Context;
import android.content.pm.PackageManager;

import com.RemoteHelper;

import app.auth2.UserAgentProvider;

/**
 * The app's identity as the registration client sends it. App sets context and remote at start.
 */
public final class AppInfoProvider {
    public Context context;
    public RemoteHelper remote;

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
}
