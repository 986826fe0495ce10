/*
 * Supplies the spec tags for the TagFlowLayout: each tag is an inflated TextView showing
 * getFmname(). Selecting a tag colours its text with color_selected_text. Deselecting restores the
 * text colours captured from the first tag inflated.
 */
package com.ixnemex.yanghuadaquan.seckill;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.seckill.entity.SeckillProductDetailEntity;
import com.ixnemex.yanghuadaquan.wedgit.flowlayout.FlowLayout;
import com.ixnemex.yanghuadaquan.wedgit.flowlayout.TagAdapter;

import java.util.List;

public class SpecAdapter extends TagAdapter<SeckillProductDetailEntity.FmrowsBean> {
    private Context context;
    /**
     * Taken once from the first tag inflated from item_spec_tag and reused for every tag.
     */
    private ColorStateList defaultTextColors;

    public SpecAdapter(Context context, List<SeckillProductDetailEntity.FmrowsBean> data) {
        super(data);
        this.context = context;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        TextView tv = (TextView) view;
        // unSelected restores the layout's default colour when the tag is deselected.
        tv.setTextColor(context.getResources().getColor(R.color.color_selected_text));
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        // Before any getView call there is nothing to restore, so the colour is left as it is.
        if (defaultTextColors != null) {
            ((TextView) view).setTextColor(defaultTextColors);
        }
    }

    @Override
    public View getView(FlowLayout parent, int position, SeckillProductDetailEntity.FmrowsBean fmrowsBean) {
        // Passing the parent with attachToRoot false lets the XML layout params apply without
        // adding the view here.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_spec_tag, parent, false);
        if (defaultTextColors == null) {
            defaultTextColors = tv.getTextColors();
        }
        tv.setText(fmrowsBean.getFmname());
        return tv;
    }
}
