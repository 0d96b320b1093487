/*
 * AuthRequestTask for the registration started by AuthCallbackImpl: attribution and register data
 * go through the AppAuth and its context, and onRequestDone does nothing, so auth.inProgress is
 * not cleared here.
 */
package app.auth3;

import android.content.Context;

import app.auth2.AuthRequestBuilder;
import app.callback.AuthCallback;
import com.github.app.internal.AppAuth;

public final class SecondaryAuthTask extends AuthRequestTask {
    public final AppAuth auth;

    public SecondaryAuthTask(AppAuth appAuth, String userId, Context context, AuthCallback authCallback) {
        super(userId, context, authCallback);
        this.auth = appAuth;
    }

    @Override
    public void saveAttributionData(String data) {
        this.auth.saveAttributionData(this.auth.context, data);
    }

    @Override
    public void reloadRegisterData() {
        Context context = this.auth.context;
        if (context != null) {
            this.auth.registerData = AuthRequestBuilder.getRegisterData(context);
        }
    }

    @Override
    public void onRequestDone() {
    }
}
