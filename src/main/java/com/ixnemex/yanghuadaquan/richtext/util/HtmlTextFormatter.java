package com.ixnemex.yanghuadaquan.richtext.util;

import com.ixnemex.yanghuadaquan.utils.Global;

/**
 * 正文转给 Html.fromHtml 的文字：话题 #名称# 包成 <tag name="…">，由 HtmlTagHandler 处理
 */
public class HtmlTextFormatter {

    public static String format(String text) {
        // Null becomes ""; $0 puts the whole match in both name and text.
        return text == null ? "" : text.replaceAll(Global.TOPIC, "<tag name=\"$0\">$0</tag>");
    }
}
