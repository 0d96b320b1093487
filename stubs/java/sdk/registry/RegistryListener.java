// Stand-in for the tracker SDK's registry listener.
package sdk.registry;

import androidx.annotation.NonNull;

public interface RegistryListener {

    void onRegisteredValueChanged(@NonNull Registry registry, @NonNull String key);
}
