/*
 * RelativeLayout that pairs a ViewPager with a page indicator under it and keeps the indicator on
 * the selected page. Each constructor builds the pager. An indicator must be attached with
 * setPageControl or addPageControl before setAdapter, which passes it the adapter's page count.
 */
package kr.co.sysavan.talkingiap.lib;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class BaseViewPager extends RelativeLayout {

	private ViewPager viewPager;
	private PageIndicator pageControl;

	public BaseViewPager(Context context) {
		super(context);
		initViewPager();
	}

	public BaseViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViewPager();
	}

	public BaseViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViewPager();
	}

	private final void initViewPager() {
		// Height is 800 units times AppUtils.getScaleY, so a factor of 1.5 gives 1200 px.
		int height = (int)(800 * AppUtils.getScaleY());
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		// Anchors the pager above the view whose id is 1, the id that addPageControl gives the
		// indicator.
		layout.addRule(RelativeLayout.ABOVE, 1);

		if (viewPager == null) {
			viewPager = new ViewPager(getContext());
		}
		viewPager.setLayoutParams(layout);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (pageControl != null)
					pageControl.setPageIndex(position);
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		
		viewPager.setOverScrollMode(OVER_SCROLL_NEVER);
		
		addView(viewPager);
	}

	public void addPageControl(PageIndicator view, int verb) {
		pageControl = view;
		View v = (View)view;
		// The indicator takes id 1 so the pager's ABOVE rule can find it. Its box is a fixed
		// 500x500, placed by the verb rule and centred horizontally.
		v.setId(1);
		
		RelativeLayout.LayoutParams layout;
		layout = new RelativeLayout.LayoutParams(500, 500);
		layout.addRule(verb);
		layout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		v.setLayoutParams(layout);
		super.addView(v);
	}

	public ViewPager getViewPager() {
		return viewPager;
	}
	
	public void setAdapter(PagerAdapter pagerAdapter) {
		pageControl.setPageSize(pagerAdapter.getCount());
		viewPager.setAdapter(pagerAdapter);
		
		if (pagerAdapter.getCount() > 0) {
			viewPager.setCurrentItem(0);	
		}
	}
	
	public void setCurrentItem(int position) {
		viewPager.setCurrentItem(position);
	}
	
	public void setPageControl(PageIndicator pageControl) {
		addPageControl(pageControl, RelativeLayout.ALIGN_PARENT_BOTTOM);
	}
}
