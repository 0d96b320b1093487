package rewardad;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;

import kotlinx.coroutines.scheduling.u1355_2;

/**
 * The web shell's rewarded video on the AppLovin SDK. Once loading, it tells its callback when an
 * ad is ready (䂕), when the user earned the reward (ਜ) and when the ad closed (㱛), and loads the
 * next one after each.
 */
public final class AppLovinRewardAd implements MaxRewardedAdListener {
    public final MaxRewardedAd rewardedAd;
    public u1355_2 callback;

    public AppLovinRewardAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, sdk, activity);
        rewardedAd.setListener(this);
    }

    public void load(u1355_2 callback) {
        this.callback = callback;
        rewardedAd.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if (callback != null) {
            callback.䂕();
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onUserRewarded(MaxAd ad) {
        if (callback != null) {
            callback.ਜ();
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (callback != null) {
            callback.㱛();
        }
        rewardedAd.loadAd();
    }
}
