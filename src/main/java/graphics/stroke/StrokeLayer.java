/*
 * Builds a stroke-drawing layer from a layer config and animates its paint color. The constructor
 * turns the config's 1-based cap and join codes into paint values for the base class. It then
 * creates a color animation from the config, listens to it through this object and adds it to the
 * owning layer. Each draw sets the paint color from that animation, applies an optional color
 * filter animation, then runs the base draw; a hidden layer draws nothing. Value callbacks can
 * override the color or attach, swap and clear the color filter animation.
 */
package graphics.stroke;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.Nullable;

import app.image.Defaults;
import app.image.ImageDrawable;

import graphics.animation.ColorAnimation;
import graphics.animation.ColorFilterAnimation;

import graphics.layer.Layer;

import graphics.model.LayerConfig;

import graphics.value.ValueCallback;

public final class StrokeLayer extends BaseLayer {

    public final Layer              layer;
    public final String             name;
    public final ColorAnimation     colorAnimation;
    public final boolean            hidden;
    @Nullable
    public       ColorFilterAnimation colorFilterAnimation;

    // Maps a 1-based stroke cap value to a paint cap; 0 is not a valid value.
    static private Paint.Cap capFor(int strokeCap) {
        // A zero code throws before the switch. Any other code above 2, or any negative code,
        // falls to SQUARE; for example, 7 gives SQUARE.
        if (strokeCap == 0) {
            throw new NullPointerException();
        }
        switch (strokeCap) {
            case 1:
                return Paint.Cap.BUTT;
            case 2:
                return Paint.Cap.ROUND;
            default:
                return Paint.Cap.SQUARE;
        }
    }

    // Maps a 1-based line join value to a paint join; 0 is not a valid value.
    static private Paint.Join joinFor(int lineJoin) {
        if (lineJoin == 0) {
            throw new NullPointerException();
        }
        switch (lineJoin) {
            case 1:
                return Paint.Join.MITER;
            case 2:
                return Paint.Join.ROUND;
            case 3:
                return Paint.Join.BEVEL;
            // Unlike the cap mapping, codes outside 1 to 3 give null rather than a default, and
            // that null is passed to the base constructor.
            default:
                return null;
        }
    }

    public StrokeLayer(final ImageDrawable drawable,
                       final Layer layer,
                       final LayerConfig layerConfig) {
        // Both code conversions run as arguments before the superclass constructor, so a zero code
        // throws before any layer state is set.
        super(drawable, layer,
              capFor(layerConfig.strokeCap),
              joinFor(layerConfig.lineJoin),
              layerConfig.miterLimit,
              layerConfig.width,
              layerConfig.opacity,
              layerConfig.dashPattern,
              layerConfig.dashOffset);

        this.layer = layer;
        name = layerConfig.name;
        hidden = layerConfig.hidden;

        // The animation comes from the config's color value and is cast to a color animation; this
        // layer is its update listener.
        colorAnimation = (ColorAnimation) layerConfig.color.createAnimation();
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final void draw(final Canvas canvas,
                           final Matrix parentMatrix,
                           final int parentAlpha) {
        if (hidden) {
            return;
        }

        // The paint color is the result of evaluating the animation over its start and end values.
        final int color = colorAnimation.evaluate(colorAnimation.getStartValue(),
                                                  colorAnimation.getEndValue());

        paint.setColor(color);

        // The field is read once into a local, so the null check and the use see the same object.
        final ColorFilterAnimation tempColorFilterAnimation = colorFilterAnimation;
        // When no filter animation is set, the paint keeps whatever color filter it already had.
        if (tempColorFilterAnimation != null) {
            paint.setColorFilter(tempColorFilterAnimation.getValue());
        }

        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public final <T> void addValueCallback(
            @Nullable final ValueCallback<T> callback,
            final T property) {
        super.addValueCallback(callback, property);
        // Properties are matched by reference identity, not by equals.
        if (property == Defaults.intTwo) {
            colorAnimation.setValueCallback((ValueCallback<Integer>) callback);
        } else if (property == Defaults.colorFilter) {
            // The old filter animation is removed from the layer before it is replaced, so at most
            // one stays attached; a null callback only clears it.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ColorFilterAnimation((ValueCallback<ColorFilter>) callback, null);

                colorFilterAnimation.addUpdateListener(this);

                layer.addAnimation(colorFilterAnimation);
            }
        }
    }
}
