/*
 * Binds each String in the data list to one image row. The URL is loaded center-cropped into the
 * row's image view, with the loading icon shown until it arrives; holders that are not content
 * holders are skipped.
 */
package com.ixnemex.yanghuadaquan.knowledge.findflower;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;

public class BannerImageAdapter extends BaseRecyclerAdapter<String> {
    public BannerImageAdapter(Context context, int layoutID) {
        super(context, layoutID);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, String imgUrl, int position, int e) {
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ImageView imageView = (ImageView) ((ContentViewHolder) holder).findView(R.id.iv_item_image);
            // The final 5 is passed to GlideUtil unchanged, the same value PlantListAdapter uses
            // for its thumbnails, while the plant tile adapters pass 0.
            GlideUtil.displayCenterCrop(context, R.mipmap.icon_loading, imageView, imgUrl, 5);
        }
    }
}
