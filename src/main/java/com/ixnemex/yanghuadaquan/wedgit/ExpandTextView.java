/*
 * Shows body text with topic tags (#name#) and @mentions coloured blue, collapsed to five lines
 * when longer and not expanded. setContent builds the coloured text, stores the listener and calls
 * setChanged. setChanged waits for layout to count lines, then tells the listener whether the text
 * fits, is expanded or was collapsed. The second setContent only adapts an OnExpandStateListener
 * to ExpandListener.
 */
package com.ixnemex.yanghuadaquan.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixnemex.yanghuadaquan.flower.entity.MentionEntity;
import com.ixnemex.yanghuadaquan.flower.entity.TopicEntity;

import java.util.List;

/**
 * 可展开的正文：超过 5 行时收起，话题（#名称#）和 @用户 着色；展开状态由调用方保存
 */
public class ExpandTextView extends AppCompatTextView {

    private static final int MAX_LINES = 5;

    public interface ExpandListener {
        void onFits();

        void onExpanded();

        void onCollapsed();
    }

    public interface OnExpandStateListener {
        void onNotExpandable();

        void onExpanded();

        void onCollapsed();
    }

    private ExpandListener listener;
    /**
     * Read inside the posted check, so the value at the time the check runs wins over the value at
     * post time.
     */
    private boolean expanded;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String content, List<TopicEntity> topics, List<MentionEntity> mentions, boolean expanded,
                           ExpandListener listener) {
        // Either list may be null and is then skipped.
        SpannableString text = new SpannableString(content);
        if (topics != null) {
            for (TopicEntity topic : topics) {
                color(text, "#" + topic.getName() + "#");
            }
        }
        if (mentions != null) {
            for (MentionEntity mention : mentions) {
                color(text, "@" + mention.getUsername());
            }
        }
        this.listener = listener;
        setText(text);
        setChanged(expanded);
    }

    public void setContent(String content, List<TopicEntity> topics, List<MentionEntity> mentions, boolean expanded,
                           OnExpandStateListener l) {
        setContent(content, topics, mentions, expanded, new ExpandListener() {
            @Override
            public void onFits() {
                l.onNotExpandable();
            }

            @Override
            public void onExpanded() {
                l.onExpanded();
            }

            @Override
            public void onCollapsed() {
                l.onCollapsed();
            }
        });
    }

    /**
     * 按展开状态显示全文或前 5 行，并通知监听
     */
    public void setChanged(boolean expanded) {
        this.expanded = expanded;
        // Lifts the limit first, so getLineCount counts every line and not a previous five-line
        // cap.
        setMaxLines(Integer.MAX_VALUE);
        // 排版后才知道总行数
        post(() -> {
            if (getLineCount() <= MAX_LINES) {
                listener.onFits();
            } else if (this.expanded) {
                listener.onExpanded();
            } else {
                setMaxLines(MAX_LINES);
                listener.onCollapsed();
            }
        });
    }

    private static void color(SpannableString text, String key) {
        String s = text.toString();
        // Colours every occurrence; each search resumes after the previous match. Example: "#a#
        // #a#" with key "#a#" colours 0..3 and 4..7.
        for (int i = s.indexOf(key); i >= 0; i = s.indexOf(key, i + key.length())) {
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#20B3FF")), i, i + key.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
