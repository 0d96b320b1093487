// Stand-in for PictureSelector's file utilities: cache file paths, copying a source into a file.
package cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public final class CacheFileStore {

    // <cache dir>/<directory>/<key>, or the key put into nameFmt.
    public static String getCacheFile(Context context, String key, String directory, String nameFmt) {
        File dir = new File(context.getCacheDir(), directory == null ? "" : directory);
        dir.mkdirs();
        String name = TextUtils.isEmpty(nameFmt) ? key : String.format(nameFmt, key);
        return new File(dir, name).getAbsolutePath();
    }

    public static boolean writeToFile(BufferedSource source, File file) {
        BufferedSink sink = null;
        try {
            sink = Okio.buffer(Okio.sink(file));
            sink.writeAll(source);
            sink.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return false;
        } finally {
            close(sink);
        }
    }

    public static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
