/*
 * Backs a category tab strip with one TextView per HeadOtherPageEntity. getView reuses a recycled
 * row through the TabViewHolder kept in its tag, then sets every visual property again on each
 * bind so that no style carries over from the entry the view showed before. The selected entry
 * (isselected "1") gets a red rounded background with white text, and every other entry gets the
 * category_line colour with red text. The single entry with cat_id "-25" and cat_name "添加" also
 * shows the add icon to the left of its text.
 */
package com.ixnemex.yanghuadaquan.knowledge;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.knowledge.entity.HeadOtherPageEntity;

import java.util.List;

/**
 * 知识分类标签adapter
 */
public class CategoryTabAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list show up after
     * notifyDataSetChanged.
     */
    private List<HeadOtherPageEntity> entities;
    private LayoutInflater inflater;

    public CategoryTabAdapter(Context context, List<HeadOtherPageEntity> entities) {
        this.context = context;
        this.entities = entities;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TabViewHolder holder;
        final HeadOtherPageEntity entity = entities.get(position);
        if (convertView == null) {
            holder = new TabViewHolder();
            convertView = inflater.inflate(R.layout.adapter_category_tab, null);
            holder.nameView = convertView.findViewById(R.id.category_tab_name);
            // Storing the holder in the tag lets the else branch recover the TextView without
            // another findViewById.
            convertView.setTag(holder);
        } else {
            holder = (TabViewHolder) convertView.getTag();
        }
        // 设置背景
        if ("1".equals(entity.getIsselected())) {
            holder.nameView.setBackgroundResource(R.drawable.red_corner);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.nameView.setBackgroundResource(R.color.category_line);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.red));
        }
        // Both the id and the name must match for the icon to show; an entry named "添加" with any
        // other id is styled like a normal tab.
        if ("-25".equals(entity.getCat_id())&&"添加".equals(entity.getCat_name())){
            holder.nameView.setGravity(Gravity.CENTER_VERTICAL);
            Drawable right = context.getResources().getDrawable(R.mipmap.icon_add);
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(right, null, null, null);
            // setCompoundDrawablePadding takes pixels, so this gap is 8 px whatever the screen
            // density.
            holder.nameView.setCompoundDrawablePadding(8);
        }else {
            // Recycled views may have shown the add entry, so this branch restores centre gravity
            // and removes any compound drawable.
            holder.nameView.setGravity(Gravity.CENTER);
            holder.nameView.setCompoundDrawables(null,null,null,null);
        }
        holder.nameView.setText(entities.get(position).getCat_name());
        return convertView;
    }


    class TabViewHolder {
        private TextView nameView;
    }
}
