/*
 * Fills an AdapterView with KnowledgeListEntity rows. Each row shows a title, daodu text, category
 * name, click count and a rounded thumbnail from the first litpic entry. The caller's ArrayList is
 * kept by reference and its size is read on every getCount, so its owner must notify the adapter
 * after changing it. Row views are recycled through a Holder stored as the view tag.
 */
package com.ixnemex.yanghuadaquan.bankuai_zhishi;

import com.ixnemex.yanghuadaquan.knowledge.entity.KnowledgeListEntity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.RoundImageView;

import java.util.ArrayList;

public class ZhiShiHomeListAdapter extends BaseAdapter {

    private ArrayList<KnowledgeListEntity> items;
    private Context context;
    private LayoutInflater inflater;

    public ZhiShiHomeListAdapter(Context context, ArrayList<KnowledgeListEntity> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entity at this position typed as Object, so callers cast it back to
        // KnowledgeListEntity.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KnowledgeListEntity item = items.get(position);
        Holder holder;
        // On first use the row layout is inflated with no parent, and its six views are looked up
        // once. Later calls reuse them from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.zhishi_listitem_homemain, null);
            holder = new Holder();
            holder.biaotiTv = (TextView) convertView.findViewById(R.id.listitem_zhishihome_biaoti);
            holder.daoduTv = (TextView) convertView.findViewById(R.id.listitem_zhishihome_daodu);
            holder.leimuTv = (TextView) convertView.findViewById(R.id.listitem_zhishihome_leimu);
            holder.shijianTv = (TextView) convertView.findViewById(R.id.listitem_zhishihome_shijian);
            holder.yueduTv = (TextView) convertView.findViewById(R.id.listitem_zhishihome_yuedu);
            holder.tupianTv = (RoundImageView) convertView.findViewById(R.id.listitem_zhishihome_tupian);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // These setters run on every call, fresh or recycled, so the shown text always comes from
        // the entity at this position.
        holder.biaotiTv.setText(item.getTitle());
        holder.daoduTv.setText(item.getDaodu());
        holder.leimuTv.setText(item.getCat_name());
        holder.yueduTv.setText(item.getClicksum());
        // Only the first picture is used. With no pictures any pending load is cancelled and the
        // image cleared, so a recycled row does not keep the previous row's image.
        if(item.getLitpic()!= null && item.getLitpic().size()!= 0){
            Glide.with(context).load(item.getLitpic().get(0)).into(holder.tupianTv);
        } else {
            Glide.with(context).clear(holder.tupianTv);
        }
        return convertView;
    }

    class Holder {
        TextView biaotiTv, daoduTv, leimuTv, shijianTv, yueduTv;
        RoundImageView tupianTv;
    }
}
