/*
 * Stand-in for PictureSelector's camera-only picker; no camera here, so it lists the images too.
 */
package com.luck.picture.lib;

public class PictureSelectorCameraEmptyActivity extends PictureSelectorActivity {
}
