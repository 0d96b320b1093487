/*
 * Checks that RegistryHolder.getInstance returns the same object on two calls, and that release
 * lowers refCount without going below zero: from 1, two releases leave 0.
 */
package app.image;

import static org.junit.Assert.*;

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
}
