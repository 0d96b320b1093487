/*
 * Static helpers that either start another app through an intent or query the connectivity
 * service. openUrl and sendEmail add FLAG_ACTIVITY_NEW_TASK, so they also work from a context that
 * is not an activity. isVpnConnected takes its context from AppInfoProvider, so that context must
 * be set before it is called.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;

import app.splash.AppInfoProvider;

/**
 * Links, mail and network checks the web shell's page asks for.
 */
public final class AppUtils {
    /** Prefix of the store's app links; the callers build theirs from a hidden string. */
    public static final String STORE_PREFIX = "";

    private AppUtils() {
    }

    /** Whether a connected network goes through a VPN. */
    public static boolean isVpnConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppInfoProvider.Holder.INSTANCE.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network the manager knows is checked, not only the active one; the first one with
        // a VPN transport ends the search.
        for (Network network : manager.getAllNetworks()) {
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
            // A network that disconnects between the two calls has null capabilities and counts as
            // no VPN.
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return true;
            }
        }
        return false;
    }

    /** Opens url in the app that handles it. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no app handles the URI, startActivity throws ActivityNotFoundException to the
        // caller.
        context.startActivity(intent);
    }

    /** Opens the mail app with a new message to to. */
    public static void sendEmail(Context context, String to, String subject, String text) {
        // ACTION_SENDTO with a mailto URI offers only mail apps; fromParts encodes the address,
        // and the subject and body travel as extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
