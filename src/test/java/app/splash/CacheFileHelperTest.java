/*
 * Tests Kotlin top-level helpers for caching files and checking byte ranges under Robolectric.
 * loadCachedFile copies a file: URI source into the app's cache directory and returns the cached
 * path. Later calls with the same arguments reuse that copy, and a missing source yields an empty
 * string. rangeEquals and checkOffsetAndCount are checked on small arrays and bounds.
 */
package app.splash;

import static app.splash.CacheFileHelperKt.checkOffsetAndCount;
import static app.splash.CacheFileHelperKt.loadCachedFile;
import static app.splash.CacheFileHelperKt.rangeEquals;
import static org.junit.Assert.*;

import android.app.Application;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheFileHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void copiesSourceIntoCacheOnce() throws IOException {
        File src = new File(app.getFilesDir(), "photo.jpg");
        Files.write(src.toPath(), "first".getBytes());
        String url = Uri.fromFile(src).toString();
        String path = loadCachedFile(app, 5, url, 1, 2, "media", null);
        assertTrue(path.startsWith(app.getCacheDir().getPath()));

        // Rewriting the source after the first call shows that the second call returns the same
        // path without copying again: the cached file still holds "first".
        Files.write(src.toPath(), "second".getBytes());
        assertEquals(path, loadCachedFile(app, 5, url, 1, 2, "media", null));
        assertEquals("first", new String(Files.readAllBytes(new File(path).toPath())));
    }

    @Test
    public void missingSourceGivesEmptyPath() {
        String url = Uri.fromFile(new File(app.getFilesDir(), "none")).toString();
        // A missing source gives an empty string rather than a path or an exception.
        assertEquals("", loadCachedFile(app, 6, url, 1, 2, "media", null));
    }

    @Test
    public void rangeEqualsComparesOnlyTheRange() {
        byte[] a = {1, 2, 3, 4};
        byte[] b = {9, 2, 3, 5};
        // Starting at index 1 in both arrays, 2 bytes are {2, 3} in each, but 3 bytes reach index
        // 3, where 4 differs from 5.
        assertTrue(rangeEquals(1, 1, 2, a, b));
        assertFalse(rangeEquals(1, 1, 3, a, b));
    }

    @Test
    public void checkOffsetAndCountRejectsRangesPastSizeOrNegative() {
        // Offset 4 plus count 6 ends exactly at size 10, so no exception is thrown.
        checkOffsetAndCount(10, 4, 6);
        // 4 + 7 = 11 runs past 10, a negative offset is rejected, and offset 11 lies past the size
        // even with a count of 0.
        long[][] bad = {{4, 7}, {-1, 1}, {11, 0}};
        for (long[] range : bad) {
            try {
                checkOffsetAndCount(10, range[0], range[1]);
                fail(range[0] + " " + range[1]);
            } catch (ArrayIndexOutOfBoundsException expected) {
            }
        }
    }
}
