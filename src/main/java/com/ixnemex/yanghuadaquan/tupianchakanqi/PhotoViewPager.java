/*
 * ViewPager whose only change is to swallow IllegalArgumentException while it intercepts touch
 * events.
 */
package com.ixnemex.yanghuadaquan.tupianchakanqi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 看图用的 ViewPager：多指缩放时 ViewPager 可能抛 IllegalArgumentException，这里忽略
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means the pager does not take this event, so it carries on to the
            // child view.
            return false;
        }
    }
}
