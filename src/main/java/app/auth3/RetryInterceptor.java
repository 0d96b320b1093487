/*
 * OkHttp interceptor that repeats a request whose response is not 2xx, closing each discarded
 * response before trying again.
 */
package app.auth3;

import java.io.IOException;

import app.auth2.AuthLog;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RetryInterceptor implements Interceptor {
    private static final int MAX_RETRIES = 2;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String method = request.method();
        boolean isPost = "POST".equalsIgnoreCase(method);
        boolean isUserUrl = request.url().pathSegments().contains("user");

        Response current = response;
        int retryNum = 0;

        while (true) {
            int code = current.code();
            boolean success = code >= 200 && code <= 299;
            // Stop on success, on a 403 first response, for POSTs to user paths or once the retries are used up
            if (success || response.code() == 403 || isPost && isUserUrl || retryNum >= MAX_RETRIES) {
                return current;
            }
            retryNum++;
            AuthLog.logDebug("retryNum=" + retryNum);
            current.close();
            current = chain.proceed(request);
        }
    }
}
