package com.ixnemex.yanghuadaquan.fragment_faxian;

import android.graphics.Color;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 点击评论/点赞里的名字时给名字加背景色，点在别处时给整条加背景色；抬起后恢复
 */
public class FuZhuCircleMovementMethod extends LinkMovementMethod {

    private final int textViewBgColor;
    /**
     * One span instance is reused. removeSpan on up or cancel removes exactly what down added, and
     * a new down moves it instead of adding a second one.
     */
    private final BackgroundColorSpan spanBg;

    public FuZhuCircleMovementMethod(int textViewBgColor, int clickableSpanBgColor) {
        this.textViewBgColor = textViewBgColor;
        this.spanBg = new BackgroundColorSpan(clickableSpanBgColor);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // The touch point is converted to layout coordinates by removing padding and adding
            // scroll. This gives the character offset under the finger.
            int line = widget.getLayout().getLineForVertical((int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY());
            int off = widget.getLayout().getOffsetForHorizontal(line, event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX());
            ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
            if (spans.length > 0) {
                // Only the first clickable span at that offset is highlighted.
                buffer.setSpan(spanBg, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                widget.setBackgroundColor(textViewBgColor);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            buffer.removeSpan(spanBg);
            // Always resets to transparent, not to any earlier background.
            widget.setBackgroundColor(Color.TRANSPARENT);
        }
        // The parent still runs, so the span's click still fires.
        return super.onTouchEvent(widget, buffer, event);
    }
}
