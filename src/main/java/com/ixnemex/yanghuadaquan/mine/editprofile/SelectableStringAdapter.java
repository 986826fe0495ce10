/*
 * Shows a list of strings with a checkbox on each row and records which positions are checked in a
 * map from position to Boolean. initSelection must run before any row is bound: it fills the map
 * with every position unchecked and sets the limit. A row tap passes the limit check and then
 * calls toggle, which flips the entry and rebinds the row so that the checkbox follows the map.
 * getCheckedMap lets callers read the result.
 */
package com.ixnemex.yanghuadaquan.mine.editprofile;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 可选单字符串列表适配器
 */
public class SelectableStringAdapter extends BaseRecyclerAdapter<String> {
    /**
     * Zero or less, including this default, means row taps are not limited.
     */
    private int maxCount = -1;

    public SelectableStringAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Null until initSelection runs; bindDatas unboxes its entries, so a position with no entry
     * would throw.
     */
    private Map<Integer, Boolean> checkedMap;

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, String name, int position, int ItemViewType) {
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder){
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            CheckBox cb = contentViewHolder.findView(R.id.cb_item);
            contentViewHolder.setText(R.id.tv_item_v_id, name);
            // The old listener is removed first, so that setting the state of a recycled checkbox
            // does not fire a listener from an earlier binding and write into the map.
            cb.setOnCheckedChangeListener(null);
            cb.setChecked(checkedMap.get(position));
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkedMap.put(position, isChecked);
                }
            });
            contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (maxCount>0){
                        // Counts the true entries. For example, with maxCount 3 and positions 0, 2
                        // and 5 checked, the count is 3, so tapping unchecked row 1 shows the
                        // toast while tapping row 2 unchecks it.
                        Set<Integer> keys = checkedMap.keySet();
                        int count=0;
                        for (int i:keys){
                            if (checkedMap.get(i)){
                                count++;
                            }
                        }
                        // an already checked item may always be unchecked
                        if (count<maxCount || checkedMap.get(position)){
                            toggle(position);
                        }else {
                            ToastUtil.showToast(context,"擅长品种最多选3项");
                        }
                    }else {
                        toggle(position);
                    }
                }
            });
        }
    }

    public Map<Integer, Boolean> getCheckedMap() {
        // Returns the live map, not a copy, so the caller sees later toggles.
        return checkedMap;
    }

    /**
     * 初始化选择器
     *
     * @param count 长度
     */
    public void initSelection(int count,int maxCount) {
        checkedMap = new HashMap<>();
        for (int i = 0; i < count; i++) {
            checkedMap.put(i, false);
        }
        this.maxCount=maxCount;
    }

    public void toggle(int position) {
        if (checkedMap.get(position)) {
            checkedMap.put(position, false);
        } else {
            checkedMap.put(position, true);
        }
        // The rebind makes bindDatas set the checkbox from the updated map.
        notifyItemChanged(position);
    }


}
