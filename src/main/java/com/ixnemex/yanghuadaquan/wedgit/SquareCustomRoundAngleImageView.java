/*
 * Measures the height under the same spec as the width, so with an exact width the image comes out
 * square; the rest is left to CustomRoundAngleImageView.
 */
package com.ixnemex.yanghuadaquan.wedgit;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 正方形（高 = 宽）圆角图片
 */
public class SquareCustomRoundAngleImageView extends CustomRoundAngleImageView {

    public SquareCustomRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
