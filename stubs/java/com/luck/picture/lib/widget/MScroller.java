// Stand-in for PictureSelector's preview scroller: holds the shared quintic ease-out interpolator.
package com.luck.picture.lib.widget;

import ui.anim.QuintOutInterpolator;

public class MScroller {
    public static final QuintOutInterpolator 䂕 = new QuintOutInterpolator();
}
