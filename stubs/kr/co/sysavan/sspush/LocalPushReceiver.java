/*
 * Stand-in for the maker's local push library: when a push's alarm goes off, its message is shown
 * as a notification that opens the app with the message as "push_msg".
 */
package kr.co.sysavan.sspush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LocalPushReceiver extends BroadcastReceiver {
	private static final String CHANNEL = "local_push";

	@Override
	public void onReceive(Context context, Intent intent) {
		String message = intent.getStringExtra("message");
		CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel(CHANNEL, appName, NotificationManager.IMPORTANCE_DEFAULT));

		Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
				.putExtra("push_msg", message);
		Notification notification = new Notification.Builder(context, CHANNEL)
				.setSmallIcon(context.getApplicationInfo().icon)
				.setContentTitle(appName)
				.setContentText(message)
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE))
				.build();
		manager.notify(intent.getIntExtra("id", 0), notification);
	}
}
