package com.github.app.internal;

import android.content.Context;

import java.util.ArrayList;

import app.splash.AppInfoProvider;

/**
 * The device registration client's settings: app name, device ids, the auth server's URL and key.
 */
public class AppAuth {
    public static final boolean DEBUG = true;
    /** Logs every HTTP call to the console when true. */
    public static boolean CONSOLE;

    public final Context context;
    public final AppInfoProvider appInfoProvider = AppInfoProvider.Holder.INSTANCE;
    public String appName;
    public ArrayList<String> deviceIds = new ArrayList<>();
    public String authUrl;
    public String encKey;

    public AppAuth(Context context) {
        this.context = context;
    }
}
