/*
 * A full-width comment input dialog anchored to the bottom of the screen, with a text field, send,
 * camera and @ buttons, and a horizontal strip of images. Host code registers send, @ and picture
 * listeners and passes in an image list through setImages. The dialog keeps that same list object,
 * removes entries when the adapter reports a removal, and clears it on a confirmed exit. A text
 * watcher turns a typed '@' into an @-listener call and caps the text at 500 characters. Back
 * presses and taps on the root view go through confirmExit, which asks before discarding typed
 * text or images.
 */
package com.ixnemex.yanghuadaquan.community.communitydetail;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.util.ToastUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.wedgit.topic.TopicEditText;

import java.util.ArrayList;

public class CommunityCommentDialog extends Dialog implements View.OnClickListener, CommunityPhotoAdapter.OnRemoveListener {
    private final TopicEditText editText;
    private final TextView sendButton;
    private OnCommentAtListener atListener;
    private OnPictureChooseListener pictureListener;
    private final ImageView cameraButton;
    private final ImageView atButton;
    private OnCommentSendListener sendListener;
    private Context context;
    /**
     * Null until setImages runs; onRemove relies on it, which holds because only this adapter
     * calls onRemove.
     */
    private CommunityPhotoAdapter imageAdapter;
    private final RecyclerView imageList;
    /**
     * Starts empty and is replaced by the caller's list in setImages; onRemove and confirmExit
     * change it in place.
     */
    private ArrayList<ImageItem> selectedImages;

    public CommunityCommentDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        selectedImages = new ArrayList<>();
        final View root = LayoutInflater.from(context).inflate(R.layout.community_comment_emoji_layout, null);
         sendButton = root.findViewById(R.id.tv_send);
         editText = root.findViewById(R.id.edt_emo);
         imageList = root.findViewById(R.id.picture_list);
         cameraButton = root.findViewById(R.id.btn_camera);
         atButton = root.findViewById(R.id.btn_at);

        setContentView(root);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // 打开时弹出软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        atButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        // Width is stretched to the screen and gravity set to the bottom, so the dialog sits as a
        // bar along the lower edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);

        imageList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // A tap that lands on the root rather than on a child control is treated as an exit
        // request.
        root.setOnClickListener(CommunityCommentDialog.this::onRootClick);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count == 1 means exactly one character was inserted at start, so charAt(start)
                // is that character; pastes and deletions skip the '@' handling.
                if (count == 1) {
                    if (!TextUtils.isEmpty(s)) {
                        char item = s.toString().charAt(start);
                        // The cursor is read before the listener runs and sits right after the
                        // typed '@', so the later delete of cursor - 1..cursor removes exactly
                        // that character.
                        int cursor = editText.getSelectionStart();
                        if (item == '@') {
                            if (atListener != null) {
                                atListener.onCommnuityCommentAtListener(root);
                            }
                            //删除@
                            editText.getText().delete(cursor - 1, cursor);
                        }
                    }
                }

                Editable editable = editText.getText();
                int len = editable.length();

                // This applies to every edit, including pastes. With 498 characters and a
                // 10-character paste, len is 508, so characters 500..508 are cut and a selection
                // end of 508 is clamped to 500. The nested onTextChanged fired by that delete has
                // count 0 and length 500, so it neither handles '@' nor trims again.
                if (len > 500) {
                    ToastUtil.showToast(context,"最多500字");
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    editText.getText().delete(500, len);
                    editable = editText.getText();
                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标值超过了这个新字符串的长度，则将光标置为最后
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Closes at once when the trimmed text is blank and no image is selected. Otherwise it shows a
     * cancel/exit alert, and only the exit choice empties the text and the image list before
     * dismissing. Cancel passes no listener, so nothing here runs for it.
     */
    private void confirmExit() {
        if (editText.getText().toString().trim().isEmpty() && (selectedImages == null || selectedImages.size() == 0)) {
            dismiss();
            return;
        }
        UtilDialog.showAlertDialog(getContext(), "提示", "退出此次编辑？", "取消", "退出", null, new UtilDialog.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                editText.setText("");
                // This is the list passed to setImages, so the caller's list is emptied too.
                selectedImages.clear();
                dismiss();
            }
        });
    }

    private void onRootClick(View view) {
        confirmExit();
    }

    /**
     * The adapter reports the index of the removed image. The list shrinks in place, so later
     * indices move down by one, and the whole adapter is refreshed.
     */
    @Override
    public void onRemove(int position) {
        selectedImages.remove(position);
        imageAdapter.notifyDataSetChanged();
    }

    public interface OnCommentSendListener {
        void onSend(View done, String text);
    }

    public interface OnCommentAtListener {
        void onCommnuityCommentAtListener(View at);
    }

    public interface OnPictureChooseListener {
        void onCommnuityChoosePictureListener(View done);
    }

    public TopicEditText getEditText() {
        if (editText != null) {
            return editText;
        }
        return null;
    }

    public void setPictureListener(OnPictureChooseListener listener) {
        this.pictureListener = listener;
    }

    public void setCameraVisible(boolean camera) {
        if (camera) {
            cameraButton.setVisibility(View.VISIBLE);
        } else {
            cameraButton.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the caller's list by reference and builds a fresh adapter over it on each call.
     */
    public void setImages(ArrayList<ImageItem> selectedImages) {
        this.selectedImages = selectedImages;
        imageAdapter = new CommunityPhotoAdapter(context, R.layout.sendcard_add_photo);
        imageAdapter.setListener(this);
        imageAdapter.setDatas(selectedImages);
        imageList.setAdapter(imageAdapter);
    }

    public void setAtListener(OnCommentAtListener listener) {
        this.atListener = listener;
    }

    public void setSendListener(OnCommentSendListener listener) {
        this.sendListener = listener;
    }

    /**
     * A non-empty name becomes a "回复 " hint; null or empty restores the default hint, which states
     * the cap the text watcher enforces.
     */
    public void setReplyHint(String hint) {
        if (hint != null && !hint.isEmpty()) {
            if (editText != null) {
                editText.setHint("回复 " + hint);
            }
        } else {
            if (editText != null) {
                editText.setHint("有何高见 展开讲讲（最多500字）");
            }
        }
    }

    /**
     * Send with empty trimmed text only shows a toast and keeps the dialog open. Otherwise it
     * hands the trimmed text alone to the send listener, clears the field and dismisses without
     * the exit prompt. Camera and @ forward the clicked view to their listeners when set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                String text = editText.getText().toString().trim();
                if (text == null || text.isEmpty()) {
                    ToastUtil.showToast(context,"还没有输入内容哦");
                } else {
                    if (sendListener != null) {
                        sendListener.onSend(v, text);
                    }

                    editText.setText("");
                    dismiss();
                }
                break;
            case R.id.btn_camera:
                if (pictureListener != null) {
                    pictureListener.onCommnuityChoosePictureListener(v);
                }
                break;
            case R.id.btn_at:
                if (atListener != null)
                    atListener.onCommnuityCommentAtListener(v);
                break;
            default:
                break;
        }
    }

    /**
     * Back is consumed and routed through confirmExit, so back never closes the dialog without the
     * discard check; other keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
