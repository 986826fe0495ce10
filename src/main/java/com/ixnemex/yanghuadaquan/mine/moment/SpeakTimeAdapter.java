/*
 * Shows a radio-button list. A tap marks only the tapped entity checked, clears all the others,
 * and rebinds the list. selectedPosition is updated during binding whenever a checked entity is
 * bound, and getSelectedKey reads the key at that position.
 */
package com.ixnemex.yanghuadaquan.mine.moment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.SpeakTimeItemEntity;

import java.util.List;

public class SpeakTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SpeakTimeItemEntity> items;
    private Context context;
    /**
     * Stays 0 until a checked entity is bound, so getSelectedKey returns the first item's key
     * before then. With an empty list, that call throws IndexOutOfBoundsException.
     */
    private int selectedPosition = 0;

    public SpeakTimeAdapter(Context context, List<SpeakTimeItemEntity> items) {
        this.items = items;
        this.context = context;
    }

    public int getSelectedKey() {
        return items.get(selectedPosition).getKey();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SpeakTimeViewHolder) {
            final SpeakTimeViewHolder viewHolder = (SpeakTimeViewHolder) holder;
            viewHolder.radioButton.setText(items.get(position).getValue());
            // Both branches set the state explicitly, because a recycled button would otherwise
            // keep the checked state of its previous row.
            if (items.get(position).isChecked()) {
                viewHolder.radioButton.setChecked(true);
                selectedPosition = position;
            } else {
                viewHolder.radioButton.setChecked(false);
            }
            viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time. notifyDataSetChanged then rebinds
                    // the shown rows, which moves selectedPosition to the tapped item.
                    for (int i = 0; i < items.size(); i++) {
                        if (i == position) {
                            items.get(i).setChecked(true);
                        } else {
                            items.get(i).setChecked(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_speak_time, parent, false);
        return new SpeakTimeViewHolder(view);
    }

    private class SpeakTimeViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;

        public SpeakTimeViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.rb_speak_time);
        }
    }
}
