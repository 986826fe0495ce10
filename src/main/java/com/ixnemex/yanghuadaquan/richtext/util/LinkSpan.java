/*
 * Clickable span that draws its text in colour #4D7399 with no underline; its onClick does
 * nothing.
 */
package com.ixnemex.yanghuadaquan.richtext.util;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class LinkSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies the default link styling first, and the two lines below then
        // override it.
        super.updateDrawState(ds);
        int color = Color.parseColor("#4D7399");
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {

    }
}
