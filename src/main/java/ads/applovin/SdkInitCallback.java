/*
 * Runs when the AppLovin SDK finishes initializing. It sets the user id on the SDK and stores a
 * new reward ad for the zone id on the manager. If a native-ad listener was set on the manager
 * before then, it loads that listener's native ad through its web activity.
 */
package ads.applovin;

import android.app.Activity;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.web.base.ui.WebActivity;

import rewardad.AppLovinRewardAd;

public final class SdkInitCallback implements AppLovinSdk.SdkInitializationListener {
    public final AppLovinManager manager;
    public final AppLovinSdk sdk;
    public final String userId;
    public final Activity activity;
    public final String zoneId;

    public SdkInitCallback(AppLovinManager appLovinManager,
                    AppLovinSdk appLovinSdk,
                    String userId,
                    Activity activity,
                    String zoneId) {
        manager = appLovinManager;
        sdk = appLovinSdk;
        this.userId = userId;
        this.activity = activity;
        this.zoneId = zoneId;
    }
    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        Log.d("luck", "init max success");
        sdk.setUserIdentifier(userId);
        // Until this line runs, manager.appLovinAd is null, so any code that reads it earlier must
        // allow for null.
        manager.appLovinAd = new AppLovinRewardAd(zoneId, sdk, activity);
        if (manager.listener != null) {
            // The listener must be a WebActivity.WebActivityCaller, or this cast throws
            // ClassCastException.
            WebActivity.WebActivityCaller caller = (WebActivity.WebActivityCaller) manager.listener;
            okhttp3.u4095_2.ਜ("");
            okhttp3.u4095_2.ਜ("");
            caller.webActivity.loadNativeAd(caller.nativeAd);
        }
    }
}
