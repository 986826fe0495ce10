package com.ixnemex.yanghuadaquan.fragment_zhaohua;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows ZhaoHuaItem rows with an optional header view at adapter position 0. Once a header is set,
 * every later position is one greater than its index in the item list. Each normal row holds a
 * nested RecyclerView laid out as a four-column grid. On every bind it receives fourteen new
 * ZhaoHuaItemItem objects through ZhaoHuaItemAdapter. The row's own ZhaoHuaItem is never read.
 */
public class ZhaoHuaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;  //说明是不带有header和footer的

    private List<ZhaoHuaItem> items;
    private Context context;
    private View mHeaderView;
    /**
     * Tells RecyclerView that one row was added at position 0, which matches the extra count
     * getItemCount now reports.
     */
    public void setHeaderView(View headerView) { //设定头部布局
        mHeaderView = headerView;
        notifyItemInserted(0);
    }
    public ZhaoHuaAdapter(Context context, List<ZhaoHuaItem> items){
        this.items=items;
        this.context=context;
    }
    @Override
    public int getItemViewType(int position) {
        // With no header, every position, including 0, is a normal row.
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The header holder wraps the single view passed to setHeaderView, so only one header row
        // can be shown.
        if( mHeaderView != null && viewType == TYPE_HEADER) {
            holder = new HeadHolder(mHeaderView);
        } else {

            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.zhaohua_listitem_home_base,parent,false);
            holder = new ZhaoHuaBaseHolder(layout);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderr, int position) {


        // Both checks guard the cast. The nested layout manager and adapter are replaced on every
        // bind, so the inner grid's scroll state resets whenever the row is rebound.
        if (getItemViewType(position) != TYPE_HEADER && holderr instanceof ZhaoHuaBaseHolder) {
            List<ZhaoHuaItemItem> itemss=new ArrayList<>();
            for (int i=0;i<14;i++){
                itemss.add(new ZhaoHuaItemItem());
            }
            // Four columns over the 14 cells give four rows: three full rows and one row of 2.
            GridLayoutManager manager=new GridLayoutManager(context,4);
            ((ZhaoHuaBaseHolder) holderr).recyclerView.setLayoutManager(manager);
            ZhaoHuaItemAdapter itemAdapter=new ZhaoHuaItemAdapter(context,itemss);
            ((ZhaoHuaBaseHolder) holderr).recyclerView.setAdapter(itemAdapter);
        }

    }

    @Override
    public int getItemCount() {
        // For example, 20 items plus a header give 21 rows.
        return mHeaderView == null ? items.size():items.size()+1;
    }


    class ZhaoHuaBaseHolder extends RecyclerView.ViewHolder{
        TextView title;
        RecyclerView recyclerView;
        public ZhaoHuaBaseHolder(View itemView) {
            super(itemView);
            title=(TextView) itemView.findViewById(R.id.zhaohua_listitem_title);
            recyclerView=(RecyclerView)itemView.findViewById(R.id.zhaohua_listitem_recycler);
        }
    }
    class HeadHolder extends RecyclerView.ViewHolder{
        public HeadHolder(View itemView) {
            super(itemView);
        }
    }
}
