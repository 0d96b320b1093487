/*
 * OkHttp interceptor that stamps each outgoing request with the bundle id, app version, user
 * agent, JSON content type and accepted encodings before passing it down the chain.
 */
package app.auth3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    public final String bundleId;
    public final String appVersion;
    public final String userAgent;

    public HeaderInterceptor(String bundleId, String appVersion, String userAgent) {
        this.bundleId = bundleId;
        this.appVersion = appVersion;
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = new Request.Builder(originalRequest);
        // header() replaces any value of the same name already on the request, so these values
        // override the caller's.
        requestBuilder.header("X-Bundle-ID", bundleId);
        requestBuilder.header("X-App-Version", appVersion);
        requestBuilder.header("Content-Type", "application/json");
        requestBuilder.header("Accept-Encoding", "gzip, deflate, br");
        requestBuilder.header("User-Agent", userAgent);
        Request newRequest = requestBuilder.build();
        return chain.proceed(newRequest);
    }
}
