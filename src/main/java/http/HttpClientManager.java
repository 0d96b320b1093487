/*
 * Shares one client and cookie jar through Holder.INSTANCE. Both fields start null and are public,
 * so they must be assigned before the client is used.
 */
package http;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import okhttp3.OkHttpClient;

/**
 * The web shell's own HTTP client for the page's raw requests, built once with a cookie jar that
 * keeps the servers' cookies across starts.
 */
public final class HttpClientManager {
    /** Logging mode of the client. */
    public static int MODE;

    public OkHttpClient client;
    public PersistentCookieJar cookieJar;

    public static final class Holder {
        /**
         * The JVM creates INSTANCE once, thread-safely, when Holder is first touched.
         */
        public static final HttpClientManager INSTANCE = new HttpClientManager();
    }
}
