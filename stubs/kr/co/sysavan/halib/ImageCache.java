/* Stand-in for the maker's image library: keeps decoded bitmaps by key. */
package kr.co.sysavan.halib;

import android.graphics.Bitmap;

import java.util.HashMap;

public class ImageCache {
	private static ImageCache instance;

	private final HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	public static ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	public Bitmap get(String key) {
		return bitmaps.get(key);
	}

	public void put(String key, Bitmap bitmap) {
		bitmaps.put(key, bitmap);
	}
}
