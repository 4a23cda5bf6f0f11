/*
 * Stand-in for the maker's image library: decodes a resource or a file into a drawable, through
 * the cache when useCache is set.
 */
package kr.co.sysavan.halib;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DrawableLoader {

	public static Drawable load(ImageCache cache, Resources res, int resId, boolean mutable, boolean useCache) {
		return load(cache, res, resId, mutable, useCache, 1, false);
	}

	public static Drawable load(ImageCache cache, Resources res, int resId, boolean mutable, boolean useCache,
			int sampleSize, boolean dither) {
		String key = "res:" + resId + "/" + sampleSize;
		Bitmap bitmap = useCache ? cache.get(key) : null;
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(res, resId, options(mutable, sampleSize, dither));
			keep(cache, key, bitmap, useCache);
		}
		return bitmap == null ? null : new BitmapDrawable(res, bitmap);
	}

	public static Drawable load(ImageCache cache, String path, boolean mutable, boolean useCache) {
		Bitmap bitmap = useCache ? cache.get(path) : null;
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeFile(path, options(mutable, 1, false));
			keep(cache, path, bitmap, useCache);
		}
		return bitmap == null ? null : new BitmapDrawable(Resources.getSystem(), bitmap);
	}

	private static BitmapFactory.Options options(boolean mutable, int sampleSize, boolean dither) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inMutable = mutable;
		options.inSampleSize = sampleSize;
		options.inDither = dither;
		return options;
	}

	private static void keep(ImageCache cache, String key, Bitmap bitmap, boolean useCache) {
		if (useCache && bitmap != null) {
			cache.put(key, bitmap);
		}
	}
}
