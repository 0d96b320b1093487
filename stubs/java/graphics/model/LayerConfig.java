// Stand-in for the animation library's stroke model: the values a stroke layer is built from.
package graphics.model;

import graphics.animation.BaseAnimation;
import graphics.animation.ColorAnimation;

public class LayerConfig {
    public String name;
    public boolean hidden;
    /** 1 butt, 2 round, 3 square. */
    public int strokeCap = 1;
    /** 1 miter, 2 round, 3 bevel. */
    public int lineJoin = 1;
    public float miterLimit = 4f;
    public float width = 1f;
    /** 0 to 100. */
    public int opacity = 100;
    public float[] dashPattern;
    public float dashOffset;
    public ColorValue color;

    public static class ColorValue {
        public final int color;

        public ColorValue(int color) {
            this.color = color;
        }

        public BaseAnimation<Integer> createAnimation() {
            return new ColorAnimation(color, color);
        }
    }
}
