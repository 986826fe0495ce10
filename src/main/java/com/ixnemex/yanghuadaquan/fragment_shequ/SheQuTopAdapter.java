/*
 * Shows tab labels from CommunityTabEntity items, colouring entries whose isShow flag is set with
 * R.color.wenziok and the rest with R.color.wenzino. Tapping a label sets isShow so that only that
 * entry is shown. It then reports the tap position to the registered listener and redraws every
 * row.
 */
package com.ixnemex.yanghuadaquan.fragment_shequ;

import com.ixnemex.yanghuadaquan.community.entity.CommunityTabEntity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;

import java.util.ArrayList;
import java.util.List;

public class SheQuTopAdapter extends RecyclerView.Adapter<SheQuTopAdapter.TopItem> {
    /**
     * Starts as an empty list, so getItemCount returns 0 before setData is called.
     */
    private List<CommunityTabEntity> items = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private Context context;

    public SheQuTopAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * The caller's list is stored as given, so the isShow flags set on a tap change the caller's
     * own entities.
     */
    public void setData(List<CommunityTabEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public TopItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shequ_listitem_home_top_item, parent, false);
        TopItem holder = new TopItem(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TopItem holder, int position) {
        final CommunityTabEntity item = items.get(position);
        final TopItem viewholder = holder;
        viewholder.text.setText(item.getName());
        // The tag holds the bind position and is not read in this class.
        viewholder.itemView.setTag(position);
        if (item.isShow()) {
            holder.text.setTextColor(context.getResources().getColor(R.color.wenziok));
        } else {
            holder.text.setTextColor(context.getResources().getColor(R.color.wenzino));
        }
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time from the holder rather than taken from the bind
                // parameter, so it reflects the row's current layout position.
                int position = viewholder.getLayoutPosition();
                // Exactly one entry ends up shown. For three tabs, tapping position 1 sets false,
                // true, false.
                for (int i = 0; i < items.size(); i++) {
                    if (i == position) {
                        items.get(i).setShow(true);
                    } else {
                        items.get(i).setShow(false);
                    }
                }
                // setItemClickListener must be called before the first tap, because the listener
                // is invoked without a check.
                mItemClickListener.onItemClick(((TopItem) viewholder).itemView, position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class TopItem extends RecyclerView.ViewHolder {
        TextView text;

        public TopItem(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.shequ_zuixin);
        }
    }

}
