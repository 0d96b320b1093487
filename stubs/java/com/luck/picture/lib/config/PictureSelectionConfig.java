/*
 * Stand-in for PictureSelector's selection config (the library is not served in the form the code
 * calls): the shared config whose fields a caller sets before opening a picker, the image engine,
 * the result callback and the screens' window animation. The picker screen here reads the theme
 * (themeStyleId); it lists images and hands back one.
 */
package com.luck.picture.lib.config;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import imageloader.ImageLoader;
import listener.OnResultCallback;

public final class PictureSelectionConfig {
    public static final class InstanceHolder {
        public static final PictureSelectionConfig INSTANCE = new PictureSelectionConfig();
    }

    public static final class WindowAnimation {
        /** Enter animation of a picker screen; 0 for none. */
        public int activityEnterAnimation;
    }

    public static ImageLoader imageEngine;
    public static OnResultCallback<LocalMedia> listener;
    public static final WindowAnimation windowAnimationStyle = new WindowAnimation();

    public int chooseMode;
    public int themeStyleId;
    public int selectionMode;
    public int maxSelectNum;
    public int minSelectNum;
    public int maxVideoSelectNum;
    public int minVideoSelectNum;
    public int videoQuality;
    public int language;
    public int cropCompressQuality;
    public int videoMaxSecond;
    public int videoMinSecond;
    public int recordVideoSecond;
    public int recordVideoMinSecond;
    public int compressQuality;
    public int imageSpanCount;
    public int aspect_ratio_x;
    public int aspect_ratio_y;
    public int cropWidth;
    public int cropHeight;
    public int circleDimmedColor;
    public int circleDimmedBorderColor;
    public int circleStrokeWidth;
    public int titleBarBackgroundColor;
    public int pictureStatusBarColor;
    public int cropTitleBarBackgroundColor;
    public int cropStatusBarColorPrimaryDark;
    public int cropTitleColor;
    public int upResId;
    public int downResId;
    public int overrideWidth;
    public int overrideHeight;
    public int cameraMimeType;
    public int pageSize;
    public int animationMode;
    public int freeStyleCropMode;
    public boolean camera;
    public boolean isCompress;
    public boolean isOriginalControl;
    public boolean isCameraAroundState;
    public boolean isWithVideoImage;
    public boolean isAndroidQTransform;
    public boolean isCamera;
    public boolean isGif;
    public boolean isWebp;
    public boolean isBmp;
    public boolean focusAlpha;
    public boolean isCheckOriginalImage;
    public boolean isSingleDirectReturn;
    public boolean enablePreview;
    public boolean enPreviewVideo;
    public boolean enablePreviewAudio;
    public boolean checkNumMode;
    public boolean isNotPreviewDownload;
    public boolean openClickSound;
    public boolean isFallbackVersion;
    public boolean isFallbackVersion2;
    public boolean isFallbackVersion3;
    public boolean enableCrop;
    public boolean isWeChatStyle;
    public boolean isUseCustomCamera;
    public boolean isMultipleSkipCrop;
    public boolean isMultipleRecyclerAnimation;
    public boolean freeStyleCropEnabled;
    public boolean isDragCenter;
    public boolean circleDimmedLayer;
    public boolean showCropFrame;
    public boolean showCropGrid;
    public boolean hideBottomControls;
    public boolean rotateEnabled;
    public boolean scaleEnabled;
    public boolean previewEggs;
    public boolean returnEmpty;
    public boolean synOrAsy;
    public boolean zoomAnim;
    public boolean isDragFrame;
    public boolean isChangeStatusBarFontColor;
    public boolean isOpenStyleNumComplete;
    public boolean isOpenStyleCheckNumMode;
    public boolean isPageStrategy;
    public boolean isFilterInvalidFile;
    public boolean isMaxSelectEnabledMask;
    public boolean isAutomaticTitleRecyclerTop;
    public boolean isCallbackMode;
    public boolean isAndroidQChangeWH;
    public boolean isAndroidQChangeVideoWH;
    public boolean isQuickCapture;
    public boolean isCameraRotateImage;
    public boolean isAutoRotating;
    public boolean isSyncCover;
    public boolean isAutoScalePreviewImage;
    public boolean isEditorImage;
    public boolean isDisplayOriginalSize;
    public float filterFileSize;
    public float sizeMultiplier;
    public long filterMaxFileSize;
    public long filterMinFileSize;
    public String compressSavePath;
    public String suffixType;
    public String cameraImageFormat;
    public String cameraVideoFormat;
    public String cameraAudioFormat;
    public String cameraFileName;
    public String specifiedFormat;
    public String renameCompressFileName;
    public String renameCropFileName;
    public String outPutCameraPath;
    public String originalPath;
    public String cameraPath;
    public String cropCompressFormat;
    public List<LocalMedia> selectionMedias;
}
