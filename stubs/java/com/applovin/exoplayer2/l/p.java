/*
 * Stand-in for the AppLovin SDK's bundled media player internals (not rebuilt here): a set of
 * listeners, and the event handed to each of them.
 */
package com.applovin.exoplayer2.l;

public final class p {
    public interface a<T> {
        void invoke(T listener);
    }
}
