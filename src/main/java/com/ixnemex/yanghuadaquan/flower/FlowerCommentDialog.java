/*
 * Shows a full-width, bottom-anchored comment input and sends its trimmed text to
 * OnCommentSubmitListener when the send button is tapped. Typing a single '@' or tapping the
 * at-icon calls OnCommentAtListener. A typed '@' is also removed from the field again. A
 * TextWatcher on the field also caps the text at 100 characters. The field is cleared whenever the
 * dialog closes through a root tap or a successful send, so a reused dialog starts empty.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.topic.TopicEditText;

/**
 * 评论界面
 */

public class FlowerCommentDialog extends Dialog implements View.OnClickListener{

    private final ImageView atButton;
    private final TextView sendButton;
    private final TopicEditText editText;
    private OnCommentAtListener atListener;

    private OnCommentSubmitListener submitListener;
    private Context context;

    /**
     * Builds the whole view tree in the constructor, so the dialog is ready to show once
     * constructed; the theme goes straight to Dialog and the window is stretched to full width.
     */
    public FlowerCommentDialog(Context context, int theme) {
        super(context,theme);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.dialog_comment5,null);
        atButton = rootView.findViewById(R.id.iv_at);
        sendButton = rootView.findViewById(R.id.send_reply);
        editText = rootView.findViewById(R.id.et_comment);
        atButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        setContentView(rootView);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        //设置弹窗显示的位置在底部
        getWindow().setGravity(Gravity.BOTTOM);
        //添加点击背景消失事件
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
                FlowerCommentDialog.this.dismiss();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // A count of 1 means this edit inserted exactly one character, so a typed '@' is
                // caught but pasted text containing '@' is not.
                if(count==1) {
                    if(!TextUtils.isEmpty(charSequence)) {
                        char inputChar = charSequence.toString().charAt(start);
                        int selectionStart = editText.getSelectionStart();
                        if (inputChar == '@') {
                            if(atListener!=null){
                                atListener.onFlowerCommentAtListener(rootView);
                            }
                            // The cursor sits just after the inserted '@', so deleting
                            // selectionStart-1..selectionStart removes it after the listener is
                            // told. That delete re-enters onTextChanged with count 0, which skips
                            // this branch.
                            editText.getText().delete(selectionStart - 1, selectionStart);
                        }
                    }
                }

                Editable mEditable = editText.getText();
                int len = mEditable.length();
                int maxLen = 100;

                // Example: pasting that grows the text to 105 characters with the cursor at 105
                // deletes 100..105 and clamps the cursor from 105 to 100. The delete re-enters
                // this watcher with length 100, so nothing more is cut.
                if (len > maxLen) {
                    ToastUtil.showToast(context, "最多" + maxLen + "字");
                    int selEndIndex = Selection.getSelectionEnd(mEditable);
                    editText.getText().delete(maxLen, len);
                    Editable newEditable = editText.getText();

                    int selEnd;
                    if (selEndIndex > newEditable.length()) {
                        selEnd = newEditable.length();
                    } else {
                        selEnd = selEndIndex;
                    }

                    Selection.setSelection(newEditable, selEnd);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    public TopicEditText getEditText() {
        if(editText!=null){
            return editText;
        }
        return null;
    }

    public void setAtListener(OnCommentAtListener listener){
        atListener = listener;
    }

    @Override
    public void onClick(View view) {
        // The at-icon reports its own view, while a typed '@' reports the root view.
        int id = view.getId();
        if(id==R.id.iv_at){
            if(atListener!=null){
                atListener.onFlowerCommentAtListener(view);
            }
        }else if(id==R.id.send_reply){
            // Trimming first means whitespace-only input counts as empty and only shows a toast.
            // On success the field is cleared and the dialog closes even if no submit listener is
            // set.
            String commentText = editText.getText().toString().trim();
            if(commentText.isEmpty()){
                ToastUtil.showToast(context,"请输入回复内容");
            }else{
                if(submitListener!=null){
                    submitListener.onCommentSubmit(view,commentText);
                }
                editText.setText("");
                FlowerCommentDialog.this.dismiss();
            }
        }
    }

    public interface OnCommentAtListener{
        void onFlowerCommentAtListener(View view);
    }

    public interface OnCommentSubmitListener{
        void onCommentSubmit(View view,String commentText);
    }

    public void setSubmitListener(OnCommentSubmitListener listener){
        submitListener = listener;
    }

    /**
     * A null or empty value restores the default prompt, which states the 100-character cap; any
     * other value is shown after a reply prefix.
     */
    public void setReplyHint(String replyHint){
        if(replyHint==null||replyHint.isEmpty()){
            if(editText!=null){
                editText.setHint("有何高见（最多100字）");
            }
        }else{
            if(editText!=null){
                editText.setHint("回复 " + replyHint);
            }
        }
    }
}
