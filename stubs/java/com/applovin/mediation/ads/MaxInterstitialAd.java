/*
 * Stand-in for AppLovin MAX's interstitial ad (ad services are not rebuilt here; no network). A
 * load stays pending, since no ad can be fetched, until a test's own call fills it. Showing a
 * loaded ad reports it displayed and then hidden (closed) on the main thread.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {
    private final MaxAd ad;
    private MaxAdListener listener;
    private boolean loading;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        ad = () -> adUnitId;
    }

    public void setListener(MaxAdListener listener) {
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
