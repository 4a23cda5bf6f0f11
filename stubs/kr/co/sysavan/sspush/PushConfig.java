/* Stand-in for the maker's push library: the settings remote push is configured with. */
package kr.co.sysavan.sspush;

import android.content.Context;

public class PushConfig {
	public Context context;
	public String appId;
	public boolean enabled;

	public static PushConfig create(Context context, String appId) {
		PushConfig config = new PushConfig();
		config.context = context;
		config.appId = appId;
		return config;
	}
}
