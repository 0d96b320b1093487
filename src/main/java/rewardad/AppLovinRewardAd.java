/*
 * Wraps one MaxRewardedAd and listens to it itself, passing load, reward and close events to the
 * callback from the latest load. Each load replaces the callback, so only the most recent caller
 * hears later events. After every close a new ad is requested at once.
 */
package rewardad;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;

import kotlinx.coroutines.scheduling.FullScreenAdCallback;

/**
 * The web shell's rewarded video on the AppLovin SDK. Once loading, it tells its callback when an
 * ad is ready, when the user earned the reward and when the ad closed, and loads the
 * next one after each.
 */
public final class AppLovinRewardAd implements MaxRewardedAdListener {
    public final MaxRewardedAd rewardedAd;
    public FullScreenAdCallback callback;

    public AppLovinRewardAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, sdk, activity);
        // The listener is registered at construction, so every SDK event reaches this object,
        // including those of the reloads started in onAdHidden.
        rewardedAd.setListener(this);
    }

    public void load(FullScreenAdCallback callback) {
        this.callback = callback;
        rewardedAd.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // callback stays null until the first load; events that arrive before then are dropped.
        if (callback != null) {
            callback.onAdReady();
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onUserRewarded(MaxAd ad) {
        if (callback != null) {
            callback.onUserRewarded();
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (callback != null) {
            callback.onAdClosed();
        }
        // The reload keeps the current callback, so after a close that same callback hears the
        // next onAdReady.
        rewardedAd.loadAd();
    }
}
