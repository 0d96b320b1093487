/*
 * Checks QuintOutInterpolator with zero tolerance at both ends and at the midpoint, where quintic
 * ease-out gives 1 - (1 - 0.5)^5 = 1 - 1/32 = 0.96875, exact in float.
 */
package ui.anim;

import static org.junit.Assert.*;

import org.junit.Test;

public class QuintOutInterpolatorTest {
    @Test
    public void easesOutQuintically() {
        QuintOutInterpolator interpolator = new QuintOutInterpolator();
        assertEquals(0f, interpolator.getInterpolation(0f), 0f);
        assertEquals(0.96875f, interpolator.getInterpolation(0.5f), 0f);
        assertEquals(1f, interpolator.getInterpolation(1f), 0f);
    }
}
