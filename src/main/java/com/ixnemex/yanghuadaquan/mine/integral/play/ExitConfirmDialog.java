/*
 * Builds a full-width, centered dialog that asks the player to confirm leaving a play session. The
 * title and description come from type: 1 gives the challenge wording, and any other value gives
 * the scratch wording. The close icon and cancel only dismiss the dialog. Confirm dismisses and
 * then calls the registered OnConfirmListener, so the caller must set the listener before the
 * dialog can act on a confirm tap.
 */
package com.ixnemex.yanghuadaquan.mine.integral.play;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;

public class ExitConfirmDialog extends Dialog implements View.OnClickListener {
    /**
     * Callback that runs after a confirm tap, once the dialog is already dismissed.
     */
    interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener listener;

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public ExitConfirmDialog(Activity activity, int themeResId, int type) {
        super(activity, themeResId);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_exit_confirm_play, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        ivClose.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        setContentView(view);

        // Stretches the dialog window to the screen width and centers it vertically.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.CENTER);

        // Any type other than 1 falls to the scratch wording, for example 2 or 0.
        if (type == 1) {
            tvTitle.setText("退出闯关");
            tvDesc.setText("亲爱的花友，你确定要退出成语英雄吗？\n闯关未完成也将计入闯关次数内哦");
        } else {
            tvTitle.setText("退出刮字有奖");
            tvDesc.setText("亲爱的花友，你确定要退出刮字有奖吗？\n刮字未完成也将计入刮字次数内哦");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // With no listener set, a confirm tap does nothing, and the dialog stays open.
                if (listener != null) {
                    dismiss();
                    listener.onConfirm();
                }
                break;
            default:
                break;
        }
    }
}
