// Stand-in for the tracker SDK's request worker listener.
package app.network.worker;

import androidx.annotation.NonNull;

public interface Listener {

    void dispatch(@NonNull Response response);
}
