/*
 * Stand-in for the AppLovin SDK's mediation provider names (ad services are not rebuilt here).
 */
package com.applovin.sdk;

public final class AppLovinMediationProvider {
    public static final String MAX = "max";

    private AppLovinMediationProvider() {
    }
}
