/*
 * Full-screen popup that lets the user pick one DelTypeEntity from a list, either a delete reason
 * (mode 0) or a tag (any other mode), and reports the pick through OnSelectListener. The popup and
 * its DelTypeAdapter share one list object, so setData refills it in place and the adapter sees
 * the new items. A click on confirm or close dismisses the popup after any callback has run.
 */
package com.ixnemex.yanghuadaquan.community.communitydetail;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.entity.DelTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class DelReasonPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private final TextView tvConfirm;
    private final RecyclerView recyclerView;
    private final ImageView ivClose;
    private final TextView tvTitle;
    private OnSelectListener onSelectListener;
    /**
     * The same list instance the adapter holds; it is refilled in place and never replaced, which
     * keeps the two linked.
     */
    private List<DelTypeEntity> delTypes;
    private final DelTypeAdapter adapter;
    private int mode;

    public DelReasonPopup(Context context, int mode) {
        super(context);
        this.context = context;
        this.mode = mode;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_del_reason, null);
        recyclerView = view.findViewById(R.id.del_reason_recycler_view);
        tvConfirm = view.findViewById(R.id.del_reason_tv_confirm);
        ivClose = view.findViewById(R.id.del_reason_iv_back);
        tvTitle = view.findViewById(R.id.del_reason_tv_title);
        ivClose.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        delTypes = new ArrayList<>();
        if (mode == 0) {
            tvConfirm.setText("提交");
            tvTitle.setText("请选择删除原因");
        } else {
            tvConfirm.setText("确定");
            tvTitle.setText("请选择标签");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DelTypeAdapter(context, delTypes);
        recyclerView.setAdapter(adapter);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Semi-transparent dimming color that fills the full-screen window behind the content.
        setBackgroundDrawable(new ColorDrawable(0x30000000));
        setTouchable(true);
    }

    public void setData(List<DelTypeEntity> datas) {
        delTypes.clear();
        delTypes.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirm reports the adapter's checked item, or the first item when none is checked,
            // so the list must hold at least one item.
            case R.id.del_reason_tv_confirm:
                if (onSelectListener != null) {
                    onSelectListener.onSelect(v, adapter.getSelectedId(), adapter.getSelectedName());
                }
                break;
            case R.id.del_reason_iv_back:
                // Close reports a selection only in mode 1, giving the first checked item or else
                // item 0, so the list must not be empty there. In every other mode, close only
                // dismisses.
                if (mode == 1) {
                    if (onSelectListener != null) {
                        boolean flag = false;
                        for (int i = 0;i<delTypes.size();i++) {
                            if (delTypes.get(i).isChecked()) {
                                flag = true;
                                onSelectListener.onSelect(v, delTypes.get(i).getId(), delTypes.get(i).getName());
                                break;
                            }
                        }
                        if (!flag) {
                            onSelectListener.onSelect(v, delTypes.get(0).getId(), delTypes.get(0).getName());
                        }
                    }
                }
                break;
        }
        // Runs for both buttons, after any callback.
        dismiss();
    }

    public interface OnSelectListener {
        void onSelect(View v, int oldId, String name);
    }
}
