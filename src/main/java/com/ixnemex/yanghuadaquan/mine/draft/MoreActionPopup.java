/*
 * Shows a full-screen, dimmed action menu for one item identified by targetId. The constructor
 * picks which actions are visible from type. Each action tap is passed to an optional
 * ActionListener together with the id, and the popup then closes.
 */
package com.ixnemex.yanghuadaquan.mine.draft;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;

public class MoreActionPopup extends PopupWindow implements View.OnClickListener {

    private View contentView;
    private TextView tvApprove;
    private TextView tvEdit;
    private TextView tvDelete;
    /**
     * The id given back unchanged to every listener callback; it may be null because it is a boxed
     * Long.
     */
    private Long targetId;
    private ImageView ivDriveline;
    private ActionListener actionListener;

    public MoreActionPopup(Context context, int type, Long targetId) {
        super(context);
        this.targetId = targetId;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_more, null);
        tvApprove = contentView.findViewById(R.id.tv_approve);
        tvEdit = contentView.findViewById(R.id.tv_edit);
        ivDriveline = contentView.findViewById(R.id.iv_drive_line);
        tvDelete = contentView.findViewById(R.id.tv_delete);
        // Tapping anywhere on the dimmed content area, outside the action views, closes the menu
        // without calling the listener.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvApprove.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        // Type 0 hides the edit action and its divider; every other type value shows both.
        if (type == 0) {
            ivDriveline.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
        } else {
            ivDriveline.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);
        }
        setContentView(contentView);
        // 宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 背景
        ColorDrawable dw = new ColorDrawable(0x30000000);
        setBackgroundDrawable(dw);
        // 是否可点击外部让其消失
        setOutsideTouchable(true);
        setTouchable(true);
    }

    /**
     * Optional; when it is not set, the action taps only close the popup.
     */
    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Every click handled here dismisses the popup afterwards, including ids not matched below.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_approve:
                if (actionListener != null)
                    actionListener.onEditClick(targetId);
                break;
            case R.id.tv_edit:
                if (actionListener != null)
                    actionListener.onEditClick(targetId);
                break;
            case R.id.tv_delete:
                if (actionListener != null)
                    actionListener.onDeleteClick(targetId);
                break;
        }
        dismiss();
    }

    /**
     * Callbacks from the menu; each one gets the targetId the popup was built with.
     */
    public interface ActionListener {
        void onDeleteClick(Long targetId);

        void onEditClick(Long targetId);
    }
}
