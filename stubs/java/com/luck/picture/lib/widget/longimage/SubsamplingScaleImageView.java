// Stand-in for PictureSelector's long image view; tiled decoding is not rebuilt.
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.view.View;

/**
 * With no drawing code, this view shows nothing, unlike the library view, which displays its
 * image.
 */
public class SubsamplingScaleImageView extends View {
    public SubsamplingScaleImageView(Context context) {
        super(context);
    }
}
