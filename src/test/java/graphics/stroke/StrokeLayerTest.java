/*
 * Tests StrokeLayer painting by drawing onto a Canvas whose drawPath only records the paint's
 * colour, alpha and colour filter. layer() sets a red colour on the shared LayerConfig and builds
 * a new StrokeLayer from it, so any config fields a test sets beforehand take effect in that
 * layer's paint. A null drawnColor afterwards means drawPath was never called.
 */
package graphics.stroke;

import static org.junit.Assert.*;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import app.image.Defaults;
import app.image.ImageDrawable;
import graphics.layer.Layer;
import graphics.model.LayerConfig;
import graphics.value.ValueCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StrokeLayerTest {
    private final LayerConfig config = new LayerConfig();
    private Integer drawnColor;
    private int drawnAlpha;
    private ColorFilter drawnFilter;
    private final Canvas canvas = new Canvas() {
        @Override
        public void drawPath(Path path, Paint paint) {
            // Masking drops the alpha byte so the colour can be compared on its own, while alpha
            // is recorded separately.
            drawnColor = paint.getColor() & 0xffffff;
            drawnAlpha = paint.getAlpha();
            drawnFilter = paint.getColorFilter();
        }
    };

    private StrokeLayer layer() {
        config.color = new LayerConfig.ColorValue(Color.RED);
        return new StrokeLayer(new ImageDrawable(), new Layer(), config);
    }

    @Test
    public void drawsColourAtLayerAlphaAndFollowsValueCallbacks() {
        config.opacity = 50;
        StrokeLayer stroke = layer();
        stroke.draw(canvas, new Matrix(), 255);
        assertEquals(0xff0000, (int) drawnColor);
        // Opacity 50 at parent alpha 255 gives 255 × 50 / 100 = 127.5, drawn as 127.
        assertEquals(127, drawnAlpha);
        assertNull(drawnFilter);

        ColorFilter filter = new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);
        // The integer callback replaces the configured red with blue on the next draw.
        stroke.addValueCallback(new ValueCallback<>(Color.BLUE), Defaults.intTwo);
        stroke.addValueCallback(new ValueCallback<>(filter), Defaults.colorFilter);
        stroke.draw(canvas, new Matrix(), 255);
        assertEquals(0x0000ff, (int) drawnColor);
        assertSame(filter, drawnFilter);
        // Adding a colour filter callback creates colorFilterAnimation and registers it with the
        // layer's animations.
        assertTrue(stroke.layer.animations.contains(stroke.colorFilterAnimation));

        stroke.addValueCallback(null, Defaults.colorFilter);
        // A null callback for the same property removes that animation.
        assertNull(stroke.colorFilterAnimation);
    }

    @Test
    public void configSetsCapJoinAndHidden() {
        config.strokeCap = 2;
        config.lineJoin = 3;
        config.hidden = true;
        StrokeLayer stroke = layer();
        assertEquals(Paint.Cap.ROUND, stroke.paint.getStrokeCap());
        assertEquals(Paint.Join.BEVEL, stroke.paint.getStrokeJoin());
        stroke.draw(canvas, new Matrix(), 255);
        // The hidden layer never calls drawPath, so drawnColor is still null.
        assertNull(drawnColor);
        config.strokeCap = 7;
        // Each layer() call reads the current config, so changing strokeCap and building again
        // checks another code: 7 gives SQUARE, and 0 makes construction throw.
        assertEquals(Paint.Cap.SQUARE, layer().paint.getStrokeCap());
        config.strokeCap = 0;
        assertThrows(NullPointerException.class, this::layer);
    }
}
