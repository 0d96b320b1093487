/*
 * Implements the gallery picker's ImageLoader with Glide. Each method starts one asynchronous load
 * into the given view, tied to the given context. instance is a plain static field without an
 * initializer, so it stays null until something assigns it.
 */
package utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureExternalPreviewActivity$SimpleFragmentAdapter$1;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import imageloader.ImageLoader;

/**
 * The gallery picker's image loader, on Glide. One shared instance, created by its first user.
 */
public class ImageEngine implements ImageLoader {
    public static ImageEngine instance;

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Glide.with(context) ties the load to that context's lifecycle, so the load stops when an
        // activity context is destroyed.
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadPhoto(@NonNull Context context, @NonNull String url, @NonNull PhotoView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** The long image view draws no tiles: the whole image goes to the thumbnail view. */
    @Override
    public void loadLongImage(@NonNull Context context, @NonNull String longImgPath, @NonNull PhotoView thumbnailImg,
            SubsamplingScaleImageView longImg, PictureExternalPreviewActivity$SimpleFragmentAdapter$1 callBackActivity) {
        Glide.with(context).load(longImgPath).into(thumbnailImg);
    }

    @Override
    public void loadAlbumImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Album cells are decoded at 180x180 pixels and centre-cropped. Example: a 1000x500 photo
        // fills the square with its middle 500x500, scaled down.
        Glide.with(context).load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadThumbnail(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Thumbnails follow the same rule at 200x200 pixels.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
