/*
 * Lazy-holder singleton: INSTANCE is created on first access to SingletonHolder, and its appAuth
 * field starts null until something assigns it.
 */
package app.auth;

import com.github.app.internal.AppAuth;

public final class AuthManager {

    public AppAuth appAuth;

    public static final class SingletonHolder {
        public static final AuthManager INSTANCE = new AuthManager();
    }
}
