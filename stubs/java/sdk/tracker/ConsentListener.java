// Stand-in for the tracker SDK's consent answer listener (told by StateHolder.setConsent).
package sdk.tracker;

import androidx.annotation.NonNull;

import consent.ConsentState;

public interface ConsentListener {

    void onPermissionResult(@NonNull ConsentState state);
}
