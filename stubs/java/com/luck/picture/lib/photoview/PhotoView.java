// Stand-in for PictureSelector's zoomable PhotoView; zooming is not rebuilt.
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }
}
