// Stand-in for the tracker SDK's network task: a request known by its URL.
package app.network;

import android.net.Uri;

import androidx.annotation.NonNull;

public interface Task {

    @NonNull Uri getUrl();
}
