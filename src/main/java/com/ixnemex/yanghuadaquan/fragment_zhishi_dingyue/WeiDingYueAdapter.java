/*
 * Binds the unsubscribed list into grid cells using the same layout and title view as
 * DingYueAdapter. Each tapped position goes to an OnWeiDingListener. It holds the caller's list
 * reference directly, and the owning activity mutates that list and then notifies this adapter.
 */
package com.ixnemex.yanghuadaquan.fragment_zhishi_dingyue;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;

import java.util.List;

public class WeiDingYueAdapter extends RecyclerView.Adapter{
    private List<DingYueItemZi> items;
    private Context context;
    private OnWeiDingListener listener;

    public WeiDingYueAdapter(Context context, List<DingYueItemZi> items) {
        this.context = context;
        this.items = items;
    }
    /**
     * A null listener leaves cells showing text but ignoring taps.
     */
    public void setListener(OnWeiDingListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dingyue_listitem, parent, false);
        DingYueViewHolder holder = new DingYueViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DingYueViewHolder) {
            // The position is captured when the cell is bound. After an entry moves, the owner's
            // notifyDataSetChanged rebinds the cells so each one carries its current index.
            DingYueItemZi zi = items.get(position);
            ((DingYueViewHolder)holder).title.setText(zi.getCont());
            ((DingYueViewHolder)holder).title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onWeiDingListener(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    class DingYueViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        public DingYueViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.dingyue_listitem_title);
        }
    }
    /**
     * Implemented by DingYueActivity to move the tapped entry into the subscribed list.
     */
    interface OnWeiDingListener{
        void onWeiDingListener(int position);
    }
}
