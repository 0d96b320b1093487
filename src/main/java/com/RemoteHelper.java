package com;

import android.content.Context;

/**
 * Gives the app-info provider the application context to reach the backend with.
 */
public final class RemoteHelper {
    public final Context context;

    public RemoteHelper(Context context) {
        this.context = context.getApplicationContext();
    }
}
