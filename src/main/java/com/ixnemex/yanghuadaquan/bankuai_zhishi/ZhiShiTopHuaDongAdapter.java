/*
 * Shows ZhiShiTopHuaDongItem categories as RecyclerView rows, where the name colour and an
 * underline image reflect each item's select flag. A tap changes no flag here. It hands the
 * position to ZhiShiFragment.changeLieBiaoXianShi, and the fragment decides what changes.
 */
package com.ixnemex.yanghuadaquan.bankuai_zhishi;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.fragment_zhishi.ZhiShiFragment;

import java.util.List;

public class ZhiShiTopHuaDongAdapter extends RecyclerView.Adapter<ZhiShiTopHuaDongAdapter.CViewHolder> {

    private List<ZhiShiTopHuaDongItem> items;
    private Context context;
    /**
     * Used only to forward taps. The adapter calls nothing else on the fragment.
     */
    private ZhiShiFragment zhiShiFragment;

    public ZhiShiTopHuaDongAdapter(List<ZhiShiTopHuaDongItem> items, Context context, ZhiShiFragment zhiShiFragment) {
        this.items = items;
        this.context = context;
        this.zhiShiFragment = zhiShiFragment;
    }

    @Override
    public CViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zhishi_listitem_tophuadong, parent, false);
        CViewHolder holder = new CViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CViewHolder holder, final int position) {
        ZhiShiTopHuaDongItem item = items.get(position);
        holder.nameTv.setText(item.getCat_name());
        // A selected item gets a visible line and the wenziok colour. Other items get the wenzino
        // colour and an INVISIBLE line, which still keeps its space. Both branches set both
        // properties, so recycled rows never keep a previous state.
        if (item.isSelect()) {
            holder.lineTv.setVisibility(View.VISIBLE);
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.wenziok));
        } else {
            holder.lineTv.setVisibility(View.INVISIBLE);
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.wenzino));
        }
        // The listener captures the position given at this bind and is attached to the whole row
        // container, not just the text.
        holder.allLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhiShiFragment.changeLieBiaoXianShi(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static, so holders keep no reference to the adapter. The three views are looked up once per
     * holder.
     */
    static class CViewHolder extends RecyclerView.ViewHolder {
        LinearLayout allLl;
        TextView nameTv;
        ImageView lineTv;
        public CViewHolder(View itemView) {
            super(itemView);
            allLl = (LinearLayout) itemView.findViewById(R.id.zhishi_listitem_topall);
            nameTv = (TextView) itemView.findViewById(R.id.zhishi_listitem_topname);
            lineTv = (ImageView) itemView.findViewById(R.id.zhishi_listitem_topline);
        }
    }
}
