/*
 * Clickable span base that only removes the underline and keeps whatever color the paint already
 * has.
 */
package com.ixnemex.yanghuadaquan.wedgit.topic;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 可点击文字，不加下划线、不改颜色（颜色另设）
 */
public abstract class ClickSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
