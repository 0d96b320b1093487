/*
 * Stand-in for the AppLovin SDK's settings (ad services are not rebuilt here).
 */
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {
    }
}
