/*
 * TextView that loads fonts/TextViewFont.ttf from assets on the first construction, caches the
 * Typeface in a static field, and applies it to every instance.
 */
package com.ixnemex.yanghuadaquan.wedgit.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 用应用自带字体 assets/fonts/TextViewFont.ttf 显示的 TextView（数字、验证码等）
 */
public class TextViewFont extends AppCompatTextView {

    /**
     * Shared by all instances and loaded only once.
     */
    private static Typeface typeface;

    public TextViewFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/TextViewFont.ttf");
        }
        setTypeface(typeface);
    }
}
