package ads.applovin;

import androidx.annotation.NonNull;

import com.web.base.ui.WebActivity;

import kotlinx.coroutines.scheduling.u1355_2;

public final class VideoRewardCallback extends u1355_2 {
    public final AppLovinManager manager;
    public VideoRewardCallback(@NonNull AppLovinManager manager) {
        this.manager = manager;
    }

    @Override
    public void 䂕() {
        if (manager.rewardListener != null) {
            WebActivity activity = ((WebActivity.RewardCaller) manager.rewardListener).webActivity;
            if (activity.nativeCallJsHandler != null) {
                activity.nativeCallJsHandler.videoAdStatusChanged(true);
            }
        }
    }

    @Override
    public void ਜ() {
        if (manager.rewardListener != null) {
            WebActivity activity = ((WebActivity.RewardCaller) manager.rewardListener).webActivity;
            if (activity.nativeCallJsHandler != null) {
                activity.nativeCallJsHandler.didReward();
            }
        }
    }

    @Override
    public void 㱛() {
        if (manager.rewardListener != null) {
            WebActivity activity = ((WebActivity.RewardCaller) manager.rewardListener).webActivity;
            if (activity.nativeCallJsHandler != null) {
                activity.nativeCallJsHandler.videoAdStatusChanged(false);
            }
        }
    }
}
