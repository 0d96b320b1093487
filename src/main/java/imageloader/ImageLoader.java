/*
 * Declares the image-loading operations a caller must supply, one per kind of target view: a
 * zoomable `PhotoView`, an album or thumbnail `ImageView`, a long image, or a plain image. Only
 * the contract is defined here; implementations decide how each URL is fetched and shown.
 */
package imageloader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.PictureExternalPreviewActivity$SimpleFragmentAdapter$1;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public interface ImageLoader {
    void loadPhoto(@NonNull Context context, @NonNull String url, @NonNull PhotoView imageView);

    void loadAlbumImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    void loadThumbnail(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    void loadLongImage(@NonNull Context context, @NonNull String longImgPath, @NonNull PhotoView thumbnailImg, SubsamplingScaleImageView longImg, PictureExternalPreviewActivity$SimpleFragmentAdapter$1 callBackActivity);

    void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);
}
