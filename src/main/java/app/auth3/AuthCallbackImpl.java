/*
 * Wraps an AuthCallback so that success passes straight through while startRegistration sends a
 * registration request. Registration runs only when no user id is stored and attribution is
 * configured. It then creates a session id, builds and signs the request body, and posts it to
 * apiUrl with a SecondaryAuthTask handling the response.
 */
package app.auth3;

import android.text.TextUtils;

import app.auth2.AttributionHelper;
import app.auth2.AuthRequestBuilder;
import app.auth2.SessionIdFactory;
import app.callback.AuthCallback;
import com.github.app.internal.AppAuth;

import java.util.ArrayList;

import okhttp3.Headers;
import okhttp3.RequestBody;

public final class AuthCallbackImpl implements AuthCallback {
    public final AuthCallback innerCallback;
    public final AppAuth appAuth;

    public AuthCallbackImpl(AppAuth auth, AuthCallback callback) {
        this.appAuth = auth;
        this.innerCallback = callback;
    }

    @Override
    public void onSuccess(String response, boolean isRedirect) {
        if (innerCallback != null) {
            innerCallback.onSuccess(response, isRedirect);
        }
    }

    @Override
    public void startRegistration(String message) {
        // check stored user id
        String oldUserId = AuthRequestBuilder.getUserId(appAuth.context);
        // The message argument is not used; a stored user id or unconfigured attribution makes
        // this call a no-op.
        boolean canRegister = TextUtils.isEmpty(oldUserId) && AttributionHelper.isConfigured();
        if (canRegister) {
            String sessionId = SessionIdFactory.create();
            // The new session id is stored on appAuth before the body is signed, and it becomes
            // the SecondaryAuthTask's user id.
            appAuth.sessionId = sessionId;
            ArrayList<String> laAccount = appAuth.deviceIds;
            RequestBody requestBody = AuthRequestBuilder.buildAuthRequest(appAuth.context, sessionId, appAuth.appInfo, laAccount);
            String signature = AuthRequestBuilder.getApiSignature(appAuth.sessionId, requestBody);

            Headers.Builder headersBuilder = new Headers.Builder();
            headersBuilder.add("x-api-signature", signature);
            Headers headers = headersBuilder.build();
            // The task reports to innerCallback, not to this wrapper, so a failed registration
            // does not re-enter this method.
            SecondaryAuthTask requestTask = new SecondaryAuthTask(appAuth, appAuth.sessionId, appAuth.context, innerCallback);

            HttpClient.SingletonHolder.INSTANCE.enqueue("POST", appAuth.apiUrl, requestBody, headers, requestTask);
        }
    }
}
