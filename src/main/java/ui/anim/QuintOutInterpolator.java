/*
 * Eases animation progress out, moving fast at first and slowing to rest at 1.
 */
package ui.anim;

import android.view.animation.Interpolator;

// Quintic ease-out: (t - 1)^5 + 1
public final class QuintOutInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float input) {
        // Input 0.5 gives t of -0.5 and t^5 of -0.03125, so the result is 0.96875; inputs 0 and 1
        // map to 0 and 1.
        float t = input - 1.0F;
        return t * t * t * t * t + 1.0F;
    }
}
