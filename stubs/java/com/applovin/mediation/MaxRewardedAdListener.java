/*
 * Stand-in for AppLovin MAX's rewarded ad listener (ad services are not rebuilt here).
 */
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    /**
     * The real method also receives a MaxReward.
     */
    void onUserRewarded(MaxAd ad);
}
