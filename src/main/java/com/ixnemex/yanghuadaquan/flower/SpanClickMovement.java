/*
 * Movement method that makes a TextView's ClickableSpans respond to taps with a pressed background
 * and ignores long presses. On ACTION_DOWN it finds the spans under the finger, selects and
 * highlights the first one, and records the time. ACTION_UP removes the highlight and clicks that
 * span only when the press lasted less than 500 ms. Every event except a long-press release is
 * also passed to Touch for scrolling.
 */
package com.ixnemex.yanghuadaquan.flower;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.BaseMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.MyApplication;

public class SpanClickMovement extends BaseMovementMethod {
    private boolean enabled = true;
    private long downTime;
    private BackgroundColorSpan highlightSpan;
    /**
     * ACTION_UP acts on the spans found by the ACTION_DOWN before it.
     */
    private ClickableSpan[] clickableSpans;
    private int normalColor; //点击事外背景
    private int pressedColor; //点击文字项目背景



    private void setTouchEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * True when the last press landed outside every clickable span.
     */
    public boolean isTouchEnabled() {
        return enabled;
    }

    public SpanClickMovement(int pressdColor, int normalColor) {
        this.normalColor = normalColor;
        this.pressedColor = pressdColor;
    }

    public SpanClickMovement() {
        normalColor = MyApplication.getContext().getResources().getColor(2131099899);
        pressedColor = MyApplication.getContext().getResources().getColor(2131099900);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable spannable, MotionEvent event) {

        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Turns view coordinates into text-layout coordinates by removing the padding and
            // adding the scroll, so the offset lookup matches the drawn text.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            clickableSpans = spannable.getSpans(off, off, ClickableSpan.class);
            if (clickableSpans.length > 0) {
                setTouchEnabled(false);

                // Only the first span at the offset is selected and highlighted, and later
                // clicked.
                Selection.setSelection(spannable, spannable.getSpanStart(clickableSpans[0]),spannable.getSpanEnd(clickableSpans[0]));

                highlightSpan = new BackgroundColorSpan(pressedColor);
                spannable.setSpan(highlightSpan, spannable.getSpanStart(clickableSpans[0]), spannable.getSpanEnd(clickableSpans[0]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                setTouchEnabled(true);
                widget.setBackgroundColor(normalColor);
            }
            downTime = System.currentTimeMillis();
        } else if (action == MotionEvent.ACTION_UP) {
            // Every release resets the highlight, the selection and the background, whether or not
            // a click follows.
            if (highlightSpan != null) spannable.removeSpan(highlightSpan);

            Selection.removeSelection(spannable);
            widget.setBackgroundResource(2131099899);
            if (clickableSpans.length > 0) {
                // 按下超过500毫秒视为长按，不触发点击
                if (System.currentTimeMillis() - downTime >= 500L) {
                    return true;
                }
                clickableSpans[0].onClick(widget);
            }
        } else if (action != MotionEvent.ACTION_MOVE) {
            // Cancel and any other action that is not a move also clear the highlight, so it does
            // not stay on screen.
            if (highlightSpan != null) spannable.removeSpan(highlightSpan);
            widget.setBackgroundResource(2131099899);
        }
        return Touch.onTouchEvent(widget, spannable, event);
    }
}
