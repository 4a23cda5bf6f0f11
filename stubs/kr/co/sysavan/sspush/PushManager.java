/*
 * Stand-in for the maker's push library. Remote push is a server and is not rebuilt: the
 * configuration is kept, and notifications are cleared through the NotificationManager.
 */
package kr.co.sysavan.sspush;

import android.app.NotificationManager;
import android.content.Context;

public class PushManager {
	private static PushConfig config;

	public static void configure(PushConfig pushConfig) {
		config = pushConfig;
	}

	public static PushConfig getConfig() {
		return config;
	}

	public static void clearNotifications(Context context, int id) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
	}
}
