package app.callback;

/**
 * Result of one request sent through HttpClient.
 */
public interface Callback<T> {
    void onSuccess(T response);

    void onFailure(String error);
}
