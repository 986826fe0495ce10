/*
 * Shows a list of image URLs as center-cropped thumbnails, one per row of the layout given at
 * construction.
 */
package com.ixnemex.yanghuadaquan.community.communitydetail;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;

public class CommunityPicAdapter extends BaseRecyclerAdapter<String> {

    public CommunityPicAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, String model, final int position, int viewType) {
        // Only content rows get an image; other holder types from the base adapter are left as
        // they are. default_img shows until the URL loads.
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ImageView ivThumb = (ImageView) ((ContentViewHolder) holder).findView(R.id.condition_item_img);
            GlideUtil.displayCenterCrop(context, R.mipmap.default_img, ivThumb, model, 3);
        }
    }
}
