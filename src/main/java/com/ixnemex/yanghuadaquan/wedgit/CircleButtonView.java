/*
 * A round capture button that tells a tap from a long press. On touch down it posts a runnable for
 * the system long-press timeout. If the runnable runs, longPressing turns on and the inner circle
 * shrinks and turns red; lifting then reports the end, and dragging outside first reports a
 * cancel. Lifting before the timeout removes the runnable and reports a short click.
 */
package com.ixnemex.yanghuadaquan.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 拍摄按钮：短按、长按开始、长按松开、长按中途移出取消
 */
public class CircleButtonView extends View {

    public interface OnShortClickListener {
        void onShortClick();
    }

    public interface OnLongPressListener {
        void onLongPressStart();

        void onLongPressEnd();

        void onLongPressCancel(int state);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnShortClickListener clickListener;
    private OnLongPressListener longPressListener;
    /**
     * True from the long-press timeout until lift, drag-out or cancel. onDraw and every touch
     * branch read it.
     */
    private boolean longPressing;
    /**
     * Set when a long press ends by dragging out, and cleared at each new touch down.
     */
    private boolean cancelled;
    private final Runnable longPress = () -> {
        longPressing = true;
        invalidate();
        if (longPressListener != null) {
            longPressListener.onLongPressStart();
        }
    };

    public CircleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCClickListener(OnShortClickListener listener) {
        clickListener = listener;
    }

    public void setOnLongCClickListener(OnLongPressListener listener) {
        longPressListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelled = false;
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                // Coordinates are relative to the view, so a finger exactly at x = getWidth still
                // counts as inside.
                boolean inside = event.getX() >= 0 && event.getX() <= getWidth()
                        && event.getY() >= 0 && event.getY() <= getHeight();
                if (longPressing && !inside) {
                    finish();
                    // Raised after finish has cleared longPressing, so the lift that follows
                    // matches neither the long-press branch nor the click branch.
                    cancelled = true;
                    if (longPressListener != null) {
                        longPressListener.onLongPressCancel(0);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (longPressing) {
                    finish();
                    if (longPressListener != null) {
                        longPressListener.onLongPressEnd();
                    }
                } else if (!cancelled) {
                    // Removes the pending runnable, so a tap shorter than the timeout never also
                    // starts a long press.
                    removeCallbacks(longPress);
                    if (clickListener != null) {
                        clickListener.onShortClick();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                if (longPressing && longPressListener != null) {
                    longPressListener.onLongPressCancel(0);
                }
                finish();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void finish() {
        longPressing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(Color.parseColor("#80FFFFFF"));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        paint.setColor(longPressing ? Color.RED : Color.WHITE);
        // Idle: a white inner circle at 0.75 of the radius. Long press: red at 0.5. Both sit on a
        // half-transparent white disc.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * (longPressing ? 0.5f : 0.75f), paint);
    }
}
