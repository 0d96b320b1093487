/*
 * Stores the received install referrer on AppAuth and logs it in debug builds. Once both an app
 * key and a referrer are present, it cancels the pending timer and starts authentication.
 */
package app.auth3;

import android.util.Log;

import app.auth2.AuthLog;
import app.callback.AuthCallback;
import com.github.app.internal.AppAuth;

public final class ReferrerReceiver {
    public final AppAuth auth;
    public final String packageName;
    public final AuthCallback callback;

    public ReferrerReceiver(AppAuth appAuth, String packageName, AuthCallback authCallback) {
        this.auth = appAuth;
        this.packageName = packageName;
        this.callback = authCallback;
    }

    public void onReferrerReceived(String response) {
        auth.installReferrer = response;
        String msg = "installReferrer: " + auth.installReferrer;
        if (AuthLog.DEBUG) {
            Log.d("AppAuth", msg);
        }
        // A null response or a missing app key leaves authentication unstarted and the timer
        // uncancelled.
        if (auth.appKey != null && auth.installReferrer != null) {
            if (auth.timer != null) {
                auth.timer.cancel();
            }
            auth.authenticate(auth.installReferrer, packageName, auth.appKey, callback);
        }
    }
}
