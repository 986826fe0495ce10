/*
 * Full-width dialog anchored to the bottom of the screen, with a TopicEditText for writing a
 * comment or reply of at most 100 characters. A text watcher catches a typed '@': it removes the
 * character and calls AtListener so a user can be picked. The same watcher cuts off any text
 * beyond 100 characters. Submit passes the trimmed text to SubmitListener, then clears the field
 * and closes. The close button closes without clearing, and a tap on the root both clears and
 * closes.
 */
package com.ixnemex.yanghuadaquan.flower;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.topic.TopicEditText;

public class CommentInputDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private final TopicEditText editText;
    private final ImageView closeButton;
    private final TextView submitButton;
    private SubmitListener submitListener;

    private AtListener atListener;


    public CommentInputDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Inflated without a parent because setContentView attaches it afterwards.
        View root = LayoutInflater.from(context).inflate(2131493015, null);
        editText = root.findViewById(R.id.edit);
        closeButton = root.findViewById(R.id.button_close);
        submitButton = root.findViewById(R.id.submit);
        setContentView(root);
        submitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        Window window = getWindow();

        // Match-parent width together with bottom gravity stretches the dialog across the bottom
        // edge of the screen.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        root.setOnClickListener(v -> clearAndDismiss(v));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only single-character inserts are checked, so pasted text that contains '@'
                // passes through unchanged.
                if (count == 1 && !TextUtils.isEmpty(s)) {
                    char charinput = s.toString().charAt(start);
                    int i = editText.getSelectionStart();
                    // 输入@时通知外部选择用户，并删掉这个@
                    if (charinput == '@') {
                        if (atListener != null) atListener.onFlowerCommentAtListener(root);
                        // After typing, the cursor sits just past the new '@', so deleting i-1..i
                        // removes it. That edit fires this watcher again with count 0, which skips
                        // this branch.
                        editText.getText().delete(i - 1, i);
                    }
                }
                Editable text = editText.getText();
                int len = text.length();
                // Example: a paste that reaches 105 characters with the cursor at 105 deletes
                // 100..105 and puts the cursor at 100. The cut fires the watcher again at length
                // 100, so it stops there.
                if (len > 100) {

                    ToastUtil.showToast(context, "最多100字");
                    int selEndIndex = Selection.getSelectionEnd(text);
                    editText.getText().delete(100, len);
                    Editable text2 = editText.getText();
                    Selection.setSelection(text2, selEndIndex > text2.length() ? text2.length() : selEndIndex);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Clearing before dismissing means the next opening starts empty.
     */
    private void clearAndDismiss(View view) {
        editText.setText("");
        dismiss();
    }

    public TopicEditText getEditText() {
        return editText != null ? editText : null;
    }


    public void setAtListener(AtListener atListener) {
        this.atListener = atListener;
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }


    /**
     * A null or empty nick brings back the default hint; any other nick puts the name being
     * replied to in the hint.
     */
    public void setReplyHint(String nick) {
        if (nick == null || nick.isEmpty()) {
            if (editText != null) editText.setHint("有何高见（最多100字）");
        } else {
            if (editText != null) editText.setHint("回复 " + nick);
        }
    }

    @Override
    public void onClick(View v) {
        // The close button dismisses the dialog.
        switch (v.getId()) {
            case R.id.button_close:
                dismiss();
                break;
            case R.id.submit:
                String comment = editText.getText().toString().trim();
                // Input made only of whitespace counts as empty: a toast shows and the dialog
                // stays open.
                if (comment.isEmpty()) {
                    ToastUtil.showToast(context, "请输入回复内容");
                    return;
                } else {
                    if (submitListener != null) submitListener.onSubmit(v, comment);
                }
                editText.setText("");
                dismiss();
                break;
        }
    }

    public interface SubmitListener {
        void onSubmit(View v, String content);

    }

    public interface AtListener {
        void onFlowerCommentAtListener(View v);
    }
}
