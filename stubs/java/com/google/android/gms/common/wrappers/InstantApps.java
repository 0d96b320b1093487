// Stand-in for Play services' InstantApps wrapper (not served here). Before API 26 an instant app
// runs only inside Play's instant-app runtime, which this build has not, so no app is one.
package com.google.android.gms.common.wrappers;

import android.content.Context;

public final class InstantApps {

    public static boolean isInstantApp(final Context context) {
        // False on every API level, unlike Play services from API 26.
        return false;
    }
}
