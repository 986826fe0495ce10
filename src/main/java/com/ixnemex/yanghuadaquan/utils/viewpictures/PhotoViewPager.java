/*
 * A ViewPager for the picture viewer whose intercept step catches IllegalArgumentException and
 * returns false. The event is then left to the child page and not intercepted.
 */
package com.ixnemex.yanghuadaquan.utils.viewpictures;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 看大图的 ViewPager：多指缩放时 ViewPager 可能抛 IllegalArgumentException，忽略该次触摸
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
            return false;
        }
    }
}
