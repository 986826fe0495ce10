/*
 * A ViewPager whose swipe paging is off until setScrollble(true) and whose height can follow one
 * page. While paging is off, it never intercepts touches and claims any touch that reaches it, so
 * child views still get events but drags do not change the page. onMeasure measures the cached
 * view at pagePosition with no height limit and fixes the pager to that height.
 */
package com.hc.base.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CustomViewpager extends ViewPager {
	private int measuredHeight = 0;
	/**
	 * Keyed by page position; onMeasure reads the entry for pagePosition.
	 */
	private HashMap<Integer, View> viewCache = new LinkedHashMap<>();

	private int pagePosition;

	public CustomViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomViewpager(Context context) {
		super(context);
	}

	private boolean scrollable=false;
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {


		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (scrollable) {
			return super.onInterceptTouchEvent(ev);
		}

		return false;

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Example: with pagePosition 0 and one cached entry, 1 > 0 holds and page 0 is measured.
		if (viewCache.size() > pagePosition) {

			View view = viewCache.get(pagePosition);
			// Used as the height spec: UNSPECIFIED lets the page report the full height of its
			// content.
			int wSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			view.measure(widthMeasureSpec, wSpec);
			measuredHeight = view.getMeasuredHeight();
		}
		// Forces the pager to exactly that height once a page has been measured; until then the
		// parent's height spec is used as given.
		int hSpec = measuredHeight > 0
				? MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
				: heightMeasureSpec;
		super.onMeasure(widthMeasureSpec, hSpec);
	}


	public void setScrollble(boolean scrollable){
		this.scrollable = scrollable;
	}


	@Override
	public boolean
	onTouchEvent(MotionEvent ev) {
		if (scrollable) {
			return super.onTouchEvent(ev);
		}

		// Returning true consumes the gesture, and the page does not change.
		return true;

	}
}
