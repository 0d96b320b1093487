package app.auth3;

import okhttp3.OkHttpClient;

/**
 * The registration client's shared HTTP state: the one OkHttpClient App builds, and the listener
 * that ties it to AppAuth.
 */
public final class HttpClient {
    public OkHttpClient client;
    public AuthListener authListener;

    public static final class SingletonHolder {
        public static final HttpClient INSTANCE = new HttpClient();
    }
}
