package com.luck.picture.lib;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

/**
 * Helpers shared by the picker code.
 */
public final class u4095_2 {

    // Opens a content, file or resource uri; null when it can't be opened.
    public static InputStream Ѭ(Context context, Uri uri) {
        try {
            return context.getContentResolver().openInputStream(uri);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
