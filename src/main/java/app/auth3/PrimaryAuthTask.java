/*
 * AuthRequestTask bound to an AppAuth: attribution is saved and register data is reloaded through
 * the AppAuth and its context.
 */
package app.auth3;

import android.content.Context;

import app.auth2.AuthRequestBuilder;
import com.github.app.internal.AppAuth;

public final class PrimaryAuthTask extends AuthRequestTask {
    public final AppAuth auth;


    public PrimaryAuthTask(AppAuth appAuth, String userId, Context context, AuthCallbackImpl authCallbackImpl) {
        super(userId, context, authCallbackImpl);
        this.auth = appAuth;
    }

    @Override
    public void saveAttributionData(String data) {
        this.auth.saveAttributionData(this.auth.context, data);
    }

    @Override
    public void reloadRegisterData() {
        if (this.auth.context != null) {
            this.auth.registerData = AuthRequestBuilder.getRegisterData(this.auth.context);
        }
    }

    @Override
    public void onRequestDone() {
        // Runs after both success and failure, since AuthRequestTask calls onRequestDone on every
        // response and network failure.
        this.auth.inProgress = false;
    }
}
