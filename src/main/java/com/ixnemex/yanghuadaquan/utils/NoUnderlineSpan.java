/*
 * UnderlineSpan subclass that draws text in a fixed colour with underlining turned off. setSpan
 * lays one over the range of each ClickableSpan in a TextView.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

/**
 * 去掉 TextView 里链接的下划线并改色
 */
public class NoUnderlineSpan extends UnderlineSpan {

    private final int color;

    /**
     * The constructor is private, so instances are only created inside setSpan, one for each link.
     */
    private NoUnderlineSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        // Turning underlining off in updateDrawState is what removes the link underline within
        // this span's range.
        ds.setUnderlineText(false);
    }

    public static void setSpan(TextView textView, int colorId) {
        // Text that is not Spannable cannot take new spans, so it is left as it is.
        if (!(textView.getText() instanceof Spannable)) {
            return;
        }
        Spannable text = (Spannable) textView.getText();
        int color = textView.getResources().getColor(colorId);
        // Only links that exist at call time are covered; call this after the text and its links
        // are set.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            text.setSpan(new NoUnderlineSpan(color), text.getSpanStart(span), text.getSpanEnd(span),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
