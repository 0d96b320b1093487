// Stand-in for the animation library's base stroke content: strokes its path with a paint set up
// from the layer config, at the config's opacity times the parent alpha.
package graphics.stroke;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import app.image.ImageDrawable;
import graphics.animation.BaseAnimation;
import graphics.layer.Layer;
import graphics.value.ValueCallback;

public abstract class BaseLayer implements BaseAnimation.UpdateListener {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    private final ImageDrawable drawable;
    private final int opacity;

    protected BaseLayer(ImageDrawable drawable, Layer layer, Paint.Cap cap, Paint.Join join,
                        float miterLimit, float width, int opacity, float[] dashPattern, float dashOffset) {
        this.drawable = drawable;
        this.opacity = opacity;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(cap);
        paint.setStrokeJoin(join);
        paint.setStrokeMiter(miterLimit);
        paint.setStrokeWidth(width);
        if (dashPattern != null) {
            paint.setPathEffect(new DashPathEffect(dashPattern, dashOffset));
        }
    }

    public abstract String getName();

    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        paint.setAlpha(Math.max(0, Math.min(255, (int) (parentAlpha / 255f * opacity / 100f * 255))));
        canvas.save();
        canvas.concat(parentMatrix);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    // The base animates none of its own properties here.
    public <T> void addValueCallback(ValueCallback<T> callback, T property) {
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }
}
