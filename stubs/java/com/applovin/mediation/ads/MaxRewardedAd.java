/*
 * Stand-in for AppLovin MAX's rewarded ad (ad services are not rebuilt here; no network). A load
 * stays pending, since no ad can be fetched, until a test's own call fills it. Showing a loaded
 * ad reports it displayed, the user rewarded and the ad hidden (closed) on the main thread.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxRewardedAd {
    private final MaxAd ad;
    private MaxRewardedAdListener listener;
    private boolean loading;
    private boolean ready;

    private MaxRewardedAd(String adUnitId) {
        ad = () -> adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, AppLovinSdk sdk, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loading = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdDisplayed(ad);
            listener.onUserRewarded(ad);
            listener.onAdHidden(ad);
        });
    }

    /** For tests only: completes a pending load as a served ad would. */
    public void fillForTest() {
        if (loading) {
            loading = false;
            ready = true;
            listener.onAdLoaded(ad);
        }
    }
}
