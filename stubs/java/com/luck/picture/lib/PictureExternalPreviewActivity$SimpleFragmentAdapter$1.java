// Stand-in for PictureSelector's preview page callback handed to ImageLoader.loadLongImage.
package com.luck.picture.lib;

public class PictureExternalPreviewActivity$SimpleFragmentAdapter$1 {
}
