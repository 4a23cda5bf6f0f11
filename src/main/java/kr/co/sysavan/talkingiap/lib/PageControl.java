/*
 * Page indicator drawn from two bitmaps, one for the current page and one for every other page.
 * BaseViewPager sets the page count and the current index through the PageIndicator methods, and
 * each call redraws the view.
 */
package kr.co.sysavan.talkingiap.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.b.a.ResourceIds;

public class PageControl extends View implements PageIndicator {
	private int pageIndex;
	private int pageSize;
	private Paint activePaint, inactivePaint;
	private Bitmap activeBitmap = BitmapFactory.decodeResource(
			getResources(), ResourceIds.Drawables.page_01);
	private Bitmap inactiveBitmap = BitmapFactory.decodeResource(
			getResources(), ResourceIds.Drawables.page_02);

	public PageControl(Context context) {
		super(context);
		initPaints();
	}

	public PageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	private final void initPaints() {
		activePaint = new Paint();
		activePaint.setAntiAlias(true);

		inactivePaint = new Paint();
		inactivePaint.setAntiAlias(true);
	}

	public int getCurrentPageIndex() {
		return pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float x = 9.0f;

		// Dots start 9 px in and sit 28 px apart, so 3 pages place them at x = 9, 37 and 65, each
		// bitmap drawn at its natural size.
		for (int i = 0; i < pageSize; i++) {
			if (pageIndex == i) {
				canvas.drawBitmap(activeBitmap, x, 9.0f, null);
			} else {
				canvas.drawBitmap(inactiveBitmap, x, 9.0f, null);
			}
			x+=28;
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored: width is 28 px per page (18 + 10), so 3 pages give 84,
		// and height is a fixed 50.
		int width = pageSize * 9 * 2;
		width += pageSize * 10;
		int height = 50;
		setMeasuredDimension(width, height);
	}

	@Override
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
		invalidate();
	}

	@Override
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
		invalidate();
	}
}
