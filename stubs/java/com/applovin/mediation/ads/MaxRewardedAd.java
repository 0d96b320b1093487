/*
 * Stand-in for AppLovin MAX's rewarded ad (ad services are not rebuilt here; no network).
 * Showing a loaded ad reports it displayed, the user rewarded and the ad hidden (closed).
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxRewardedAd extends MaxFullscreenAd<MaxRewardedAdListener> {

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static MaxRewardedAd getInstance(String adUnitId, AppLovinSdk sdk, Activity activity) {
        // A new ad each call; the SDK shares one instance per ad unit.
        return new MaxRewardedAd(adUnitId);
    }

    @Override
    void reportShown() {
        listener.onAdDisplayed(ad);
        listener.onUserRewarded(ad);
        listener.onAdHidden(ad);
    }
}
