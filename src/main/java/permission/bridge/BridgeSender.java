package permission.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * <p>
 *     Sends the bridge broadcast of this package, with an optional action suffix.
 * </p>
 */
public final class BridgeSender extends BroadcastReceiver {

    /**
     * Does nothing on receive. The class is used for its static send.
     */
    @Override
    public void onReceive(Context context, Intent intent) {}

    /**
     * The action is the package name plus ".andpermission.bridge". A null or empty action appends
     * nothing; otherwise a suffix built from "." and the action is added.
     */
    public static void send(Context context, String action) {
        context.sendBroadcast(new Intent(context.getPackageName() + ".andpermission.bridge"
                + (TextUtils.isEmpty(action) ? "" : androidx.constraintlayout.core.motion.StringJoin.join(".", action))));
    }
}
