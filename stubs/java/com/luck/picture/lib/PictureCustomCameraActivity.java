/*
 * Stand-in for PictureSelector's custom camera screen; no camera here, so it lists the images too.
 */
package com.luck.picture.lib;

public class PictureCustomCameraActivity extends PictureSelectorActivity {
}
