/*
 * Routes HTTP responses for HttpRequest tasks. Responses other than 403, and any response to a
 * PATCH, are posted to the shared handler as a ResponseDispatch. A 403 on any other method enters
 * the token refresh path under the HttpClient lock. When the body reports TokenExpired, the task
 * is queued in client.pending and a single refresh is started, and its RefreshTokenCallback
 * resends the queue. Any other 403 body goes to the task's failure callback.
 */
package app.auth3;

import android.os.Handler;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.auth.AuthManager;
import app.auth2.AuthLog;
import okhttp3.Call;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AuthRequest extends BaseAuthCallback {
    public final HttpRequest task;

    public AuthRequest(@NonNull HttpRequest request, String userId) {
        super(userId);
        task = request;
    }

    @Override
    public void onResponse(int rtnStatusCode, String rtnData) {
        boolean isPatch = "PATCH".equalsIgnoreCase(task.method);
        // PATCH requests are never queued for a refresh: even a 403 is dispatched directly, and
        // ResponseDispatch reports it as a failure.
        if (rtnStatusCode != 403 || isPatch) {
            ResponseDispatch dispatch = new ResponseDispatch(this, rtnStatusCode, rtnData);
            Handler handler = HttpClient.SingletonHolder.INSTANCE.handler;
            if (handler != null) {
                handler.post(dispatch);
            }
        } else {
            // This branch requires the concrete instance to be an HttpClient.ResendRequest;
            // locking the client serializes the pending and refreshDone updates made by 403
            // responses handled here.
            HttpClient client = ((HttpClient.ResendRequest) this).client;
            synchronized (client) {
                JSONObject data;

                try {
                    data = new JSONObject(rtnData);
                } catch (JSONException e) {
                    e.printStackTrace();
                    data = null;
                }
                // On an expired token, queue the request and refresh the token; queued requests are resent once the refresh is done
                if("TokenExpired".equals(kotlinx.coroutines.internal.RegistrationJson.optString("message", data))) {
                    // An empty queue means no refresh is in flight, so this task is queued first
                    // and refreshDone is reset before the refresh starts.
                    if (client.pending.size() == 0) {
                        client.pending.add(task);
                        AuthLog.logWarning("callBackCheckRefreshToken: refreshToken start.");
                        client.refreshDone = false;
                        client.refreshToken(AuthManager.SingletonHolder.INSTANCE.appAuth.apiUrl, new RefreshTokenCallback(client));
                    } else {
                        AuthLog.logWarning("callBackCheckRefreshToken: refreshToken is updating.");
                        client.pending.add(task);
                        // If the refresh has already finished, no later callback will drain the
                        // queue, so the whole queue, this task included, is resent and emptied
                        // here.
                        if (client.refreshDone) {
                            while (client.pending.size() > 0) {
                                for (HttpRequest info : client.pending) {
                                    client.resend(info);
                                    client.pending.remove(info);
                                }
                            }
                        }
                    }
                } else {
                    // Without a callback, a 403 that is not TokenExpired is dropped without
                    // notice.
                    if (task.callback != null) {
                        ErrorCallbackRunnable errorCallback = new ErrorCallbackRunnable(task, rtnData);
                        Handler handler = client.handler;
                        if (handler != null) {
                            handler.post(errorCallback);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onNetworkError(Call call, IOException e) {
        // Network errors bypass the token logic; with no shared handler the failure is not
        // delivered.
        RequestNetworkFailureRunnable failure = new RequestNetworkFailureRunnable(this, e);
        Handler handler = HttpClient.SingletonHolder.INSTANCE.handler;
        if (handler != null) {
            handler.post(failure);
        }
    }
}
