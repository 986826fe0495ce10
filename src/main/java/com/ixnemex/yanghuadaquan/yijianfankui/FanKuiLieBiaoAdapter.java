/*
 * Binds each FanKuiLieBiaoItem to a row with its time, its text and a reply status, and nests up
 * to two image grids per row. The user's images go into a five-column grid through
 * FanKuiImgAdapter1. For an answered item, the reply text and reply images appear, the images in a
 * three-column grid through FanKuiImgAdapter2. The list is the one owned by FanKuiLieBiaoActivity,
 * so rows it appends show after notifyDataSetChanged.
 */
package com.ixnemex.yanghuadaquan.yijianfankui;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;

import java.util.List;

public class FanKuiLieBiaoAdapter extends RecyclerView.Adapter<FanKuiLieBiaoAdapter.FanKuiHolder> {
    private List<FanKuiLieBiaoItem> items;
    private Context context;

    public FanKuiLieBiaoAdapter(Context context, List<FanKuiLieBiaoItem> items) {
        this.items = items;
        this.context = context;
    }


    @Override
    public FanKuiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_fankuiliebiao, parent, false);
        FanKuiHolder fanKuiHolder = new FanKuiHolder(view);
        return fanKuiHolder;
    }

    @Override
    public void onBindViewHolder(FanKuiHolder holder, int position) {
        FanKuiLieBiaoItem item = items.get(position);
        holder.shijian.setText(item.getFtime());
        holder.fanhui.setText(item.getQdes());
        // Only state 0 counts as awaiting reply; any other value, such as 1 or 2, counts as
        // answered. Each branch sets the visibility of every reply view, because reused holders
        // would otherwise keep the previous row's state.
        if (item.getState() == 0) {
            holder.zhuangta.setText("待回复");
            holder.huifu.setVisibility(View.GONE);
            holder.recyclerViewHuiFu.setVisibility(View.GONE);
        } else {
            holder.zhuangta.setText("已回复");
            holder.huifu.setVisibility(View.VISIBLE);
            holder.huifu.setText(item.getBackmessage());
            if (item.getBackimgs() == null || item.getBackimgs().size() == 0)
                holder.recyclerViewHuiFu.setVisibility(View.GONE);
            else {
                holder.recyclerViewHuiFu.setVisibility(View.VISIBLE);
                // A new layout manager and adapter are attached on every bind, replacing what a
                // recycled holder showed. Two reply URLs fill two cells of one three-column row.
                GridLayoutManager manager = new GridLayoutManager(context, 3);
                holder.recyclerViewHuiFu.setLayoutManager(manager);
                FanKuiImgAdapter2 adapter2 = new FanKuiImgAdapter2(context, item.getBackimgs());
                holder.recyclerViewHuiFu.setAdapter(adapter2);
            }
        }
        // Null and empty lists both hide the grid, so an entry whose imgs key is absent shows no
        // image area.
        if (item.getImgs() == null || item.getImgs().size() == 0)
            holder.recyclerViewFanKui.setVisibility(View.GONE);
        else {
            holder.recyclerViewFanKui.setVisibility(View.VISIBLE);
            // Five columns here against three for replies: seven images fill one full row and two
            // cells of the next.
            GridLayoutManager manager = new GridLayoutManager(context, 5);
            holder.recyclerViewFanKui.setLayoutManager(manager);
            FanKuiImgAdapter1 adapter1 = new FanKuiImgAdapter1(context, item.getImgs());
            holder.recyclerViewFanKui.setAdapter(adapter1);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the six row views once at creation, so binding only sets text, visibility and nested
     * adapters.
     */
    class FanKuiHolder extends RecyclerView.ViewHolder {

        TextView zhuangta;
        TextView shijian;
        TextView fanhui;
        RecyclerView recyclerViewFanKui;
        TextView huifu;
        RecyclerView recyclerViewHuiFu;

        public FanKuiHolder(View itemView) {
            super(itemView);
            zhuangta = (TextView) itemView.findViewById(R.id.fankui_item_zhuangtai);
            shijian = (TextView) itemView.findViewById(R.id.fankui_item_time);
            fanhui = (TextView) itemView.findViewById(R.id.fankui_item_neirong);
            recyclerViewFanKui = (RecyclerView) itemView.findViewById(R.id.fankui_item_recycler_fankui);
            huifu = (TextView) itemView.findViewById(R.id.fankui_item_huifu);
            recyclerViewHuiFu = (RecyclerView) itemView.findViewById(R.id.fankui_item_recycler_huifu);


        }
    }
}
