/*
 * Holds an image's fixed width, height and cache key, plus a bitmap field that stays null until
 * some caller assigns it.
 */
package app.image;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public final class ImageEntry {
	
	@Nullable
	public Bitmap bitmap;
	
	public final String cacheKey;
	
	public final int width;
	public final int height;
	
	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public ImageEntry(String url, int width, String cacheKey, int height) {
		this.width = width;
		this.height = height;
		this.cacheKey = cacheKey;
	}
	
}
