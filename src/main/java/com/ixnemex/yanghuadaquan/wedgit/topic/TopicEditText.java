/*
 * Edit text whose inserted topics and mentions become colored ranges that a range manager records.
 * insertMention puts the text at the cursor, and applySpan colors it and registers its range along
 * with the span's format data. onSelectionChanged then moves a caret that lands inside a recorded
 * range to the range's edge, or widens a selection so it covers the whole range. A text watcher
 * and a custom input connection, each given this view, are attached. getFormatTM reads the
 * collected data back from the same manager.
 */
package com.ixnemex.yanghuadaquan.wedgit.topic;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixnemex.yanghuadaquan.j.a.a.TopicInputConnection;
import com.ixnemex.yanghuadaquan.j.a.a.TopicStyle;
import com.ixnemex.yanghuadaquan.j.a.a.TopicTextWatcher;
import com.ixnemex.yanghuadaquan.j.a.b.RangeManager;
import com.ixnemex.yanghuadaquan.j.a.b.TopicRangeManager;
import com.ixnemex.yanghuadaquan.j.b.ProvidedRange;
import com.ixnemex.yanghuadaquan.j.b.TopicRange;

/**
 * 可插入话题、@用户的输入框：插入的文字整体着色，光标不停在其中，删除时先选中整段
 */
public class TopicEditText extends AppCompatEditText {

    private TopicRangeManager rangeManager = new TopicRangeManager();

    public TopicEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TopicTextWatcher(this));
    }

    public RangeManager getRangeManager() {
        return rangeManager;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new TopicInputConnection(super.onCreateInputConnection(outAttrs), true, this);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 父类构造时 rangeManager 还未赋值
        if (rangeManager == null || rangeManager.isCurrentRange(selStart, selEnd)) {
            return;
        }
        TopicRange range = rangeManager.findCrossing(selStart, selEnd);
        if (range == null) {
            return;
        }
        // A caret inside a range jumps to its nearer edge. A selection grows to cover both itself
        // and the range: selection 3..5 over range 4..8 becomes 3..8.
        if (selStart == selEnd) {
            setSelection(range.nearestEdge(selStart));
        } else {
            setSelection(Math.min(selStart, range.getStart()), Math.max(selEnd, range.getEnd()));
        }
    }

    /**
     * 在光标处插入；插入后总长超过 maxLength 时不插
     */
    public void insertMention(TopicStyle span, int maxLength) {
        CharSequence text = span.charSequence();
        Editable editable = getText();
        if (editable.length() + text.length() > maxLength) {
            return;
        }
        // getSelectionStart returns -1 when there is no selection, so the value is clamped to 0
        // and the text goes in at the start.
        int start = Math.max(getSelectionStart(), 0);
        editable.insert(start, text);
        // The span covers exactly the inserted characters, and the caret is then placed just after
        // them, outside the range.
        applySpan(start, start + text.length(), span);
        setSelection(start + text.length());
    }

    public void insertMention(TopicStyle span) {
        // The sum can never exceed Integer.MAX_VALUE, so this overload never refuses an insert.
        insertMention(span, Integer.MAX_VALUE);
    }

    /**
     * 把已有的 start..end 文字标为话题/@
     */
    public void applySpan(int start, int end, TopicStyle span) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed right at either edge out of the color.
        getText().setSpan(new ForegroundColorSpan(span.color()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ProvidedRange range = new ProvidedRange(start, end);
        range.setProvider(span.formatData());
        // The manager keeps the range with its provider so that selection handling and getFormatTM
        // can find it later.
        rangeManager.addRange(range);
    }

    /**
     * 各话题/@ 的 JSON 依次拼接，每项后跟逗号
     */
    public CharSequence getFormatTM() {
        return rangeManager.getTopicText();
    }
}
