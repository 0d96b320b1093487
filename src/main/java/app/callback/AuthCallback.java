package app.callback;

/**
 * Told the end of a device registration: success, or the answer that asks for a new registration.
 */
public interface AuthCallback {
    void onSuccess(String response, boolean isRedirect);

    void startRegistration(String message);
}
