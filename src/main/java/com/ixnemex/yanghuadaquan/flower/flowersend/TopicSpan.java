/*
 * Represents a topic span in the post editor. It shows its name in the same color as MentionSpan
 * and emits its data through MentionSpan.format with type "1", so topics and mentions share one
 * comma-separated JSON format.
 */
package com.ixnemex.yanghuadaquan.flower.flowersend;

import android.graphics.Color;

import com.ixnemex.yanghuadaquan.j.a.a.TopicStyle;
import com.ixnemex.yanghuadaquan.j.b.ProvidedRange;

/**
 * 输入框里的话题：显示 name，格式化为 TMEntity（type 1）
 */
public class TopicSpan implements TopicStyle {

    private final String id;
    private final String name;

    public TopicSpan(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String charSequence() {
        return name;
    }

    @Override
    public int color() {
        return Color.parseColor("#20B3FF");
    }

    @Override
    public ProvidedRange.TextProvider formatData() {
        return () -> MentionSpan.format(id, name, "1");
    }
}
