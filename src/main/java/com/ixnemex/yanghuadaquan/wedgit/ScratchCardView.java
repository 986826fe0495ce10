/*
 * Scratch-off cover that keeps an off-screen ARGB bitmap filled light grey, draws it in onDraw,
 * and erases along the finger's path with a CLEAR-mode round stroke. The bitmap is made on each
 * non-zero size change. reset repaints it and re-arms the end callback. When a finger lifts, a
 * sampled count of transparent pixels decides whether more than half is cleared, and the listener
 * is then told once until the next reset.
 */
package com.ixnemex.yanghuadaquan.wedgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 刮刮卡涂层：手指划过处擦除，擦掉过半时回调一次
 */
public class ScratchCardView extends View {

    public interface OnScratchEndListener {
        void onScratchEnd();
    }

    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap cover;
    private Canvas coverCanvas;
    private OnScratchEndListener listener;
    /**
     * Set once the end callback has fired; only reset clears it, so later gestures never report
     * again.
     */
    private boolean ended;

    public ScratchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eraser.setStyle(Paint.Style.STROKE);
        // Stroke width is 30 dp, converted to pixels with the screen density.
        eraser.setStrokeWidth(30 * getResources().getDisplayMetrics().density);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        // CLEAR makes every pixel the stroke covers fully transparent, which is what clearedRatio
        // counts.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setOnScratchEndListener(OnScratchEndListener listener) {
        this.listener = listener;
    }

    /**
     * 重新盖上涂层
     */
    public void reset() {
        ended = false;
        if (coverCanvas != null) {
            // Filling the whole bitmap grey covers earlier scratches. Before the first size change
            // there is no canvas, so only the flag is reset.
            coverCanvas.drawColor(Color.LTGRAY);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0) {
            // A fresh bitmap replaces the old one on each size change, so scratches made before a
            // resize are lost.
            cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            coverCanvas = new Canvas(cover);
            reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // ACTION_DOWN starts a new path. Every other action, moves and up alike, extends it
            // and redraws the whole path onto the bitmap.
            path.reset();
            path.moveTo(event.getX(), event.getY());
        } else {
            path.lineTo(event.getX(), event.getY());
            coverCanvas.drawPath(path, eraser);
            invalidate();
            // The ratio is checked only when the finger lifts and only while no end has been
            // reported.
            if (event.getAction() == MotionEvent.ACTION_UP && !ended && clearedRatio() > 0.5f) {
                ended = true;
                if (listener != null) {
                    listener.onScratchEnd();
                }
            }
        }
        // Returning true keeps the gesture's later move and up events coming to this view.
        return true;
    }

    private float clearedRatio() {
        int w = cover.getWidth(), h = cover.getHeight(), cleared = 0, total = 0;
        // Samples every 8th pixel in each direction: a 400×300 bitmap gives 50 × 38 = 1900
        // samples. A sample counts as cleared only when its ARGB value is 0.
        for (int x = 0; x < w; x += 8) {
            for (int y = 0; y < h; y += 8, total++) {
                if (cover.getPixel(x, y) == 0) {
                    cleared++;
                }
            }
        }
        // With no samples, 0 is returned instead of dividing by zero.
        return total == 0 ? 0 : cleared / (float) total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until the first size change has created the bitmap.
        if (cover != null) {
            canvas.drawBitmap(cover, 0, 0, null);
        }
    }
}
