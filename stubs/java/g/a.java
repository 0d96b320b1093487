/*
 * Stand-in for the AppLovin SDK's bundled media player internals (not rebuilt here): the audio
 * event dispatcher, which tells its listener that audio was enabled with a decoder's counters.
 */
package g;

import com.applovin.exoplayer2.c.e;

public final class a {
    public interface Listener {
        void onAudioEnabled(e counters);
    }

    public final Listener listener;

    public a(Listener listener) {
        this.listener = listener;
    }

    public static void dispatchAudioEnabled(a dispatcher, e counters) {
        dispatcher.listener.onAudioEnabled(counters);
    }
}
