/*
 * Stand-in for the maker's resource cache: a url is cached as a file in the app's cache folder,
 * named from the url. Downloading is not rebuilt.
 */
package kr.co.sysavan.sspatcher;

import java.io.File;

public class ResourceCache {
	private static ResourceCache instance;

	public static ResourceCache getInstance() {
		if (instance == null) {
			instance = new ResourceCache();
		}
		return instance;
	}

	public String getLocalPath(String url) {
		String name = String.valueOf(url).replaceAll("[^A-Za-z0-9._-]", "_");
		return new File(Patcher.getInstance().getContext().getCacheDir(), name).getPath();
	}
}
