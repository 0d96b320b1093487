/*
 * Holds the AppLovin ad state that other classes read and fill: the SDK key, an optional native-ad
 * listener, the reward listener, the reward ad and a collection of ad items. The constructor only
 * schedules SDK startup, 100 ms later on a Handler. Once the SDK reports it is initialized,
 * SdkInitCallback sets appLovinAd and may start a pending native ad load. hasReadyAd scans adList.
 */
package ads.applovin;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.Nullable;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

import org.json.JSONObject;

import adlist.AdCollection;
import adlist.AdItem;
import rewardad.AppLovinRewardAd;

public final class AppLovinManager {

    public String sdkKey = "";
    public NativeAdListener listener;
    public final RewardListener rewardListener;
    public AppLovinRewardAd appLovinAd;
    public final Activity activity;
    public final AdCollection adList;

    public AppLovinManager(Activity activity,
                           String applovinId,
                           String userId,
                           String rewardId,
                           @Nullable JSONObject section,
                           RewardListener listener) {
        this.rewardListener = listener;
        this.activity = activity;
        this.sdkKey = applovinId;
        this.adList = new AdCollection();
        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one, normally the main thread. Because of the delay, appLovinAd is still
        // null right after construction.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("lucky", "applovinId : " + applovinId);
                final AppLovinSdk sdk = AppLovinSdk.getInstance(applovinId, new AppLovinSdkSettings(activity), activity);
                // The mediation provider is set before initializeSdk so that it is in place when
                // initialization starts.
                sdk.setMediationProvider("max");
                sdk.initializeSdk(new SdkInitCallback(AppLovinManager.this, sdk, userId,activity,rewardId));
            }
        },100);
    }

    public interface NativeAdListener {
    }

    /**
     * Returns true at the first ready item. An empty collection returns false.
     */
    public boolean hasReadyAd() {
        if (adList != null) {
            for (AdItem item : adList.items) {
                if(item.isReady()){
                    return true;
                }
            }
        }
        return false;
    }
}
