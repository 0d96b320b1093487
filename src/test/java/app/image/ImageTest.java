package app.image;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageTest {

    @Test
    public void registryIsCreatedOnceAndReleaseStopsAtZero() {
        assertSame(RegistryHolder.getInstance(RuntimeEnvironment.getApplication()),
                RegistryHolder.getInstance(RuntimeEnvironment.getApplication()));
        RegistryHolder.refCount = 1;
        RegistryHolder.release();
        RegistryHolder.release();
        assertEquals(0, RegistryHolder.refCount);
    }

    @Test
    public void streamLoadTaskDecodesOnExecutor() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Object bitmap = Executors.newSingleThreadExecutor()
                .submit(new StreamLoadTask(new ByteArrayInputStream(png.toByteArray()), "a")).get();
        assertEquals(3, ((Bitmap) bitmap).getWidth());
    }
}
