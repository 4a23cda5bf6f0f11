/*
 * Checks the flip animations by recording, through a Camera shadow, every Y turn and Z depth that
 * RotationAnimation hands to its camera. Flip and FlipAnimator run on the main looper, and their
 * frames are read back as rounds of two half turns. The last test calls applyTransformation
 * directly to check the centre handling against a fixed camera matrix. setUp empties the recorded
 * lists because they are static and would otherwise carry frames from earlier tests.
 */
package kr.co.sysavan.talkingiap.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.b.a.ResourceIds;

/** Robolectric draws each animation through to its end in one idle; the camera records each frame. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlipTest.RecordingCamera.class)
public class FlipTest {

	/** The host's Camera does no 3D work: this one records the turns and depths it is given. */
	@Implements(Camera.class)
	public static class RecordingCamera {
		/**
		 * Static, so the camera inside RotationAnimation, which the test never holds, writes to
		 * lists the assertions can read. Each frame adds one entry to each list.
		 */
		static final List<Float> degrees = new ArrayList<Float>();
		static final List<Float> depths = new ArrayList<Float>();

		@Implementation
		protected void rotateY(float deg) {
			degrees.add(deg);
		}

		@Implementation
		protected void translate(float x, float y, float z) {
			depths.add(z);
		}

		@Implementation
		protected void getMatrix(Matrix matrix) {
			// A fixed half scale replaces the 3D matrix, so only the centre translations
			// RotationAnimation adds around it are tested.
			matrix.setScale(0.5f, 0.5f);
		}
	}

	@Before
	public void setUp() {
		RecordingCamera.degrees.clear();
		RecordingCamera.depths.clear();
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** One round: 0 to 90 degrees moving back, then 270 to 360 coming forward; or none at all. */
	private static void assertRounds(int rounds) {
		List<Float> d = RecordingCamera.degrees;
		List<Float> z = RecordingCamera.depths;
		// Zero rounds means no frames were recorded at all since the last call.
		assertEquals(rounds == 0, d.isEmpty());
		if (rounds > 0) {
			// The second half starts at 270 degrees. The frame just before it is the first half's
			// last one: 90 degrees at depth 90, with depth having grown from 0.
			int turn = d.indexOf(270f);
			assertEquals(0f, d.get(0), 0);
			assertEquals(0f, z.get(0), 0);
			assertEquals(90f, d.get(turn - 1), 0);
			assertEquals(90f, z.get(turn - 1), 0);
			// The second half runs in reverse, so it starts at full depth 90 and ends at depth 0
			// and 360 degrees.
			assertEquals(90f, z.get(turn), 0);
			assertEquals(360f, d.get(d.size() - 1), 0);
			assertEquals(0f, z.get(z.size() - 1), 0);
		}
		// Clearing here means each call sees only the frames recorded since the previous call.
		d.clear();
		z.clear();
	}

	private static void assertShown(View shown, View hidden) {
		assertEquals(View.VISIBLE, shown.getVisibility());
		assertEquals(View.GONE, hidden.getVisibility());
	}

	@Test
	public void flipScreenTurnsBetweenItsTwoViewsRoundAfterRound() {
		Activity flip = Robolectric.buildActivity(Flip.class).setup().get();
		View front = flip.findViewById(ResourceIds.Ids.rotate);
		View back = flip.findViewById(ResourceIds.Ids.rotate2);

		// Flip pauses between rounds. No round runs in the next 900 ms, but the following one has
		// run by 1100 ms.
		for (int round = 0; round < 3; round++) {
			assertRounds(1);
			// After each round the back view is visible and the front view is GONE.
			assertShown(back, front);
			// The rotation is applied to the rlMain container, not to either child view.
			assertTrue(flip.findViewById(ResourceIds.Ids.rlMain).getAnimation() instanceof RotationAnimation);
			idle(900);
			assertRounds(0);
			idle(200);
		}
	}

	@Test
	public void flipAnimatorLoopsUntilToldToSettle() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout container = new FrameLayout(activity);
		ImageView front = new ImageView(activity);
		ImageView back = new ImageView(activity);
		container.addView(front);
		container.addView(back);
		activity.setContentView(container);
		FlipAnimator animator = new FlipAnimator().getInstance();
		animator.setViews(container, front, back);
		animator.startFlip(true);
		// The animator is a Runnable, so posting it to the container starts its first round on the
		// next idle.
		container.post(animator);

		idle(10);
		assertRounds(1);
		assertShown(back, front);
		// While loop is set, another full round runs in each 1100 ms and leaves back showing.
		idle(1100);
		assertRounds(1);
		assertShown(back, front);

		// Once loop is cleared, one more round still runs, leaving both views visible, and none
		// follows within 3 s.
		animator.setLoop(false);
		idle(1100);
		assertRounds(1);
		assertEquals(View.VISIBLE, front.getVisibility());
		assertEquals(View.VISIBLE, back.getVisibility());
		idle(3000);
		assertRounds(0);
	}

	@Test
	public void rotationTurnsAboutTheGivenCentre() {
		// These are the second half's values: 270 to 360 degrees, centre (50, 100), depth 90,
		// shrinking. At time 0.5 that gives 270 + 90 * 0.5 = 315 degrees and 90 * (1 - 0.5) = 45
		// depth.
		RotationAnimation animation = new RotationAnimation(270, 360, 50, 100, 90, true);
		animation.initialize(100, 200, 100, 200);
		Transformation t = new Transformation();
		animation.applyTransformation(0.5f, t);

		assertEquals(315f, RecordingCamera.degrees.get(0), 0);
		assertEquals(45f, RecordingCamera.depths.get(0), 0);
		// The centre (50, 100) must map to itself. The origin, scaled by 0.5 about the centre,
		// maps to (50 - 25, 100 - 50) = (25, 50).
		float[] points = { 50, 100, 0, 0 };
		t.getMatrix().mapPoints(points);
		assertEquals(50, points[0], 0.01);
		assertEquals(100, points[1], 0.01);
		assertEquals(25, points[2], 0.01);
		assertEquals(50, points[3], 0.01);
	}
}
