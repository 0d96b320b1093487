package app.auth2;

import java.util.UUID;

/**
 * New user ids for a device registration.
 */
public final class SessionIdFactory {
    private SessionIdFactory() {
    }

    public static String create() {
        return UUID.randomUUID().toString();
    }
}
