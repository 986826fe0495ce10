/*
 * Fills each recycler row with one garden plant entry from GardenListEntity.ListBean: its image,
 * its name and how many days it has been raised. The layout comes from the id passed to the
 * constructor, and the base adapter calls bindDatas for each row.
 */
package com.ixnemex.yanghuadaquan.mine.garden;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.GardenListEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.wedgit.CustomRoundAngleImageView;

public class GardenListAdapter extends BaseRecyclerAdapter<GardenListEntity.ListBean> {

    public GardenListAdapter(Context context, int layout_id) {
        super(context, layout_id);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, GardenListEntity.ListBean data, int position, int type) {
        // Only content holders are filled in; any other holder kind from the base adapter is left
        // unchanged.
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder item = (ContentViewHolder) holder;
            CustomRoundAngleImageView iv_plant_img = (CustomRoundAngleImageView) item.findViewWeak(R.id.iv_plant_img);
            TextView tv_plant_name = (TextView) item.findView(R.id.tv_plant_name);
            TextView tv_day_num = (TextView) item.findView(R.id.tv_day_num);
            // The image is centre-cropped from the entry's URL, with R.mipmap.plant_default passed
            // as the fallback picture.
            GlideUtil.displayCenterCrop(context, R.mipmap.plant_default, iv_plant_img, data.getImageurl(), 0);
            // The day count is put inside the fixed text, so a getDay() of 12 shows "已养育12天".
            tv_day_num.setText("已养育"+data.getDay()+"天");
            tv_plant_name.setText(data.getName());
        }
    }

}
