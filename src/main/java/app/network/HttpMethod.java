/*
 * Enumerates two HTTP methods, each holding a lowercase string key.
 */
package app.network;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public enum HttpMethod
{
    Post("post"),
    Get("get");

    @NonNull
    public final String key;

    HttpMethod(@NonNull final String key)
    {
        this.key = key;
    }
}
