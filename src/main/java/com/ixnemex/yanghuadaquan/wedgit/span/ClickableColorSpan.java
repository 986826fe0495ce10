/*
 * Clickable span base that draws its text in the color given at construction and never underlines
 * it; subclasses supply onClick.
 */
package com.ixnemex.yanghuadaquan.wedgit.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 指定颜色、无下划线的可点击文字
 */
public abstract class ClickableColorSpan extends ClickableSpan {

    private final int color;

    public ClickableColorSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
