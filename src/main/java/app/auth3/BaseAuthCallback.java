package app.auth3;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The okhttp callback of the registration client's calls: hands on the status code and body text,
 * or the network error.
 */
public abstract class BaseAuthCallback implements Callback {
    public final String userId;

    public BaseAuthCallback(String userId) {
        this.userId = userId;
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        String body;
        try {
            body = response.body() == null ? "" : response.body().string();
        } finally {
            response.close();
        }
        onResponse(response.code(), body);
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        onNetworkError(call, e);
    }

    public abstract void onResponse(int statusCode, String body);

    public abstract void onNetworkError(Call call, IOException e);
}
