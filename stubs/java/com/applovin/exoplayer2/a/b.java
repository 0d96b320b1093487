/*
 * Stand-in for the AppLovin SDK's bundled media player internals (not rebuilt here): an analytics
 * listener, and the playback time an event happened at.
 */
package com.applovin.exoplayer2.a;

public interface b {
    void onEvent(a eventTime);

    final class a {
        public final long realtimeMs;

        public a(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }
}
