/*
 * Stand-in for AppLovin MAX's ad listener (ad services are not rebuilt here).
 */
package com.applovin.mediation;

/**
 * The real interface also has onAdClicked, onAdLoadFailed and onAdDisplayFailed.
 */
public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);
}
