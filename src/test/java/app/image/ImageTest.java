package app.image;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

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
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy shadow decodes any bytes
    public void streamLoadTaskLetsADecodingFailurePropagate() {
        assertThrows(IOException.class, new StreamLoadTask(new ByteArrayInputStream(new byte[]{1}), "a")::call);
    }
}
