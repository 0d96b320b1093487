// Stand-in for the animation library's composition layer: keeps the animations added to it.
package graphics.layer;

import java.util.ArrayList;
import java.util.List;

import graphics.animation.BaseAnimation;

public class Layer {
    public final List<BaseAnimation<?>> animations = new ArrayList<>();

    public void addAnimation(BaseAnimation<?> animation) {
        animations.add(animation);
    }

    public void removeAnimation(BaseAnimation<?> animation) {
        animations.remove(animation);
    }
}
