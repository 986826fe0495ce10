/*
 * Supplies a topic's text, highlight color and text provider for display formatting.
 */
package com.ixnemex.yanghuadaquan.j.a.a;

import com.ixnemex.yanghuadaquan.j.b.ProvidedRange;

public interface TopicStyle {

    CharSequence charSequence();


    //给应用于话题内文本的着色
    int color();


    //话题内容格式化接口
    ProvidedRange.TextProvider formatData();

}
