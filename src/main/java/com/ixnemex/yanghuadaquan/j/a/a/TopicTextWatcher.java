/*
 * Keeps the shared RangeManager in step with edits to TopicEditText, acting before each change is
 * applied. Ranges lying wholly inside the replaced stretch are dropped, along with the foreground
 * color spans there. Ranges starting at or after its end are moved by the change in length. The
 * other two callbacks do nothing.
 */
package com.ixnemex.yanghuadaquan.j.a.a;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

import com.ixnemex.yanghuadaquan.j.a.b.RangeManager;
import com.ixnemex.yanghuadaquan.j.b.TopicRange;
import com.ixnemex.yanghuadaquan.wedgit.topic.TopicEditText;

import java.util.Iterator;

public class TopicTextWatcher implements TextWatcher {


    private final RangeManager rangeManager;
    private final TopicEditText editText;

    public TopicTextWatcher(TopicEditText editText) {
        this.editText = editText;
        rangeManager = editText.getRangeManager();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Editable text = editText.getText();
        // 移除被替换区域覆盖的范围，并平移其后的范围。
        if (start < text.length()) {
            int endBefore = start + count;
            // Example: replacing 3 characters at 10 with 1 gives endBefore 13 and offset -2, so a
            // range from 15 to 20 moves to 13 to 18.
            int offset = after - count;

            if (start != endBefore) {
                // 去掉被替换区域内所有前景色跨度
                if (!rangeManager.isEmpty()) {
                    ForegroundColorSpan[] spans = text.getSpans(start, endBefore, ForegroundColorSpan.class);
                    for (ForegroundColorSpan span : spans) {
                        text.removeSpan(span);
                    }
                }
            }

            Iterator<? extends TopicRange> iterator = rangeManager.iterator();
            while (iterator.hasNext()) {
                TopicRange item = iterator.next();
                // A range that only partly overlaps the replaced stretch is neither removed nor
                // shifted.
                if (item.isWithin(start, endBefore)) {
                    iterator.remove();
                } else {
                    if (item.getStart() >= endBefore) {
                        item.shift(offset);
                    }
                }
            }

        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
