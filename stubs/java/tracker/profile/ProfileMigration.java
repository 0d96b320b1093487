// Stand-in for the tracker SDK's profile migration. No older profile storage exists in this build,
// so there is nothing to copy: it marks the migration done.
package tracker.profile;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ProfileMigration {

    public static void migrate(@NonNull final Context context, final long startMillis, @NonNull final SessionTracker sessionTracker,
                               @NonNull final ReferrerModule referrerModule, @NonNull final DeviceModule deviceModule) {
        sessionTracker.setMigrated();
    }
}
