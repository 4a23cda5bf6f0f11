/*
 * Stand-in for the maker's patcher library. Patching from the maker's server is not rebuilt: it
 * keeps the context and the settings it is given, which ResourceCache uses.
 */
package kr.co.sysavan.sspatcher;

import android.content.Context;

public class Patcher {
	private static Patcher instance;

	private Context context;
	private String appId;
	private String packageName;

	public static Patcher getInstance() {
		if (instance == null) {
			instance = new Patcher();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}

	public void configure(String appId, String packageName) {
		this.appId = appId;
		this.packageName = packageName;
	}

	public Context getContext() {
		return context;
	}

	public String getAppId() {
		return appId;
	}

	public String getPackageName() {
		return packageName;
	}
}
