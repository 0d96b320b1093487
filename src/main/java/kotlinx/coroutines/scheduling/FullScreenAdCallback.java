/*
 * An adapter with empty defaults, so a subclass overrides only the events it needs;
 * AppLovinRewardAd calls all three.
 */
package kotlinx.coroutines.scheduling;

/**
 * Callback of a full-screen ad: shown, or for a rewarded video ready (onAdReady), reward earned
 * (onUserRewarded), closed (onAdClosed). Each does nothing unless overridden.
 */
public abstract class FullScreenAdCallback {
    public void onAdReady() {
    }

    public void onUserRewarded() {
    }

    public void onAdClosed() {
    }
}
