/*
 * Singleton that returns a copy of a name with every non-overlapping match of a keyword coloured
 * green through ForegroundColorSpan.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 搜索结果里把关键字标色
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public CharSequence getColoredName(String keyword, String name) {
        SpannableString text = new SpannableString(name);
        // A null or empty keyword returns the name unstyled. An empty keyword would otherwise
        // match at index 0 and never advance.
        if (keyword == null || keyword.isEmpty()) {
            return text;
        }
        // The search restarts after the end of each match, so with keyword "aa" in "aaaa" the
        // spans fall at 0–2 and 2–4, never 1–3. The match is case-sensitive.
        for (int i = name.indexOf(keyword); i >= 0; i = name.indexOf(keyword, i + keyword.length())) {
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#3BB36B")), i, i + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
