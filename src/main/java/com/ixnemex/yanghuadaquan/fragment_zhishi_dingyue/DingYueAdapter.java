/*
 * Binds the subscribed list into grid cells, one per entry, each showing the entry's cont text.
 * Taps are reported by position to a DingListener. The adapter keeps the caller's list rather than
 * a copy, so the owner changes that list and then notifies this adapter.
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

public class DingYueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DingYueItemZi> items;
    private Context context;
    private DingListener listener;

    /**
     * Until a listener is set, taps on cells do nothing.
     */
    public void setListener(DingListener listener) {
        this.listener = listener;
    }

    public DingYueAdapter(Context context, List<DingYueItemZi> items) {
        this.context = context;
        this.items = items;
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
            // The click listener captures the position at bind time. It stays correct only because
            // the owner calls notifyDataSetChanged after each move, which rebinds every cell.
            DingYueItemZi zi = items.get(position);
            ((DingYueViewHolder)holder).title.setText(zi.getCont());
            ((DingYueViewHolder)holder).title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onDingClick(position);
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
     * Implemented by DingYueActivity to move the tapped entry out of the subscribed list.
     */
    interface DingListener{
        void onDingClick(int position);
    }
}
