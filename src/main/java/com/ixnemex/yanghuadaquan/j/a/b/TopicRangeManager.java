/*
 * Builds text on top of RangeManager, using only ranges that are ProvidedRange and taking their
 * text from each provider. One method splices provider text into the source string in place of
 * each range. The other joins the provider texts alone. Both sort by start first.
 */
package com.ixnemex.yanghuadaquan.j.a.b;

import com.ixnemex.yanghuadaquan.j.b.ProvidedRange;
import com.ixnemex.yanghuadaquan.j.b.TopicRange;

import java.util.ArrayList;
import java.util.Collections;

public class TopicRangeManager extends RangeManager{

    /**
     * 返回将各 ProvidedRange 所在位置替换为其提供的文本后的内容。
     */
    public CharSequence toDisplayText(String text) {
        if (isEmpty()) {
            return text;
        }

        int offset = 0;
        ArrayList<? extends TopicRange> ranges = getRanges();
        Collections.sort(ranges);

        StringBuilder sb = new StringBuilder("");

        for (TopicRange range : ranges) {
            if (range instanceof ProvidedRange) {
                CharSequence item = ((ProvidedRange) range).getProvider().getText();
                // Example: text "ab#xy#cd" with a range from 2 to 6 whose provider yields T gives
                // "ab" + T + "cd", because offset then jumps to the range end.
                sb.append(text.substring(offset, range.getStart()));
                sb.append(item);
                offset = range.getEnd();
            }
        }

        // The tail after the last provided range is appended. With no ProvidedRange, the whole
        // text is returned unchanged.
        return sb.append(text.substring(offset)).toString();
    }

    /**
     * 返回话题的内容：
     * 实际上是 ranges 中的 ProvidedRange 内容拼接，
     * 也就是话题列表内容拼接
     */
    public CharSequence getTopicText() {
        if (isEmpty()) {
            return "";
        }
        ArrayList<? extends TopicRange> ranges = getRanges();
        Collections.sort(ranges);
        StringBuilder sb = new StringBuilder("");

        for (TopicRange range : ranges) {
            if (range instanceof ProvidedRange) {
                CharSequence item = ((ProvidedRange) range).getProvider().getText();
                sb.append(item);
            }
        }

        return sb.toString();
    }
}
