/*
 * Stand-in for an AppLovin MAX ad as its listener sees it (ad services are not rebuilt here).
 */
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
