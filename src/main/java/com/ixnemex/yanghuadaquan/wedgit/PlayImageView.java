/*
 * Measures an ImageView to the aspect ratio of sizeW to sizeH, fitted into the width and height
 * the parent's measure specs allow. When the view is rotated by a multiple of 90 degrees, the
 * sides are swapped. If either size is 0, the default, each side is getDefaultSize of 0: the spec
 * size under EXACTLY or AT_MOST, and 0 when unspecified. The setters do not request a layout, so
 * new sizes take effect at the next measure.
 */
package com.ixnemex.yanghuadaquan.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PlayImageView extends ImageView {

    private int sizeW=0;
    private int sizeH=0;

    public PlayImageView(Context context) {
        super(context);
    }

    public PlayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getSizeH() {
        return sizeH;
    }
    public int getSizeW() {
        return sizeW;
    }
    public void setSizeH(int sizeH) {
        this.sizeH = sizeH;
    }

    public void setSizeW(int sizeW) {
        this.sizeW = sizeW;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int w = sizeW;
        int h = sizeH;

        int widthSize = ImageView.getDefaultSize(w, widthMeasureSpec);
        int heightSize = ImageView.getDefaultSize(h, heightMeasureSpec);
        // Default sizes, used when the view is rotated
        int width = ImageView.getDefaultSize(w, widthMeasureSpec);
        int height = ImageView.getDefaultSize(h, heightMeasureSpec);

        // Keep the aspect ratio of the set size within the measure specs
        if (w > 0 && h > 0) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

            if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                // Cross-multiplying compares w/h with widthSize/heightSpecSize without dividing.
                // With sizes 16×9 in an exact 1080×1920, 16·1920 > 1080·9, so the width stays 1080
                // and the height becomes 1080·9/16 = 607.
                if (w * heightSpecSize < widthSize * h) {
                    widthSize = w * heightSpecSize / h;
                    heightSize = heightSpecSize;
                } else if (w * heightSpecSize > widthSize * h) {
                    heightSize = widthSize * h / w;
                } else {
                    heightSize = heightSpecSize;
                }
            } else if (widthMode == MeasureSpec.EXACTLY) {
                heightSize = h * widthSize / w;
                if (heightMode == MeasureSpec.AT_MOST && heightSize > heightSpecSize) {
                    heightSize = heightSpecSize;
                }
            } else if (heightMode != MeasureSpec.EXACTLY) {
                int desiredWidth;
                int desiredHeight;
                // Neither side is exact. Start from the set size and scale it down to an AT_MOST
                // height. If it is still wider than an AT_MOST width, take the spec width and
                // derive the height from it.
                if (heightMode == MeasureSpec.AT_MOST && h > heightSpecSize) {
                    desiredWidth = heightSpecSize * w / h;
                    desiredHeight = heightSpecSize;
                } else {
                    desiredWidth = w;
                    desiredHeight = h;
                }
                if (widthMode == MeasureSpec.AT_MOST && desiredWidth > widthSize) {
                    heightSize = h * widthSize / w;
                } else {
                    widthSize = desiredWidth;
                    heightSize = desiredHeight;
                }
            } else {
                int desiredWidth = w * heightSpecSize / h;
                // Only the height is exact. The width follows the ratio unless it would exceed an
                // AT_MOST width; then the spec width is kept and the ratio is not kept.
                if (widthMode != MeasureSpec.AT_MOST || desiredWidth <= widthSize) {
                    heightSize = heightSpecSize;
                    widthSize = desiredWidth;
                } else {
                    heightSize = heightSpecSize;
                }
            }
        }

        int measuredWidth;
        int measuredHeight;
        // Rotations such as 90, 180 or -90 qualify. If the fitted shape's orientation differs from
        // the default box, the sides swap: a 1080×1920 box with a 1080×607 fit gives height 1080
        // and width 1080·1080/607 = 1921.
        if (getRotation() != 0 && getRotation() % 90 == 0f) {
            if (width < height ? widthSize <= heightSize : widthSize > heightSize) {
                measuredWidth = width;
                measuredHeight = (int) ((float) heightSize * width / widthSize);
            } else {
                measuredHeight = width;
                measuredWidth = (int) ((float) widthSize * width / heightSize);
            }
        } else {
            measuredWidth = widthSize;
            measuredHeight = heightSize;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);

    }


}
