/*
 * Binds ZhiShiHomeHeadItem entries to RecyclerView rows, each with an image loaded by Glide, a
 * title and a day string. Tapping the image opens ZhiShiXiangQingActivity for that item's id
 * through qiDongWo. The list is held by reference, so changes made elsewhere appear only after the
 * adapter is notified.
 */
package com.ixnemex.yanghuadaquan.bankuai_zhishi;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.bankuai_zhishi_xiangqing.ZhiShiXiangQingActivity;

import java.util.List;

public class ZhiShiHomeHeadAdapter extends RecyclerView.Adapter<ZhiShiHomeHeadAdapter.HViewHolder> {

    private List<ZhiShiHomeHeadItem> items;
    private Context context;

    public ZhiShiHomeHeadAdapter(Context context, List<ZhiShiHomeHeadItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public HViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zhishi_listitem_homehead, parent, false);
        HViewHolder holder = new HViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HViewHolder holder, int position) {
        // Declared final so the click listener can capture it. Each bind installs a fresh
        // listener, so a recycled holder always opens the item it currently shows.
        final ZhiShiHomeHeadItem item = items.get(position);
        Glide.with(context).load(item.getImgurl()).into(holder.backIv);
        holder.titleTv.setText(item.getTitle());
        holder.timeTv.setText(item.getDay());
        holder.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZhiShiXiangQingActivity.qiDongWo(context,item.getId(),false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class HViewHolder extends RecyclerView.ViewHolder {
        ImageView backIv;
        TextView topTv,timeTv,titleTv;
        public HViewHolder(View itemView) {
            super(itemView);
            backIv = (ImageView) itemView.findViewById(R.id.home_huad_back);
            topTv = (TextView) itemView.findViewById(R.id.home_huad_top);
            titleTv = (TextView) itemView.findViewById(R.id.home_huad_title);
            timeTv = (TextView) itemView.findViewById(R.id.home_huad_time);
        }
    }
}
