/*
 * Adds only the two-argument constructor that layout inflation uses, passing context and
 * attributes straight to CustomRoundAngleImageView.
 */
package com.ixnemex.yanghuadaquan.wedgit;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角图片（同 CustomRoundAngleImageView）
 */
public class RoundImageView extends CustomRoundAngleImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
