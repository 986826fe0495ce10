/*
 * Single-choice list adapter over DelTypeEntity items. It keeps the choice in each item's checked
 * flag rather than in the views. A tap marks only that item checked and clears the rest, then
 * rebinds every row. The getters scan the flags again and fall back to the first item when none is
 * checked.
 */
package com.ixnemex.yanghuadaquan.community.communitydetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.entity.DelTypeEntity;

import java.util.List;

public class DelTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference rather than copied, so changes the owner makes to the list show here after
     * notifyDataSetChanged.
     */
    private List<DelTypeEntity> delTypes;
    private Context context;
    private int selectedPos = 0;

    public DelTypeAdapter(Context context, List<DelTypeEntity> list) {
        this.delTypes = list;
        this.context = context;
    }

    /**
     * 获取删除id
     */
    public int getSelectedId() {
        // Throws on an empty list; selectedPos is refreshed from the checked flags before reading.
        selectedPos = findCheckedPos();
        return delTypes.get(selectedPos).getId();
    }

    /**
     * Returns the first checked index, or 0 when none is checked. For items A, B and C with only C
     * checked it returns 2. With none checked it returns 0, so the getters report A.
     */
    private int findCheckedPos() {
        for (int i = 0; i < delTypes.size(); i++) {
            if (delTypes.get(i).isChecked()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 获取删除类型name
     */
    public String getSelectedName() {
        // Scans again like getSelectedId, so it also throws when the list is empty.
        selectedPos = findCheckedPos();
        return delTypes.get(selectedPos).getName();
    }

    @Override
    public int getItemCount() {
        return delTypes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RadioHolder) {
            RadioHolder radioHolder = (RadioHolder) holder;
            radioHolder.radioButton.setText(delTypes.get(position).getName());
            if (delTypes.get(position).isChecked()) {
                radioHolder.radioButton.setChecked(true);
                // Selection is learned during binding; a checked item never scrolled into view
                // is picked up by the getters instead.
                selectedPos = position;
            } else {
                radioHolder.radioButton.setChecked(false);
            }
            // position is captured at bind time. The full rebind after each tap refreshes every
            // radio button, so the row checked before is redrawn unchecked.
            radioHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0;i< delTypes.size();i++){
                        if (i == position) {
                            delTypes.get(i).setChecked(true);
                        } else {
                            delTypes.get(i).setChecked(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_radio_button, parent, false);
        return new RadioHolder(view);
    }

    private class RadioHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;

        public RadioHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.item_del_radio);
        }
    }
}
