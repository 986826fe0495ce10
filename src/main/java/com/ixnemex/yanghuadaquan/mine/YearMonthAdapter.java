/*
 * Adapts a ListView for a year and month picker, where one flat list mixes year-header entries and
 * month entries. Each entry's title is matched against sectionTitles: the first entry whose title
 * equals a section title is drawn as that section's header, and the other entries are drawn as
 * month rows coloured by their selected flag. The SectionIndexer methods supply this mapping, and
 * getView calls both of them for every row.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.YMEntity;

import java.util.List;

public class YearMonthAdapter extends BaseAdapter implements SectionIndexer {

    private Context context;

    /**
     * May be null, which getCount treats as empty; the list is held by reference, so the caller's
     * changes show after notifyDataSetChanged.
     */
    private List<YMEntity> items;

    /**
     * Section titles are compared with entry titles using equals, so they must match exactly.
     */
    private List<String> sectionTitles;

    public YearMonthAdapter(Context context, List<YMEntity> items, List<String> sectionTitles) {
        this.context = context;
        this.items = items;
        this.sectionTitles = sectionTitles;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The argument is a section index. A linear scan returns the first entry whose title equals
     * that section's title, or -1. With sections ["A","B"] and entries titled A, A, B, section 1
     * maps to position 2.
     */
    @Override
    public int getPositionForSection(int position) {
        for (int i = 0; i < items.size(); i++) {
            String title = sectionTitles.get(position);
            if (title.equals(items.get(i).getTitle()))
                return i;
        }
        return -1;
    }

    /**
     * Reverse mapping: the index of the section whose title equals the entry's title, or -1; in
     * the same example, position 1 maps to section 0.
     */
    @Override
    public int getSectionForPosition(int position) {
        for (int i = 0; i < sectionTitles.size(); i++) {
            String title = items.get(position).getTitle();
            if (title.equals(sectionTitles.get(i)))
                return i;
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A new row inflates the layout and caches its views in a holder kept as the view's tag; a
        // reused row reads the holder back.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, 2131493192, null);
            holder.headerLayout = view.findViewById(R.id.header_layout);
            holder.itemLayout = view.findViewById(R.id.item_layout);
            holder.yearText = view.findViewById(R.id.year_text);
            holder.monthText = view.findViewById(R.id.month_text);
            holder.monthLabel = view.findViewById(R.id.month_label);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // With no items the bare view is returned unbound.
        if (items == null || items.size() <= 0)
            return view;
        final YMEntity entity = items.get(i);
        int section = getSectionForPosition(i);
        // Only a section's first entry gets the header; later entries with the same title are
        // drawn as months. In the example above, position 0 is a header and position 1 is a month
        // row.
        if (section > -1 && i == getPositionForSection(section)) {
            // first item of a section: show the year header
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.headerLayout.setBackgroundColor(context.getResources().getColor(2131099696));
            holder.yearText.setText(entity.getTitle() + "年");
        } else {
            holder.headerLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);
            // Both branches set both colours, so a reused row never keeps the previous row's
            // colour.
            if (entity.isSelected()) {
                holder.monthLabel.setTextColor(context.getResources().getColor(2131099895));
                holder.monthText.setTextColor(context.getResources().getColor(2131099895));
            } else {
                holder.monthLabel.setTextColor(context.getResources().getColor(2131099970));
                holder.monthText.setTextColor(context.getResources().getColor(2131099970));
            }
            holder.monthText.setText(entity.getMonth());
        }
        return view;
    }

    class ViewHolder {
        LinearLayout headerLayout;
        LinearLayout itemLayout;
        TextView yearText;
        TextView monthText;
        TextView monthLabel;
    }
}
