/*
 * Forwards reward-video events to the web page through the WebActivity reached from the manager's
 * reward listener. Ready and closed report a video status change of true and then false, and a
 * granted reward reports didReward. Each event is dropped when the listener or the activity's JS
 * handler is null.
 */
package ads.applovin;

import androidx.annotation.NonNull;

import com.web.base.ui.WebActivity;

import kotlinx.coroutines.scheduling.FullScreenAdCallback;

public final class VideoRewardCallback extends FullScreenAdCallback {
    public final AppLovinManager manager;
    public VideoRewardCallback(@NonNull AppLovinManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdReady() {
        if (manager.rewardListener != null) {
            // This cast, repeated in each handler, requires rewardListener to be a
            // WebActivity.RewardCaller; any other implementation throws ClassCastException.
            WebActivity activity = ((WebActivity.RewardCaller) manager.rewardListener).webActivity;
            if (activity.nativeCallJsHandler != null) {
                activity.nativeCallJsHandler.videoAdStatusChanged(true);
            }
        }
    }

    @Override
    public void onUserRewarded() {
        if (manager.rewardListener != null) {
            WebActivity activity = ((WebActivity.RewardCaller) manager.rewardListener).webActivity;
            if (activity.nativeCallJsHandler != null) {
                activity.nativeCallJsHandler.didReward();
            }
        }
    }

    @Override
    public void onAdClosed() {
        if (manager.rewardListener != null) {
            WebActivity activity = ((WebActivity.RewardCaller) manager.rewardListener).webActivity;
            if (activity.nativeCallJsHandler != null) {
                activity.nativeCallJsHandler.videoAdStatusChanged(false);
            }
        }
    }
}
