// Stand-in for the tracker SDK's consent answers, each with the key it is stored under.
package consent;

import androidx.annotation.NonNull;

public enum ConsentState {
    GRANTED("granted"),
    DECLINED("declined"),
    NOT_ANSWERED("not_answered");

    @NonNull public final String key;

    ConsentState(@NonNull final String key) {
        this.key = key;
    }
}
