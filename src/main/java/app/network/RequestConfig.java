/*
 * Holds one request's settings: the endpoint, the HTTP method, three timeouts, a retry delay, a
 * retry flag and a retry count. The constructor and the static factory take the same eight
 * arguments in the same order and copy them into final fields, so none can be reassigned after
 * creation. No value is checked, so zero or negative timeouts, delays and counts pass through
 * unchanged.
 */
package app.network;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * Defines request config.
 */
@AnyThread
public final class RequestConfig
        implements Request
{
    @NonNull public final Endpoint   endpoint;
    @NonNull public final HttpMethod method;
    public final          long       connectTimeout;
    public final          long       readTimeout;
    public final          long       writeTimeout;
    public final          long       retryDelay;
    /**
     * The retry flag and the retry count are stored independently; nothing here links one to the
     * other.
     */
    public final          boolean    retry;
    public final          int        retryCount;

    public RequestConfig(@NonNull final Endpoint endpoint,
                         @NonNull final HttpMethod method,
                         final long connectTimeout,
                         final long readTimeout,
                         final long writeTimeout,
                         final long retryDelay,
                         final boolean retry,
                         final int retryCount)
    {
        this.endpoint = endpoint;
        this.method = method;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
        this.retryDelay = retryDelay;
        this.retry = retry;
        this.retryCount = retryCount;
    }

    /**
     * Same as calling the constructor, with no defaults or checks added.
     */
    @NonNull
    public static RequestConfig of(
            @NonNull final Endpoint endpoint,
            @NonNull final HttpMethod method,
            final long connectTimeout,
            final long readTimeout,
            final long writeTimeout,
            final long retryDelay,
            final boolean retry,
            final int retryCount)
    {
        return new RequestConfig(endpoint,
                                 method,
                                 connectTimeout,
                                 readTimeout,
                                 writeTimeout,
                                 retryDelay,
                                 retry,
                                 retryCount);
    }
}
