/*
 * An OkHttp interceptor that logs two entries per call, before and after the rest of the chain. It
 * leaves the request and response untouched and never reads the body, so the caller receives the
 * response intact.
 */
package util.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Console logging of each call's request line, headers and response, written at the android.util.Log
 * priority in level.
 */
public final class HttpLoggingInterceptor implements Interceptor {
    public int level = Log.DEBUG;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Log.println writes at the priority held in level, which defaults to DEBUG.
        Log.println(level, "OkHttp", "--> " + request.method() + " " + request.url() + "\n" + request.headers());
        // If proceed throws an IOException, the response line is not logged and the exception
        // reaches the caller.
        Response response = chain.proceed(request);
        // response.request() is the request that produced this response, so after a redirect its
        // URL can differ from the one logged above.
        Log.println(level, "OkHttp", "<-- " + response.code() + " " + response.request().url() + "\n" + response.headers());
        return response;
    }
}
