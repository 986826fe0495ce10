package com.ixnemex.yanghuadaquan.DiQuGuanLi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnemex.yanghuadaquan.fragment_gerenzhongxin.BianJiZiLiaoActivity;

import java.util.List;

/**
 * 省列表：点一个省记下省 id，再选市
 */
public class ShengAdapter extends RecyclerView.Adapter<ShengAdapter.Holder> {

    protected List<AddressItem> items;
    protected Context context;

    /**
     * The list is kept by reference, not copied, so later changes need a notify call to show. The
     * context must be an Activity, since onItemClick casts it.
     */
    public ShengAdapter(List<AddressItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of simple_list_item_1 is a TextView, which Holder casts itemView to.
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final AddressItem item = items.get(position);
        holder.name.setText(item.getName());
        holder.itemView.setOnClickListener(v -> onItemClick(item));
    }

    protected void onItemClick(AddressItem item) {
        // The province id goes into the static field before ShiActivity opens, so it stays set
        // even if the city choice is cancelled.
        BianJiZiLiaoActivity.sheng = item.getId();
        Intent intent = new Intent(context, ShiActivity.class);
        // ShiActivity reads the province under this key. Its result returns with request code
        // 1001.
        intent.putExtra("shengid", item.getId());
        ((Activity) context).startActivityForResult(intent, 1001);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView name;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView;
        }
    }
}
