/*
 * Extends ScrollView only to report scrolling: each onScrollChanged call is passed on to one
 * optional listener, along with this view and the new and previous offsets.
 */
package com.ixnemex.yanghuadaquan.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    private OnScrollViewListener scrollListener;

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnScrollViewListener {
        /**
         * @param myScrollView 你自己定义的这个类
         * @param l            scrollview当前滑动的横坐标的位置
         * @param t            scrollview当前滑动的纵坐标的位置
         * @param oldl         scrollview上次滑动的横坐标的位置
         * @param oldt         scrollview上次滑动的纵坐标的位置
         */
        void onScrolled(MyScrollView myScrollView, int l, int t, int oldl, int oldt);
    }

    /**
     * Replaces any earlier listener. Passing null stops the forwarding, because onScrollChanged
     * checks for null.
     */
    public void setmOnScrollViewListenner(OnScrollViewListener l) {
        this.scrollListener = l;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base call runs first, so the listener sees the view after ScrollView has handled the
        // change.
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            scrollListener.onScrolled(this, l, t, oldl, oldt);
        }

    }

}
