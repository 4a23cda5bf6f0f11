/*
 * Checks local push scheduling in AppUtils against the pushes SSLocalPush lists and the alarms
 * Robolectric records. A plain schedule gives three daily pushes, ids 2001 to 2003, on the three
 * days after install at the install hour, plus a weekly push, 2004, at 19:00 seven days on. The
 * Christmas season puts fixed dates at 10:00 on the first three ids and leaves the weekly push
 * alone. Each push time is checked against a one-hour window around its hour. Tests also cover a
 * stored install date, rescheduling, the run count and the review flag.
 */
package kr.co.sysavan.talkingiap.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TreeMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import com.b.a.ResourceIds;

import kr.co.sysavan.sspush.LocalPushItem;
import kr.co.sysavan.sspush.SSLocalPush;
import kr.co.sysavan.talkingiap.TalkingConfig;

@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {
	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;

	private Application app;
	private ShadowAlarmManager alarms;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		AppUtils.init(app);
		// Alarms are read through the shadow, so the test sees every alarm set and can fire one by
		// hand.
		alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	/**
	 * Keyed by the id inside each push's data. The TreeMap keeps ids ascending, which the
	 * key-order check in the stored-date test relies on.
	 */
	private Map<Integer, JSONObject> pushes() {
		Map<Integer, JSONObject> byId = new TreeMap<Integer, JSONObject>();
		for (LocalPushItem item : SSLocalPush.getLocalPushList(app)) {
			byId.put(item.getData().optInt("id"), item.getData());
		}
		return byId;
	}

	private List<String> texts(int arrayId) {
		return Arrays.asList(app.getResources().getStringArray(arrayId));
	}

	/** The push is listed with a time in [from, from + 59 min] and the given text. */
	private static void assertPush(JSONObject push, long from, String text) {
		long time = push.optLong("time");
		// The window's upper bound, from + HOUR, is exclusive.
		assertTrue(push + " at " + new Date(from), time >= from && time < from + HOUR);
		assertEquals(text, push.optString("message"));
	}

	/** hour:00 of the given day, less 30 minutes: the start of a push's random window. */
	private static long windowStart(Calendar day, int hour) {
		Calendar c = (Calendar) day.clone();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		// Example: hour 19 gives 18:30, so a push is accepted from 18:30 up to but not including
		// 19:30.
		return c.getTimeInMillis() - 30 * MINUTE;
	}

	@Test
	public void freshInstallSchedulesThreeDailyPushesAndOneWeeklyPushThatNotify() throws Exception {
		long now = System.currentTimeMillis();
		// In a fresh app nothing is stored yet, so scheduling records the current time as the
		// install date.
		AppUtils.scheduleLocalPush(AppUtils.PushSeason.NONE);

		Calendar install = Calendar.getInstance();
		install.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(AppUtils.getInstallDate()));
		// The stored date keeps only whole seconds, so it is checked to within 2 s of now.
		assertTrue(Math.abs(install.getTimeInMillis() - now) < 2000);
		Map<Integer, JSONObject> pushes = pushes();
		assertEquals(4, pushes.size());
		for (int i = 0; i < 3; i++) {
			// Push 2001 + i falls i + 1 days after install at the install hour and carries text i
			// of localpush1.
			install.add(Calendar.DAY_OF_YEAR, 1);
			assertPush(pushes.get(2001 + i), windowStart(install, install.get(Calendar.HOUR_OF_DAY)),
					texts(ResourceIds.Pushes.localpush1).get(i));
		}
		// The weekly push is seven days from now at 19:00. Its text may be any entry of
		// localpush2.
		Calendar week = Calendar.getInstance();
		week.add(Calendar.DAY_OF_YEAR, 7);
		JSONObject weekly = pushes.get(2004);
		assertTrue(texts(ResourceIds.Pushes.localpush2).contains(weekly.optString("message")));
		assertPush(weekly, windowStart(week, 19), weekly.optString("message"));

		assertEquals(4, alarms.getScheduledAlarms().size());
		// The earliest alarm is the first daily push. Firing it and idling posts notification 2001
		// with that push's text.
		ShadowAlarmManager.ScheduledAlarm first = alarms.peekNextScheduledAlarm();
		assertEquals(pushes.get(2001).optLong("time"), first.getTriggerAtMs());
		alarms.fireAlarm(first);
		shadowOf(Looper.getMainLooper()).idle();
		Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(2001);
		assertEquals(texts(ResourceIds.Pushes.localpush1).get(0),
				shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void christmasSchedulesOnlyFutureSeasonalDatesAndKeepsTheWeeklyPush() {
		// A plain schedule runs first, so the weekly time can be compared after the seasonal one.
		AppUtils.scheduleLocalPush(AppUtils.PushSeason.NONE);
		long weekly = pushes().get(2004).optLong("time");
		long now = System.currentTimeMillis();
		AppUtils.scheduleLocalPush(AppUtils.PushSeason.CHRISTMAS);

		Calendar today = Calendar.getInstance();
		// January 1 counts in the current year only on that day itself. On any other day the next
		// year's date is expected.
		boolean newYearsDay = today.get(Calendar.MONTH) == Calendar.JANUARY && today.get(Calendar.DAY_OF_MONTH) == 1;
		int[][] dates = { { 0, Calendar.DECEMBER, 1 }, { 0, Calendar.DECEMBER, 25 },
				{ newYearsDay ? 0 : 1, Calendar.JANUARY, 1 } };
		Map<Integer, JSONObject> pushes = pushes();
		for (int i = 0; i < 3; i++) {
			Calendar day = Calendar.getInstance();
			day.set(today.get(Calendar.YEAR) + dates[i][0], dates[i][1], dates[i][2]);
			long from = windowStart(day, 10);
			// A date whose whole window lies in the past must not be scheduled. A window that
			// contains now is left unchecked.
			if (from + HOUR <= now) {
				assertNull(pushes.get(2001 + i));
			} else if (from > now) {
				assertPush(pushes.get(2001 + i), from, texts(ResourceIds.Pushes.seasonalpush).get(i));
			}
		}
		// The seasonal schedule leaves the weekly push time unchanged.
		assertEquals(weekly, pushes.get(2004).optLong("time"));
	}

	@Test
	public void reschedulingCancelsAndAddsTheSameIdsAndNoSeasonAddsNothing() {
		// A null season schedules nothing at all.
		AppUtils.scheduleLocalPush(null);
		assertTrue(pushes().isEmpty());

		AppUtils.scheduleLocalPush(AppUtils.PushSeason.NONE);
		AppUtils.scheduleLocalPush(AppUtils.PushSeason.NONE);

		// Scheduling twice still leaves four pushes and four alarms. The same ids are replaced
		// rather than added a second time.
		assertEquals(4, pushes().size());
		assertEquals(4, alarms.getScheduledAlarms().size());
	}

	@Test
	public void storedInstallDateIsKeptWhenThePushFlagIsSet() {
		Calendar install = Calendar.getInstance();
		// Install 36 h ago: the day-one push fell 12 h ago and is past, while the day-two push is
		// 12 h ahead.
		install.add(Calendar.HOUR_OF_DAY, -36);
		String stored = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(install.getTime());
		// The preferences file is named by appId. With ISSETPUSH set, INSTALLDATE is read back
		// rather than replaced.
		app.getSharedPreferences(TalkingConfig.appId, 0).edit()
				.putBoolean("ISSETPUSH", true).putString("INSTALLDATE", stored).commit();

		AppUtils.scheduleLocalPush(AppUtils.PushSeason.NONE);

		assertEquals(stored, AppUtils.getInstallDate());
		Map<Integer, JSONObject> pushes = pushes();
		// One day after install lies in the past and is skipped.
		assertEquals(Arrays.asList(2002, 2003, 2004), Arrays.asList(pushes.keySet().toArray()));
		install.add(Calendar.DAY_OF_YEAR, 2);
		assertPush(pushes.get(2002), windowStart(install, install.get(Calendar.HOUR_OF_DAY)),
				texts(ResourceIds.Pushes.localpush1).get(1));
	}

	@Test
	public void runCountAndReviewFlagAreRecorded() {
		// A fresh app reads a run count of 1 before any increment.
		assertEquals(1, AppUtils.getRunCount());
		AppUtils.incrementRunCount();
		AppUtils.incrementRunCount();
		assertEquals(3, AppUtils.getRunCount());

		assertFalse(AppUtils.isReviewWritten());
		AppUtils.saveReviewFlag(true);
		assertTrue(AppUtils.isReviewWritten());
	}
}
