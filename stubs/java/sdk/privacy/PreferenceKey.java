// Stand-in for the tracker SDK's privacy preference key.
package sdk.privacy;

import androidx.annotation.NonNull;

public final class PreferenceKey {

    @NonNull public final String name;

    public PreferenceKey(@NonNull final String name) {
        this.name = name;
    }
}
