/*
 * Checks the launch paths in the lib package: the recommend grid adapter, AppLauncher, the store
 * launcher for each store type, the version label and the TTS time event. Each test starts from a
 * plain activity with AppUtils initialised on its application. It reads started intents from the
 * application's shadow and the newest event from EventTracker. TalkingConfig and the singletons
 * are shared state, so each test sets the store, appId and targets it relies on before acting.
 */
package kr.co.sysavan.talkingiap.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

import com.b.a.ResourceIds;

import kr.co.sysavan.ssiap.IapManager.StoreType;
import kr.co.sysavan.sspatcher.EventTracker;
import kr.co.sysavan.sspatcher.ResourceCache;
import kr.co.sysavan.talkingiap.TalkingConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchersTest {
	private Activity activity;
	private Application app;

	@Before
	public void setUp() {
		// Robolectric gives each test a fresh application, so AppUtils is initialised again on
		// that application every time.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		app = activity.getApplication();
		AppUtils.init(app);
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Each call removes the next started intent from the queue. A second call returns the one
	 * after it, or null when none is left.
	 */
	private Intent started() {
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Returns the newest event EventTracker holds. It throws if no event has been sent yet.
	 */
	private static String lastEvent() {
		List<String> events = EventTracker.getInstance().getEvents();
		return events.get(events.size() - 1);
	}

	/**
	 * Entry i gets label appI, package com.example.appI, the class Main inside that package and a
	 * market url for the same id.
	 */
	private static EntryStore.Entry entry(int i, boolean enabled, String iconUrl) {
		EntryStore.Entry entry = new EntryStore.Entry();
		entry.label = "app" + i;
		entry.packageName = "com.example.app" + i;
		entry.path = "com.example.app" + i + ".Main";
		entry.url = "market://details?id=com.example.app" + i;
		entry.iconUrl = iconUrl;
		entry.enabled = enabled;
		return entry;
	}

	@Test
	public void recommendGridShowsSixEntriesAPageAndLaunchesOrOpensTheStore() throws Exception {
		String iconUrl = "http://example.com/icon.png";
		// Writes a 3x3 PNG at the cache's local path for the icon url, so entry 0's icon is
		// already in the cache.
		try (FileOutputStream out = new FileOutputStream(ResourceCache.getInstance().getLocalPath(iconUrl))) {
			Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		EntryStore store = new EntryStore().getInstance();
		store.clear();
		for (int i = 0; i < 8; i++) {
			// Eight entries: entries 1 and 7 are disabled, and only entry 0 has an icon url.
			store.add(entry(i, i != 1 && i != 7, i == 0 ? iconUrl : null));
		}
		RecommendAdapter adapter = new RecommendAdapter(activity);
		GridView grid = new GridView(activity);
		// With six entries a page, page 1 starts at entry 6. So its cell 0 is app6, and cell 5
		// lies past the last entry.
		adapter.setPage(1);
		View first = adapter.getView(0, null, grid);
		View last = adapter.getView(5, null, grid);
		adapter.setPage(0);
		View cached = adapter.getView(0, null, grid);
		View empty = adapter.getView(1, null, grid);

		// getCount is six for page 0, a full page.
		assertEquals(6, adapter.getCount());
		assertEquals("app6", ((TextView) first.findViewById(ResourceIds.Ids.item_label)).getText().toString());
		// The badge is hidden for enabled entry 6 and for a cell past the end. It is shown for
		// disabled entry 1.
		assertEquals(View.GONE, first.findViewById(ResourceIds.Ids.item_badge).getVisibility());
		assertEquals(View.GONE, last.findViewById(ResourceIds.Ids.item_badge).getVisibility());
		assertEquals(View.VISIBLE, empty.findViewById(ResourceIds.Ids.item_badge).getVisibility());
		// Entry 0 shows the cached 3 px wide bitmap. Entry 1 has no icon url and shows a 96 px
		// wide bitmap.
		assertEquals(3, iconWidth(cached));
		assertEquals(96, iconWidth(empty));

		// Clicking a disabled entry opens its market url and sends talking_appstore. Clicking an
		// enabled one starts its class with NEW_TASK, sends talking_appjump and kills the process.
		empty.findViewById(ResourceIds.Ids.item_label).performClick();
		assertEquals(Uri.parse("market://details?id=com.example.app1"), started().getData());
		assertEquals("talking_appstore", lastEvent());
		cached.findViewById(ResourceIds.Ids.item_image).performClick();
		Intent launch = started();
		assertEquals(new ComponentName("com.example.app0", "com.example.app0.Main"), launch.getComponent());
		assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals("talking_appjump", lastEvent());
		// Robolectric's process shadow only records the kill, so the test keeps running.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	private static int iconWidth(View cell) {
		ImageView icon = cell.findViewById(ResourceIds.Ids.item_image);
		return ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void appLauncherStartsAnInstalledAppElseOpensItsStore() {
		AppLauncher launcher = AppLauncher.getInstance();
		// The app's own package is installed, so the launcher starts it. The class started is that
		// package's launch activity, Intro.
		launcher.setTargets(app.getPackageName(), null, "market://details?id=x");
		assertTrue(launcher.isInstalled(activity));
		// The last argument is the prefix of the event name: santa_jump on launch and
		// santa_appstore on the store path.
		launcher.launchApp(activity, false, "santa");
		assertEquals("kr.co.sysavan.talkingiap.Intro", started().getComponent().getClassName());
		assertEquals("santa_jump", lastEvent());

		launcher.setTargets("com.example.none", "santa://open", "market://details?id=com.example.none");
		assertFalse(launcher.isInstalled(activity));
		launcher.launchApp(activity, false, "santa");
		assertEquals(Uri.parse("market://details?id=com.example.none"), started().getData());
		assertEquals("santa_appstore", lastEvent());

		// Through the store launcher when the store url is a bare id.
		TalkingConfig.store = StoreType.GoogleStoreV3;
		// A store url with no scheme goes through the store launcher, which starts the market url
		// only after a delay. Hence the idle before reading.
		launcher.setTargets("com.example.none", null, "com.example.none");
		launcher.launchApp(activity, false, "santa");
		idle(500);
		assertEquals(Uri.parse("market://details?id=com.example.none"), started().getData());

		// An app that answers the market url counts as installed, and its launcher is started.
		ResolveInfo answer = new ResolveInfo();
		answer.activityInfo = new ActivityInfo();
		answer.activityInfo.packageName = app.getPackageName();
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("santa://open")), answer);
		launcher.setTargets("com.example.none", "santa://open", "market://details?id=com.example.none");
		assertTrue(launcher.isInstalled(activity));
		launcher.launchApp(activity, false, "santa");
		assertEquals("kr.co.sysavan.talkingiap.Intro", started().getComponent().getClassName());
	}

	@Test
	public void storeLauncherOpensEachStoreOrItsWebPage() {
		// Each row holds the store type, the url opened when an app takes the store's scheme, and
		// the web url used otherwise.
		Object[][] stores = {
				{ StoreType.GoogleStoreV3, "market://details?id=OA1", "http://market.android.com/details?id=OA1" },
				{ StoreType.SKTStore, "tstore://PRODUCT_VIEW/001/0", "http://m.tstore.co.kr/userpoc/mp.jsp?pid=001" },
				{ StoreType.SamsungStore, "samsungapps://ProductDetail/com.pkg",
						"http://www.samsungapps.com/mercury/topApps/topAppsDetail.as?productId=OA1" },
				{ StoreType.NStore, "appstore://store?packageName=com.pkg",
						"http://m.nstore.naver.com/appstore/web/detail.nhn?originalProductId=OA1" } };
		// A browser handling http lets the web url resolve even while Robolectric checks
		// activities.
		ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
		for (Object[] store : stores) {
			TalkingConfig.store = (StoreType) store[0];
			// An empty product id opens nothing and returns false, for every store type.
			assertFalse(AppUtils.StoreLauncher.openStore(activity, "", "com.pkg"));
			for (int fallback = 1; fallback <= 2; fallback++) {
				// With activities checked, no app takes the store's scheme.
				shadowOf(app).checkActivities(fallback == 2);
				assertTrue(AppUtils.StoreLauncher.openStore(activity, "OA1", "com.pkg"));
				// openStore returns true at once, but the activity is started only after a delay
				// shorter than 500 ms.
				assertNull(started());
				idle(500);
				assertEquals(Uri.parse((String) store[fallback]), started().getData());
			}
		}
	}

	@Test
	public void versionLabelShowsStoreAndVersionAndHidesAfterTheDelay() {
		TextView label = new TextView(activity);
		TextView kept = new TextView(activity);
		// The store part of the label is read from appId at the moment of the call. That is why
		// appId is set just before each showVersion.
		TalkingConfig.appId = "santa_tstore";
		AppUtils.showVersion(label, 1000);
		TalkingConfig.appId = "googlemarket";
		// A delay of 0 never hides the label: it is still visible 5 s later.
		AppUtils.showVersion(kept, 0);

		assertEquals("Ver : tstore-1.0", label.getText().toString());
		assertEquals("Ver : unknown-1.0", kept.getText().toString());
		// The label hides exactly at the delay: still visible at 999 ms, GONE at 1000 ms.
		idle(999);
		assertEquals(View.VISIBLE, label.getVisibility());
		idle(1);
		assertEquals(View.GONE, label.getVisibility());
		idle(5000);
		assertEquals(View.VISIBLE, kept.getVisibility());
	}

	@Test
	public void ttsTimeIsSentInWholeSecondsFromTheSecondCall() throws Exception {
		// A lastTtsTime of 0 means there was no previous call. The first call only stores the
		// current time and sends no event.
		AppUtils.lastTtsTime = 0;
		int events = EventTracker.getInstance().getEvents().size();
		AppUtils.trackTtsTime();
		assertEquals(events, EventTracker.getInstance().getEvents().size());

		// Moving the stored time back 2500 ms makes the next call measure 2.5 s. That is sent as 2
		// whole seconds in stime, along with a time field.
		AppUtils.lastTtsTime -= 2500;
		AppUtils.trackTtsTime();
		JSONObject sent = new JSONObject(lastEvent());
		assertEquals("tts", sent.getString("event"));
		assertEquals(2, sent.getLong("stime"));
		assertTrue(sent.has("time"));
	}
}
