/*
 * Stand-in for the AppLovin SDK's bundled media player internals (not rebuilt here): a decoder's
 * counters.
 */
package com.applovin.exoplayer2.c;

public final class e {
}
