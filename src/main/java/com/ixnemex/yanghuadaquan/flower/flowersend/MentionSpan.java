/*
 * Represents an @user span in the post editor. It shows the name in the shared link color and,
 * when the editor asks for its data, emits a JSON TMEntity with type "0" followed by a comma.
 * TopicSpan reuses format with type "1".
 */
package com.ixnemex.yanghuadaquan.flower.flowersend;

import android.graphics.Color;

import com.google.gson.Gson;
import com.ixnemex.yanghuadaquan.flower.entity.TMEntity;
import com.ixnemex.yanghuadaquan.j.a.a.TopicStyle;
import com.ixnemex.yanghuadaquan.j.b.ProvidedRange;

/**
 * 输入框里的 @用户：显示 name，格式化为 TMEntity（type 0）
 */
public class MentionSpan implements TopicStyle {

    private final String id;
    private final String name;

    public MentionSpan(String id, String name) {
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
        return () -> format(id, name, "0");
    }

    /**
     * 一项的 JSON 加分隔逗号，由 MentionTextHelper.parseTMEntities 解析
     */
    static String format(String id, String name, String type) {
        TMEntity entity = new TMEntity();
        entity.setId(id);
        entity.setName(name);
        entity.setType(type);
        // Gson writes the declared fields in order, so format("7", "rose", "0") yields
        // {"id":"7","name":"rose","type":"0"}, and a null name is left out.
        return new Gson().toJson(entity) + ",";
    }
}
