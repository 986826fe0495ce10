/*
 * A ring showing progress out of 100: a grey full circle with a green arc drawn clockwise from the
 * top. Every change, set directly or by the animator, goes through setProgress, which notifies the
 * listener and redraws. animateProgress cancels any running animation and runs linearly from the
 * current value to the target. Pause and resume act on that same animator.
 */
package com.ixnemex.yanghuadaquan.wedgit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 环形进度（0..100），可按时长动画到目标值，并回报每次进度
 */
public class CircularProgressView extends View {

    public interface OnProgressListener {
        void onProgress(int progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private ValueAnimator animator;
    private OnProgressListener listener;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // 4dp stroke; onDraw insets the oval by this width so the stroke stays inside the view.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        if (listener != null) {
            listener.onProgress(progress);
        }
        invalidate();
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.listener = listener;
    }

    public void animateProgress(int target, long duration) {
        cancelAnimation();
        animator = ValueAnimator.ofInt(progress, target).setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            int value = (int) a.getAnimatedValue();
            // The int animator can report the same value on several frames; skipping repeats means
            // the listener hears each change once.
            if (value != progress) {
                setProgress(value);
            }
        });
        animator.start();
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public void pauseAnimation() {
        if (animator != null) {
            animator.pause();
        }
    }

    public void resumeAnimation() {
        if (animator != null) {
            animator.resume();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content 时取 48dp 见方，给定的尺寸照旧
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        // resolveSize keeps an exact size and caps the 48dp default by an at-most limit.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        RectF oval = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#3BB36B"));
        // Example: progress 25 sweeps 90 degrees, a quarter ring from 12 o'clock to 3 o'clock.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
    }
}
