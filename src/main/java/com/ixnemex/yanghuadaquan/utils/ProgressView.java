/*
 * Shows an upload progress row made of a label and a bar, hidden at first. rxBusCall shows it with
 * the percentage for ids 1 and 2, hides it for id 3 and ignores any other id.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hc.base.util.ItemInfo;

/**
 * 后台发布进度条：收到 RxBus 的上传进度（id 1 图片、2 视频，pos 为百分比）时显示，id 3（完成）时隐藏
 */
public class ProgressView extends LinearLayout {

    private final ProgressBar bar;
    private final TextView text;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        text = new TextView(context);
        addView(text);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Zero width with weight 1 lets the bar take all the width the label leaves.
        addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setVisibility(GONE);
    }

    /**
     * type 0 花现、1 社区
     */
    public void rxBusCall(int type, ItemInfo info) {
        if (info.id == 1 || info.id == 2) {
            setVisibility(VISIBLE);
            // Any type other than 0 gets the post label; pos 40 shows "… 40%" and sets the bar to
            // 40 of its default maximum of 100.
            text.setText((type == 0 ? "花现发布中 " : "帖子发布中 ") + info.pos + "%");
            bar.setProgress(info.pos);
        } else if (info.id == 3) {
            setVisibility(GONE);
        }
    }
}
