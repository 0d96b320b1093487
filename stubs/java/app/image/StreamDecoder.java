// Stand-in for the image library's stream decoder: decodes a bitmap, failing when it can't.
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class StreamDecoder {
    public static Bitmap decode(InputStream stream, String key) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        if (bitmap == null) {
            throw new IOException("Unable to decode " + key);
        }
        return bitmap;
    }
}
