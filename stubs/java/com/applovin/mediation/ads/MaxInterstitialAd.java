/*
 * Stand-in for AppLovin MAX's interstitial ad (ad services are not rebuilt here; no network).
 * Showing a loaded ad reports it displayed and then hidden (closed).
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd extends MaxFullscreenAd<MaxAdListener> {

    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        // sdk and activity are ignored here; the real ad loads through them.
        super(adUnitId);
    }

    @Override
    void reportShown() {
        listener.onAdDisplayed(ad);
        listener.onAdHidden(ad);
    }
}
