/*
 * Drives the Intro activity under Robolectric. Launching it records the push message, raises the
 * run count and schedules four local pushes. After either a still image or a video, it starts
 * Talking and finishes. The still path is taken when no surface has been created. The video path
 * needs the surface callbacks fired by hand and the size-changed listener invoked through
 * reflection. assertCover pins how the cover and surface are sized and offset on three screen
 * sizes.
 */
package kr.co.sysavan.talkingiap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import com.b.a.ResourceIds;

import kr.co.sysavan.sspush.LocalPushItem;
import kr.co.sysavan.sspush.SSLocalPush;
import kr.co.sysavan.talkingiap.lib.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

	/**
	 * Moves the main looper's clock forward by ms and runs every posted message due within that
	 * span. This is how the tests let Intro's delayed work happen.
	 */
	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * The hand-over expected on every path: Talking is started with clear-top and single-top set
	 * and no other flag, and Intro is finishing.
	 */
	private static void assertOpensTalking(Intro intro) {
		Intent next = shadowOf(intro).getNextStartedActivity();
		assertEquals(Talking.class.getName(), next.getComponent().getClassName());
		// getFlags is compared for equality, so any extra flag added to the intent fails this
		// check.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, next.getFlags());
		assertTrue(intro.isFinishing());
	}

	@Test
	public void introReadsPushCountsRunSchedulesPushesAndHandsOverToTalking() {
		Intent launch = new Intent(RuntimeEnvironment.getApplication(), Intro.class).putExtra("push_msg", "hello");
		Intro intro = Robolectric.buildActivity(Intro.class, launch).setup().get();

		assertEquals("hello", TalkingConfig.pushMessage);
		// A fresh app reads a run count of 1 (see LocalPushTest), so 2 means Intro's start added
		// exactly one run.
		assertEquals(2, AppUtils.getRunCount());
		List<Integer> ids = new ArrayList<Integer>();
		// Collects the id stored in each listed push's data, in the order the list returns them.
		for (LocalPushItem item : SSLocalPush.getLocalPushList(intro)) {
			ids.add(item.getData().optInt("id"));
		}
		// These are the three daily pushes and the weekly one that LocalPushTest checks in detail.
		assertEquals(List.of(2001, 2002, 2003, 2004), ids);
		// Back is not consumed while the intro runs: onKeyDown returns false for it.
		assertFalse(intro.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

		idle(500);
		// No surface: the still image is shown instead of the video.
		assertEquals(View.VISIBLE, intro.findViewById(ResourceIds.Ids.IntroCoverImageView).getVisibility());
		// Within 3.5 s of start, the still path has already opened Talking.
		idle(3000);
		assertOpensTalking(intro);
	}

	@Test
	public void videoPlaysOnceTheSurfaceExistsAndItsEndOpensTalking() {
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Every data source reports a 1000 ms length and prepares with no delay, so the video ends
		// inside the 1.5 s idled below.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Keeps each MediaPlayer created while Intro runs, so the test can reach the first one.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
		SurfaceView surface = intro.findViewById(ResourceIds.Ids.IntroSurfaceView);
		// Robolectric's fake holder never creates a surface by itself. Firing surfaceCreated on
		// every registered callback simulates the window making one.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
		}

		idle(500);
		// This is the first player created. With no preparation delay it is already prepared after
		// 500 ms.
		MediaPlayer player = players.get(0);
		assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(player).getState());
		// Playback starts once the video size is known.
		ReflectionHelpers.<MediaPlayer.OnVideoSizeChangedListener>getField(player, "mOnVideoSizeChangedListener")
				.onVideoSizeChanged(player, 360, 640);
		// Once playback has started, the still cover is taken away with GONE.
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
		assertEquals(View.GONE, intro.findViewById(ResourceIds.Ids.IntroCoverImageView).getVisibility());

		// 1500 ms covers the 1000 ms video, so its completion is what hands over to Talking.
		idle(1500);
		assertOpensTalking(intro);
	}

	/** The cover's and surface's size and margins, and the assets chosen. */
	private static void assertCover(int width, int height, int topMargin, int leftMargin, int still, int video) {
		// Each call builds a fresh Intro on the screen set by the calling test's qualifiers. It
		// lets 500 ms pass before reading any sizes.
		Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
		idle(500);
		ImageView cover = intro.findViewById(ResourceIds.Ids.IntroCoverImageView);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cover.getLayoutParams();
		assertEquals(width, lp.width);
		assertEquals(height, lp.height);
		assertEquals(topMargin, lp.topMargin);
		assertEquals(leftMargin, lp.leftMargin);
		// LayoutParams does not override equals, so this asserts that the surface holds the very
		// same params object as the cover. The video therefore lands exactly where the still does.
		assertEquals(lp, intro.findViewById(ResourceIds.Ids.IntroSurfaceView).getLayoutParams());
		// introStillRes and introVideoRes are the asset ids Intro picked for this screen.
		assertEquals(still, intro.introStillRes);
		assertEquals(video, intro.introVideoRes);
		assertTrue(cover.getDrawable() instanceof BitmapDrawable);
	}

	/**
	 * The top margin is (470 - 568) / 2 = -49. The cover fills the 320 px width, so its left
	 * margin is 0.
	 */
	@Test
	public void smallScreenTakesThe360x640AssetsCroppedToTheScreen() {
		// 320x470 px: 640 * 320/360 = 568 high, centred.
		assertCover(320, 568, -49, 0, ResourceIds.Drawables.intro_still_360x640, ResourceIds.Raws.intro_360x640);
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void screenOver1200PxTakesThe1080x1920Assets() {
		// 360x640 dp at xxhdpi is 1080x1920 px, the asset's own size. So it is shown unscaled with
		// no offsets.
		assertCover(1080, 1920, 0, 0, ResourceIds.Drawables.intro_still_1080x1920, ResourceIds.Raws.intro_1080x1920);
	}

	/**
	 * 800 dp at xxhdpi is 2400 px high. The left margin is (1080 - 1350) / 2 = -135, and the top
	 * margin is 0 because the asset fills the height.
	 */
	@Test
	@Config(qualifiers = "w360dp-h800dp-xxhdpi")
	public void screenTallerThan9By16IsCoveredByTheAssetScaledToItsHeight() {
		// 1080x2400 px: the 1080x1920 asset at 2400/1920 = 1.25 is 1350x2400, centred across.
		assertCover(1350, 2400, 0, -135, ResourceIds.Drawables.intro_still_1080x1920, ResourceIds.Raws.intro_1080x1920);
	}
}
