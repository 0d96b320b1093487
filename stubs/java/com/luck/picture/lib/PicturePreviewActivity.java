/*
 * Stand-in for PictureSelector's preview screen (the library is not served in the form the code
 * calls): it keeps the current selection, which a selection change replaces.
 */
package com.luck.picture.lib;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PicturePreviewActivity extends Activity {
    public final List<Object> selectData = new ArrayList<>();

    public static void replaceSelection(PicturePreviewActivity activity, List<?> result, int requestCode, boolean isOpenPreview) {
        activity.selectData.clear();
        if (result != null) {
            activity.selectData.addAll(result);
        }
    }
}
