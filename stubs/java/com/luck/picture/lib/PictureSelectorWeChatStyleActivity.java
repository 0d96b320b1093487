/*
 * Stand-in for PictureSelector's WeChat-style picker; the same image grid.
 */
package com.luck.picture.lib;

public class PictureSelectorWeChatStyleActivity extends PictureSelectorActivity {
}
