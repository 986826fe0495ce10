/*
 * Feeds a RecyclerView with an optional header view in the first slot, followed by one row per
 * element of the supplied list. Once setHeaderView stores a view, getItemViewType, getItemCount
 * and onCreateViewHolder all treat position 0 as the header and shift the list rows down by one.
 * With no header, positions map straight onto list items and every row inflates the same list-item
 * layout.
 */
package com.ixnemex.yanghuadaquan.fragment_zhaohua_details;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnemex.yanghuadaquan.R;

import java.util.List;

public class ZhaoHuaDetailsAdapter extends RecyclerView.Adapter {
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;
    private Context context;
    private List<ZhaoHuaDetailsItem> items;
    private View mHeaderView;

    /**
     * Reports an insertion at position 0 so the RecyclerView adds the header slot without
     * rebinding every row.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public ZhaoHuaDetailsAdapter(Context context, List<ZhaoHuaDetailsItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // With no header stored, every position is a normal row, including position 0.
        if (mHeaderView == null)return TYPE_NORMAL;
        if (position == 0)return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the single stored view, so only one header cell exists.
        if(mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeadHolder(mHeaderView);
        }
       RecyclerView.ViewHolder holder;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zhishi_listitem_homemain, parent, false);
        holder = new ZhaoHuaBaseHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER)return;
        if (holder instanceof ZhaoHuaBaseHolder){

        }
    }

    @Override
    public int getItemCount() {
        // Three items with a header give four positions: the header at 0 and the items at 1 to 3.
        return mHeaderView == null ? items.size() : items.size()+1;
    }
    class ZhaoHuaBaseHolder extends RecyclerView.ViewHolder{

        public ZhaoHuaBaseHolder(View itemView) {
            super(itemView);
        }
    }
    class HeadHolder extends RecyclerView.ViewHolder{


        public HeadHolder(View itemView) {
            super(itemView);
        }
    }
}
