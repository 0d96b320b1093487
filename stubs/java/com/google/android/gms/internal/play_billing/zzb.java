/*
 * Stand-in for Play Billing's internal log helper (billing is not rebuilt here).
 */
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzb {
    public static void zzj(String tag, String message) {
        Log.w(tag, message);
    }
}
