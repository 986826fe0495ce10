/*
 * VideoView that, once both video dimensions are set through setSizeW and setSizeH, measures
 * itself to the largest size with that aspect ratio inside the sizes given by the parent's measure
 * specs. Until both are positive, the standard VideoView measuring applies.
 */
package com.ixnemex.yanghuadaquan.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 按视频宽高比缩放的 VideoView（setSizeW/setSizeH 给出视频尺寸）
 */
public class PlayView extends VideoView {

    private int sizeW, sizeH;

    public PlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSizeW(int sizeW) {
        this.sizeW = sizeW;
    }

    public void setSizeH(int sizeH) {
        this.sizeH = sizeH;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (sizeW <= 0 || sizeH <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // 在可用区域内按比例放到最大
        if ((long) sizeW * height > (long) width * sizeH) {
            // The video is relatively wider than the area, so the width is kept: a 1920×1080 video
            // in 1080×1920 gives height 1080 × 1080 / 1920 = 607. The long products compared above
            // keep large sizes from overflowing int.
            height = width * sizeH / sizeW;
        } else {
            width = height * sizeW / sizeH;
        }
        setMeasuredDimension(width, height);
    }
}
