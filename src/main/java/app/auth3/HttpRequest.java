package app.auth3;

import app.callback.Callback;
import okhttp3.Headers;
import okhttp3.RequestBody;

/**
 * A request sent through HttpClient, kept so that it can be sent again after a token refresh.
 */
public final class HttpRequest {
    public final Callback<String> callback;
    public final String method;
    public final String url;
    public final RequestBody body;
    public final Headers headers;
    /** Resends after failed token refreshes. */
    public int retryCount;

    public HttpRequest(Callback<String> callback, String method, String url, RequestBody body, Headers headers) {
        this.callback = callback;
        this.method = method;
        this.url = url;
        this.body = body;
        this.headers = headers;
    }
}
