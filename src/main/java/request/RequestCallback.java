/*
 * A fire-and-forget base callback: both outcomes end in a log line under the same tag, and a
 * subclass keeps this behaviour by calling super.
 */
package request;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Callback of a request the page sends and does not wait for: logs the outcome and closes the
 * response.
 */
public abstract class RequestCallback implements Callback {
    @Override
    public void onFailure(Call call, IOException e) {
        // A failure is only logged; no caller is told about it.
        Log.e("RequestCallback", call.request().url() + " failed", e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        Log.d("RequestCallback", call.request().url() + " answered " + response.code());
        // Closing releases the connection. A subclass that overrides this without calling super
        // must close the response itself.
        response.close();
    }
}
