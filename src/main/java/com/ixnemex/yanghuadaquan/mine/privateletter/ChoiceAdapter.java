/*
 * Backs a list of strings in which at most one row is shown as chosen: setItems supplies the rows,
 * setSelected marks one position, and both refresh the list so getView redraws every row with the
 * chosen or unchosen colour and background.
 */
package com.ixnemex.yanghuadaquan.mine.privateletter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;

import java.util.ArrayList;
import java.util.List;

public class ChoiceAdapter extends BaseAdapter {
    private Context context;
    private List<String> items=new ArrayList<>();
    /**
     * Index of the highlighted row; -1, the start value, means no row is highlighted, and an index
     * past the end simply matches no row.
     */
    private int selected=-1;

    public ChoiceAdapter(Context context) {
        this.context = context;
    }

    public void setSelected(int selected){
        this.selected=selected;
        notifyDataSetChanged();
    }

    public void setItems(List<String> items){
        this.items=items;
        notifyDataSetChanged();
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
        // A new row view is inflated on every call and convertView is not reused, so each row's
        // text, colour and background are set from scratch below.
        View view=View.inflate(context,R.layout.item_number,null);
        TextView textView=view.findViewById(R.id.tv_number);
        LinearLayout root=view.findViewById(R.id.ll_number_root);
        textView.setText(items.get(position));
        if (selected!=-1&&selected==position){
            textView.setTextColor(context.getResources().getColor(R.color.colorFD));
            root.setBackground(context.getResources().getDrawable(R.drawable.shape_item_number_choice));
        }else {
            textView.setTextColor(context.getResources().getColor(R.color.color47));
            root.setBackground(context.getResources().getDrawable(R.drawable.shape_item_number_unchoice));
        }
        return view;
    }
}
