/*
 * Supplies category cells from ZhiShiHomeHead2Item entries to an AdapterView. Each cell shows the
 * name, styled from the item's isselected flag, and a divider image whose visibility depends on
 * the position. Views are reused through a Holder stored in the view tag.
 */
package com.ixnemex.yanghuadaquan.bankuai_zhishi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;

import java.util.List;

public class ZhiShiHomeHead2Adapter extends BaseAdapter {

    private Context context;
    private List<ZhiShiHomeHead2Item> items;
    private LayoutInflater inflater;

    public ZhiShiHomeHead2Adapter(Context context, List<ZhiShiHomeHead2Item> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZhiShiHomeHead2Item item = items.get(position);
        Holder holder;
        // On first use the layout is inflated without a parent and its two views are cached in a
        // Holder. Recycled views recover the Holder from the tag instead.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.zhishi_listitem_homehead2, null);
            holder = new Holder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_top_grid_name);
            holder.lineIv = (ImageView) convertView.findViewById(R.id.iv_top_grid_line);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The line is hidden wherever position % 4 == 3 and at the last index. With 10 items it
        // shows at 0, 1, 2, 4, 5, 6 and 8 and is hidden at 3, 7 and 9.
        if (position % 4 != 3 && position != items.size() - 1) {
            holder.lineIv.setVisibility(View.VISIBLE);
        } else {
            holder.lineIv.setVisibility(View.INVISIBLE);
        }
        // Both branches set the background and the text colour, so a recycled view never keeps the
        // previous item's look.
        if (item.isIsselected()) {
            holder.nameTv.setBackgroundResource(R.drawable.zhishi_home_topgrid);
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.pure_light));
        } else {
            holder.nameTv.setBackgroundResource(R.color.pure_light);
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.standard_text_hui));
        }
        holder.nameTv.setText(items.get(position).getCat_name());
        return convertView;
    }

    class Holder {

        private TextView nameTv;
        private ImageView lineIv;
    }
}
