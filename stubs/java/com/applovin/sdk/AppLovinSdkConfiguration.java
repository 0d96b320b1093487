/*
 * Stand-in for the configuration the AppLovin SDK reports after initialising (ad services are not
 * rebuilt here).
 */
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
