/*
 * Draws a 3×3 lottery board: eight prize cells run clockwise around a centre start button, each
 * with an icon and a label, plus a highlight that an animation walks round the ring. onSizeChanged
 * builds the cell rectangles, and both drawing and touch handling read them, so layout has to
 * happen first. A tap released on the centre cell only notifies OnStartLotteryDrawListener. The
 * caller then sets luckNum and calls startLuckAnimation, whose updates move position, and
 * OnLuckPanAnimEndListener gets the final cell and its label. Icons and labels are matched to
 * cells by index 0 to 7.
 */
package com.ixnemex.yanghuadaquan.wedgit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.utils.BitMap;
import com.ixnemex.yanghuadaquan.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class NineLuckPan extends View {

    private int cellSize;
    private Paint paint;
    private float strokeWidth = 5;
    /**
     * Filled by initRects in this order: 0–2 the top row left to right, 3 right middle, 4–6 the
     * bottom row right to left, 7 left middle, 8 the centre button. So 0–7 run clockwise from the
     * top-left.
     */
    private ArrayList<RectF> rects;
    private boolean touchDown = false;
    private ValueAnimator animator;
    private OnStartLotteryDrawListener onStartLotteryDrawListener;
    private OnLuckPanAnimEndListener onLuckPanAnimEndListener;
    /**
     * Full laps before stopping. Together with luckNum it sets the animation's end value, rounds *
     * 8 + luckNum.
     */
    private int rounds = 2;
    private int luckNum = 1;
    private List<Bitmap> bitmaps;
    /**
     * Index of the highlighted cell. The start value -1 matches no cell, so nothing is
     * highlighted.
     */
    private int position = -1;
    private int startPosition = 0;
    /**
     * Labels for cells 0–7 in ring order. drawLabels reads eight entries, so a replacement array
     * needs at least that many.
     */
    private String[] luckStrs = {"10积分", "10000积分", "山乌龟一盆", "50积分", "500积分", "园艺工具一套", "100积分", "月季一盆"};

    public NineLuckPan(Context context) {
        this(context, null);
    }

    public NineLuckPan(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineLuckPan(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initResources();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        //当高度模式是未指定的时候将高度设置成宽度的大小
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            setMeasuredDimension(widthSize, widthSize);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Three cells plus two gaps fit in the smaller side. If dp2px(10) gave 30 px, a 1080 ×
        // 1200 view would get (1080 − 30) / 3 = 350 px cells.
        cellSize = (int) ((Math.min(w, h) - DisplayUtil.dp2px(10)) / 3);
        // Cleared first because initRects appends. Without it, a resize would add nine more
        // rectangles and leave the stale ones at indices 0–8.
        rects.clear();
        initRects();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCells(canvas);
        drawLabels(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Only a press that starts inside the centre rect can lead to a draw. Returning true
            // keeps the following events coming to this view.
            if (rects.get(8).contains(event.getX(), event.getY())) {
                touchDown = true;
            } else {
                touchDown = false;
            }
            return true;
        } else if (action == MotionEvent.ACTION_UP && touchDown) {
            // The release must also land inside the centre rect, so sliding off the button drops
            // the tap.
            if (rects.get(8).contains(event.getX(), event.getY())) {
                if (onStartLotteryDrawListener != null) {
                    onStartLotteryDrawListener.onLotteryStart();
                }
            }
            touchDown = false;
        }
        return super.onTouchEvent(event);
    }

    private void drawLabels(Canvas canvas) {
        // Stops before index 8, the button, which gets no icon or label.
        for (int i = 0; i < rects.size() - 1; i++) {
            RectF rectF = rects.get(i);
            float x = rectF.centerX();
            float y = rectF.bottom - DisplayUtil.dp2px(17);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(Color.parseColor("#FF9400"));
            Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
            paint.setTypeface(font);
            paint.setTextSize(DisplayUtil.dp2px(12));
            float baseLineY = getTextHeight(paint);
            Bitmap bitmap = bitmaps.get(i);
            int bw = bitmap.getWidth();
            int bh = bitmap.getHeight();
            // The icon is centred horizontally in the cell. Its bottom sits one text height above
            // the label baseline, which is 17dp above the cell bottom.
            canvas.drawBitmap(bitmap, rectF.left + (cellSize - bw) / 2,
                    rectF.bottom - (bh + baseLineY + DisplayUtil.dp2px(17)), null);
            canvas.drawText(luckStrs[i], x, y, paint);
        }
    }

    public static float getTextHeight(Paint paint) {
        if (paint == null) {
            return 0;
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // ascent is negative, so this is the full line height from the top of the ascent to the
        // bottom of the descent.
        return fontMetrics.descent - fontMetrics.ascent;
    }

    private void drawCells(Canvas canvas) {
        for (int i = 0; i < rects.size(); i++) {
            RectF rectF = rects.get(i);
            // The centre cell draws the start-button image. Every other cell draws the normal
            // background, or the current one when it is the highlighted position.
            if (i == 8) {
                Bitmap buttonBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.start_lucky_draw);
                Bitmap rawBitmap = Bitmap.createScaledBitmap(buttonBitmap, cellSize, cellSize, false);
                canvas.drawBitmap(rawBitmap, null, rectF, paint);
            } else {
                Bitmap nineLuckBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.normal_drawable_bg);
                if (position == i) {
                    nineLuckBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.current_drawable_bg);
                }
                Bitmap rawBitmap = Bitmap.createScaledBitmap(nineLuckBitmap, cellSize, cellSize, false);
                canvas.drawBitmap(rawBitmap, null, rectF, paint);
            }
        }
    }

    private void initResources() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        rects = new ArrayList<>();
        bitmaps = new ArrayList<>();
        // Eight copies of one icon scaled to 45dp, one per prize cell. rects stays empty until
        // onSizeChanged runs.
        for (int i = 0; i < 8; i++) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_luck);
            bitmap = BitMap.resizeBitmap(bitmap, DisplayUtil.dp2px(45), DisplayUtil.dp2px(45));
            bitmaps.add(bitmap);
        }
    }

    private void initRects() {
        for (int i = 0; i < 3; i++) {
            RectF rect = new RectF(i * cellSize + DisplayUtil.dp2px(5) * i, 0 ,
                    (i + 1) * cellSize + DisplayUtil.dp2px(5) * i, cellSize);
            rects.add(rect);
        }

        // The right column and bottom row are anchored to getWidth(), the top row and left column
        // to 0. The centre button's top and left edges sit 1dp further in than the gap.
        RectF rectRight = new RectF(getWidth() - cellSize, cellSize + DisplayUtil.dp2px(5),
                getWidth(), cellSize * 2 + DisplayUtil.dp2px(5));
        rects.add(rectRight);

        for (int j = 3; j > 0; j--) {
            // j = 3, 2, 1 gives the bottom-right, bottom-middle and bottom-left cells, which keeps
            // indices 4–6 in clockwise order.
            RectF rectBottom = new RectF(getWidth() - (4 - j) * cellSize - (3 - j) * DisplayUtil.dp2px(5), cellSize * 2 + DisplayUtil.dp2px(10),
                    getWidth() + (j - 3) * cellSize + (j - 3) * DisplayUtil.dp2px(5), cellSize * 3 + DisplayUtil.dp2px(10));
            rects.add(rectBottom);
        }

        RectF rectLeft = new RectF(0, cellSize + DisplayUtil.dp2px(5), cellSize,
                cellSize * 2 + DisplayUtil.dp2px(5));
        rects.add(rectLeft);

        RectF rectButton = new RectF(cellSize + DisplayUtil.dp2px(6), cellSize + DisplayUtil.dp2px(6),
                cellSize * 2 + DisplayUtil.dp2px(5), cellSize * 2 + DisplayUtil.dp2px(5));
        rects.add(rectButton);
    }

    private void onAnimatorUpdate(ValueAnimator animation) {
        // The animated value counts steps round the ring. % 8 turns it into a cell index, and
        // setPosition redraws only when the cell changes.
        int position = (int) animation.getAnimatedValue();
        setPosition(position % 8);
    }

    public void cancelLuckAnimation() {
        if (animator != null) {
            // The listeners are removed before cancel() and end(), so a cancelled run does not
            // call onLuckAnimEnd.
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator.end();
            animator = null;
        }
    }

    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public OnLuckPanAnimEndListener getOnLuckPanAnimEndListener() {
        return onLuckPanAnimEndListener;
    }

    public OnStartLotteryDrawListener getOnStartLotteryDrawListener() {
        return onStartLotteryDrawListener;
    }

    public int getmLuckNum() {
        return luckNum;
    }

    public String[] getmLuckStr() {
        return luckStrs;
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        invalidate();
    }

    public void setOnLuckPanAnimEndListener(OnLuckPanAnimEndListener onLuckPanAnimEndListener) {
        this.onLuckPanAnimEndListener = onLuckPanAnimEndListener;
    }

    public void setOnStartLotteryDrawListener(OnStartLotteryDrawListener onStartLotteryDrawListener) {
        this.onStartLotteryDrawListener = onStartLotteryDrawListener;
    }

    public void setPosition(int position) {
        if (this.position != position) {
            this.position = position;
            invalidate();
        }
    }

    public void setmLuckNum(int luckNum) {
        this.luckNum = luckNum;
    }

    /**
     * Unlike setBitmaps, this does not invalidate, so new labels appear at the next redraw.
     */
    public void setmLuckStr(String[] luckStrs) {
        this.luckStrs = luckStrs;
    }

    public void startLuckAnimation() {
        // Example: with rounds 2 and luckNum 1, the value runs from 0 to 17 over 4000 ms, and 17 %
        // 8 = 1 is the top-middle cell.
        animator = ValueAnimator.ofInt(startPosition, rounds * 8 + luckNum).setDuration(4000);
        // The share of the range spent on full laps, 16 / 17 ≈ 0.94 in that example, given to both
        // the interpolator and the evaluator.
        float fraction = (rounds * 8) / (float) (rounds * 8 + luckNum);
        animator.setInterpolator(new LuckPanInterpolator(fraction));
        animator.setEvaluator(new LuckPanEvaluator(fraction));
        animator.addUpdateListener(animation -> NineLuckPan.this.onAnimatorUpdate(animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onLuckPanAnimEndListener != null) {
                    // Reports the cell last set by the update listener, together with its label.
                    onLuckPanAnimEndListener.onLuckAnimEnd(position, luckStrs[position]);
                }
            }
        });
        animator.start();
    }

    public interface OnStartLotteryDrawListener {
        void onLotteryStart();
    }

    public interface OnLuckPanAnimEndListener {
        void onLuckAnimEnd(int position, String luckStr);
    }

}
