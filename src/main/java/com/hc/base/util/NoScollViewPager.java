/*
 * A ViewPager whose swipe paging stays off unless setScroll(true) is called. While it is off, the
 * pager never intercepts touches and claims any touch that reaches it, so children still get their
 * events but drags never turn the page.
 */
package com.hc.base.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScollViewPager extends ViewPager {
	private boolean scrollEnabled=false;//默认关闭滑动效果
	public NoScollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScollViewPager(Context context) {
		super(context);
	}

	
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		
		
		return super.dispatchTouchEvent(ev);
	}



	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(scrollEnabled)
		return super.onInterceptTouchEvent(ev);
		// Not intercepting lets child views handle the gesture themselves.
		return false;
	}
	
	public void setScroll(boolean scrollble){
		scrollEnabled=scrollble;
	}
	
	
	@Override
	public boolean
	onTouchEvent(MotionEvent ev) {
		if(scrollEnabled)
			return super.onTouchEvent(ev);
		// Consumes the event without passing it on, so no swipe begins.
		return true;
		
	}
}
