package app.auth3;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.github.app.internal.AppAuth;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.auth2.AuthRequestBuilder;
import app.callback.AuthCallback;
import app.callback.Callback;
import kotlinx.coroutines.internal.RegistrationJson;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The registration client's shared HTTP state: the one OkHttpClient App builds, the listener that
 * ties it to AppAuth, the handler callbacks run on, and the requests waiting for a token refresh.
 */
public final class HttpClient {
    public OkHttpClient client;
    public AuthListener authListener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Requests answered TokenExpired, resent once the refresh ends; AuthRequest guards it with this client's monitor. */
    public final List<HttpRequest> pending = new CopyOnWriteArrayList<>();
    public boolean refreshDone;

    public static final class SingletonHolder {
        public static final HttpClient INSTANCE = new HttpClient();
    }

    public void enqueue(String method, String url, RequestBody body, Headers headers, okhttp3.Callback callback) {
        Request.Builder builder = new Request.Builder().url(url).method(method, body);
        if (headers != null) {
            builder.headers(headers);
        }
        client.newCall(builder.build()).enqueue(callback);
    }

    /** Sends the request with the stored access token; AuthRequest reads the answer. */
    public void resend(HttpRequest request) {
        JSONObject data = AuthRequestBuilder.getRegisterData(authListener.auth.context);
        Headers.Builder headers = request.headers == null ? new Headers.Builder() : request.headers.newBuilder();
        String token = RegistrationJson.optString("access_token", data);
        if (!TextUtils.isEmpty(token)) {
            headers.set("Authorization", "Bearer " + token);
        }
        enqueue(request.method, request.url, request.body, headers.build(), new ResendRequest(this, request, RegistrationJson.optString("user_id", data)));
    }

    /** Trades the stored refresh token for new register data, stored as a registration's is. */
    public void refreshToken(String url, Callback<String> callback) {
        AppAuth auth = authListener.auth;
        JSONObject data = AuthRequestBuilder.getRegisterData(auth.context);
        JsonObject body = new JsonObject();
        body.addProperty("refresh_token", RegistrationJson.optString("refresh_token", data));
        SecondaryAuthTask task = new SecondaryAuthTask(auth, RegistrationJson.optString("user_id", data), auth.context, new RefreshListener(this, callback));
        enqueue("PATCH", url, RequestBody.create(body.toString(), AuthRequestBuilder.JSON_MEDIA_TYPE), null, task);
    }

    /** The callback HttpClient gives each HttpRequest it sends; AuthRequest reaches the client through it. */
    static final class ResendRequest extends AuthRequest {
        final HttpClient client;

        ResendRequest(HttpClient client, HttpRequest request, String userId) {
            super(request, userId);
            this.client = client;
        }
    }

    /** Hands a refresh's end to its callback under the client's monitor, as AuthRequest queues under it. */
    static final class RefreshListener implements AuthCallback {
        final HttpClient client;
        final Callback<String> callback;

        RefreshListener(HttpClient client, Callback<String> callback) {
            this.client = client;
            this.callback = callback;
        }

        @Override
        public void onSuccess(String response, boolean isRedirect) {
            synchronized (client) {
                callback.onSuccess(response);
            }
        }

        @Override
        public void startRegistration(String message) {
            synchronized (client) {
                callback.onFailure(message);
            }
        }
    }
}
