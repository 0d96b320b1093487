// Stand-in for the animation library's value-callback animation, here for a colour filter.
package graphics.animation;

import android.graphics.ColorFilter;

import graphics.value.ValueCallback;

public class ColorFilterAnimation extends BaseAnimation<ColorFilter> {
    private final ColorFilter value;

    public ColorFilterAnimation(ValueCallback<ColorFilter> callback, ColorFilter value) {
        this.valueCallback = callback;
        this.value = value;
    }

    public ColorFilter getValue() {
        return valueCallback != null ? valueCallback.getValue() : value;
    }
}
