/*
 * Shows the new version number and its change notes in a full-width, centred dialog that the back
 * button cannot close, and forwards button clicks to an UpgradeDialogListener.
 */
package com.ixnemex.yanghuadaquan.update;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.VersionInfoEntity;
import com.ixnemex.yanghuadaquan.utils.DisplayUtil;

/**
 * 升级App对话框
 */
public class UpgradeDialog extends Dialog implements View.OnClickListener {

    private final UpgradeDialogListener listener;
    private Context context;

    public UpgradeDialog(Context context, int themeResId,
                         VersionInfoEntity entity, UpgradeDialogListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;

        // Inflated with no parent, so the window parameters set below decide its width.
        View root = LayoutInflater.from(context).inflate(
                2131493288, null);
        TextView tvVersion = (TextView) root.findViewById(R.id.tv_select_course_master);
        TextView tvDes = (TextView) root.findViewById(R.id.tv_version_des);
        TextView tvDismiss = (TextView) root.findViewById(R.id.tv_dismiss);
        TextView tvForwardDownload = (TextView) root.findViewById(R.id.tv_forward_download);
        ImageView iv_cancle = (ImageView) root.findViewById(R.id.iv_cancle);
        // Long change notes scroll inside a box capped at 100dp instead of stretching the dialog.
        tvDes.setMaxHeight(DisplayUtil.dp2px(100f));
        tvDes.setMovementMethod(ScrollingMovementMethod.getInstance());
        setContentView(root);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.CENTER);

        tvVersion.setText("V " + entity.getVersion());
        tvDes.setText(entity.getDes());

        tvDismiss.setOnClickListener(this);
        tvForwardDownload.setOnClickListener(this);
        iv_cancle.setOnClickListener(this);

        // Back presses and outside taps cannot close it; only the three clickable views handled in
        // onClick do.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // Each button dismisses first; the close icon does nothing else, the dismiss text marks
        // this version as ignored, and the download text hands the dialog's context to the
        // listener, which may open a further dialog on it.
        switch (v.getId()) {
            case R.id.iv_cancle:
                dismiss();
                break;
            case R.id.tv_dismiss:
                dismiss();
                if (null != listener) {
                    listener.onIgnoreVersion();
                }
                break;
            case R.id.tv_forward_download:
                dismiss();
                if (null != listener) {
                    listener.onDownloadRequested(context);
                }
                break;
        }
    }
}
