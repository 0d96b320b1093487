/*
 * Stand-in for what AppLovin MAX's full-screen ads share (ad services are not rebuilt here; no
 * network). A load stays pending, since no ad can be fetched, until a test's own call fills it.
 * Showing a loaded ad reports its events on the main thread.
 */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

abstract class MaxFullscreenAd<L extends MaxAdListener> {
    final MaxAd ad;
    L listener;
    private boolean loading;
    private boolean ready;

    MaxFullscreenAd(String adUnitId) {
        ad = () -> adUnitId;
    }

    public void setListener(L listener) {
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
        new Handler(Looper.getMainLooper()).post(this::reportShown);
    }

    /** The listener calls of one showing, from displayed to hidden (closed). */
    abstract void reportShown();

    /** For tests only: completes a pending load as a served ad would. */
    public void fillForTest() {
        if (loading) {
            loading = false;
            ready = true;
            // Runs on the thread that calls fillForTest; the SDK posts its own callbacks to the
            // main thread.
            listener.onAdLoaded(ad);
        }
    }
}
