/*
 * Stand-in for the maker's local push library: each push is an AlarmManager alarm that
 * LocalPushReceiver turns into a notification, and is listed in the app's preferences until it
 * is cancelled.
 */
package kr.co.sysavan.sspush;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SSLocalPush {
	private static final String PREFS = "sspush_local";

	public static void addLocalPush(Context context, int id, Calendar time, String message, String extra) {
		JSONObject data = new JSONObject();
		try {
			data.put("id", id);
			data.put("time", time.getTimeInMillis());
			data.put("message", message);
			data.put("extra", extra);
		} catch (JSONException e) {
			Log.e("SSLocalPush", "bad push " + id, e);
			return;
		}
		Intent intent = new Intent(context, LocalPushReceiver.class)
				.putExtra("id", id).putExtra("message", message).putExtra("extra", extra);
		alarms(context).set(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pendingIntent(context, id, intent));
		prefs(context).edit().putString(String.valueOf(id), data.toString()).commit();
	}

	public static void cancelLocalPush(Context context, int id) {
		alarms(context).cancel(pendingIntent(context, id, new Intent(context, LocalPushReceiver.class)));
		prefs(context).edit().remove(String.valueOf(id)).commit();
	}

	/** The listed pushes, by id. */
	public static List<LocalPushItem> getLocalPushList(Context context) {
		List<LocalPushItem> list = new ArrayList<LocalPushItem>();
		TreeMap<Integer, String> byId = new TreeMap<Integer, String>();
		for (Map.Entry<String, ?> item : prefs(context).getAll().entrySet()) {
			byId.put(Integer.valueOf(item.getKey()), (String) item.getValue());
		}
		for (String json : byId.values()) {
			try {
				list.add(new LocalPushItem(new JSONObject(json)));
			} catch (JSONException e) {
				Log.e("SSLocalPush", "bad item " + json, e);
			}
		}
		return list;
	}

	private static PendingIntent pendingIntent(Context context, int id, Intent intent) {
		return PendingIntent.getBroadcast(context, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	private static AlarmManager alarms(Context context) {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
