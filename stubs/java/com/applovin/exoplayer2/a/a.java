/*
 * Stand-in for the AppLovin SDK's bundled media player internals (not rebuilt here): the analytics
 * collector that hands an event to each listener.
 */
package com.applovin.exoplayer2.a;

public final class a {
    private a() {
    }

    public static void sendEvent(b.a eventTime, b listener) {
        listener.onEvent(eventTime);
    }
}
