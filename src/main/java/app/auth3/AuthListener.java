/*
 * Holds an AppAuth reference and carries the memberless Marker type.
 */
package app.auth3;

import com.github.app.internal.AppAuth;

public final class AuthListener implements Marker {
    public final AppAuth auth;

    public AuthListener(AppAuth auth) {
        this.auth = auth;
    }
}
