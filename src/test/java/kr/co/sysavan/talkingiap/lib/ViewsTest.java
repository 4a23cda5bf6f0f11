/*
 * Checks the paging and scaling views: BaseViewPager driving a PageControl's dots, and
 * ViewScaler.scaleView applied to a small view tree. setUp sets AppUtils' scale to the screen
 * against a 160x235 base. On the 320x470 px screen that makes both scales 2.
 */
package kr.co.sysavan.talkingiap.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		AppUtils.init(activity.getApplication());
		// The screen is 320x470 px.
		AppUtils.initScale(160, 235);
	}

	/**
	 * Three bare pages. The adapter adds and removes each page view from the container itself.
	 */
	private static class Pages extends PagerAdapter {
		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = new View(container.getContext());
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object page) {
			container.removeView((View) page);
		}

		@Override
		public boolean isViewFromObject(View view, Object page) {
			return view == page;
		}
	}

	/**
	 * Drags horizontally at y = 100 in five 10 ms steps, then lifts at toX. Going from 50 to 300
	 * moves right, which turns back one page.
	 */
	private static void drag(View view, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		for (int i = 1; i <= 5; i++) {
			float x = fromX + (toX - fromX) * i / 5;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, 100, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	/** The colour at the middle of dot i. */
	private static int dot(PageControl control, int i) {
		// Measuring with zero specs, which means unspecified, lets the control take its own size
		// before it is drawn to a bitmap.
		control.measure(0, 0);
		Bitmap bitmap = Bitmap.createBitmap(control.getMeasuredWidth(), control.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		control.draw(new Canvas(bitmap));
		// Dot i starts at x = 9 + 28i, and the sample is taken 5 px into it at y = 14. So dot 1 is
		// read at x = 42.
		return bitmap.getPixel(9 + 28 * i + 5, 14);
	}

	@Test
	public void indicatorCountsThePagesAndFollowsTheSelectedOne() {
		BaseViewPager pager = new BaseViewPager(activity);
		PageControl control = new PageControl(activity);
		pager.setPageControl(control);
		activity.setContentView(pager);
		// Setting the adapter is what tells the control the page count and selects page 0.
		pager.setAdapter(new Pages());
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(3, control.getPageSize());
		assertEquals(0, control.getCurrentPageIndex());
		// The inner pager's layout height is set to 1600 px on this screen, within a tolerance of
		// 1.
		assertEquals(1600, pager.getViewPager().getLayoutParams().height, 1);
		pager.setCurrentItem(2);
		assertEquals(2, control.getCurrentPageIndex());
		// Dragging right moves from page 2 back to page 1, and the control follows the drag as
		// well as setCurrentItem.
		drag(pager.getViewPager(), 50, 300);
		assertEquals(1, control.getCurrentPageIndex());

		control.measure(0, 0);
		// The measured size is 84x50 px for three dots.
		assertEquals(84, control.getMeasuredWidth());
		assertEquals(50, control.getMeasuredHeight());
		// Unselected dots draw grey, and the selected dot draws white.
		assertEquals(0xFF808080, dot(control, 0));
		assertEquals(0xFFFFFFFF, dot(control, 1));
		assertEquals(0xFF808080, dot(control, 2));
	}

	@Test
	public void scaleViewScalesDescendantsButNotTheRootNorMatchOrWrapSizes() {
		assertEquals(2.0f, AppUtils.getScaleX(), 0.001);
		assertEquals(2.0f, AppUtils.getScaleY(), 0.001);
		LinearLayout root = new LinearLayout(activity);
		root.setPadding(5, 5, 5, 5);
		TextView label = new TextView(activity);
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
		label.setPadding(2, 2, 2, 2);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(50, LinearLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(3, 3, 3, 3);
		root.addView(label, params);
		View wrapped = new View(activity);
		root.addView(wrapped, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 7));

		// With the flag false, the root's own padding is left alone while its children are scaled.
		ViewScaler.scaleView(2, 2, root, false);

		assertEquals(5, root.getPaddingLeft());
		assertEquals(4, label.getPaddingTop());
		// Fixed sizes and margins double: 50 becomes 100 and 3 becomes 6. MATCH_PARENT and
		// WRAP_CONTENT are left as they are.
		assertEquals(100, params.width);
		assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, params.height);
		assertEquals(6, params.leftMargin);
		assertEquals(6, params.bottomMargin);
		assertEquals(LinearLayout.LayoutParams.WRAP_CONTENT, wrapped.getLayoutParams().width);
		// Only the fixed height of the wrapped view doubles, from 7 to 14.
		assertEquals(14, wrapped.getLayoutParams().height);
		float grown = label.getTextSize();
		// The check is loose: the text size only has to land between 16 and 24 px.
		assertTrue(grown > 16 && grown < 24);

		// At half scale with the flag true, the root's padding 5 becomes 2 and the label's text
		// roughly halves.
		ViewScaler.scaleView(0.5f, 0.5f, root, true);
		assertEquals(2, root.getPaddingLeft());
		assertTrue(label.getTextSize() < grown * 0.6f && label.getTextSize() > grown * 0.4f);
	}
}
