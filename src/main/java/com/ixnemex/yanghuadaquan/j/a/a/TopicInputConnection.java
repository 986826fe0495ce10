/*
 * Wraps the editor's input connection so that backspace treats a topic range as one unit. The
 * first delete selects the whole range and marks the editor selected, and a second delete removes
 * it. Soft keyboards that delete a single preceding character are turned into DEL key events, so
 * the same logic applies to them. The range list and the selected flag are shared with
 * TopicEditText and its RangeManager.
 */
package com.ixnemex.yanghuadaquan.j.a.a;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.ixnemex.yanghuadaquan.j.a.b.RangeManager;
import com.ixnemex.yanghuadaquan.j.b.TopicRange;
import com.ixnemex.yanghuadaquan.wedgit.topic.TopicEditText;

public class TopicInputConnection extends InputConnectionWrapper {


    private final RangeManager rangeManager;
    private final TopicEditText editText;


    public TopicInputConnection(InputConnection target, boolean mutable, TopicEditText editText) {
        super(target, mutable);
        this.editText = editText;
        // The range manager is read once here. If the editor returns null, DEL keys pass straight
        // through.
        rangeManager = editText.getRangeManager();
    }


    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // 要求输入连接发送 DEL 键。
        if (beforeLength == 1 && afterLength == 0) {
            // Both events must succeed for true, and key-up is not sent if key-down fails.
            return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                && rangeManager != null) {
            // 切换选择范围以删除所选项目。
            int selectionStart = editText.getSelectionStart();
            int selectionEnd = editText.getSelectionEnd();
            // Example: with a range from 5 to 12 and the cursor at 8, findEnclosing returns it. A
            // cursor at 5 also matches because contains is inclusive, and then the start check
            // below lets the delete proceed normally.
            TopicRange range = rangeManager.findEnclosing(selectionStart, selectionEnd);
            if (range == null) {
                //这是一个普通的跨度，让它被删除。
                editText.setSelected(false);
                return super.sendKeyEvent(event);
            } else if (editText.isSelected() || selectionStart == range.getStart()) {
                // 用户已经确认了这个删除，或者他们只想删除整个跨度。
                editText.setSelected(false);
                return super.sendKeyEvent(event);
            } else {
                // 首先选择整个跨度，然后让用户确认删除。
                editText.setSelected(true);
                rangeManager.setCurrentRange(range);
                // The selection covers the whole range, passed end before start. Returning true
                // consumes the key, so this first press deletes nothing.
                setSelection(range.getEnd(), range.getStart());
                return true;
            }
        }
        return super.sendKeyEvent(event);
    }


}
