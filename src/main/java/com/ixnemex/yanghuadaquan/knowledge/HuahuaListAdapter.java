/*
 * Binds HuahuaListEntity rows: title, cat_name and click count with " 阅读", plus the first image
 * from imgs when there is one. onViewRecycled clears Glide's request on the picture view when a
 * row leaves the screen. That clearing also resets the view, which matters because bindDatas
 * starts no load for rows without images.
 */
package com.ixnemex.yanghuadaquan.knowledge;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.knowledge.entity.HuahuaListEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;

/**
 * 花花号列表adapter
 */

public class HuahuaListAdapter extends BaseRecyclerAdapter<HuahuaListEntity> {
    public HuahuaListAdapter(Context context, int layoutResID) {
        super(context, layoutResID);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, HuahuaListEntity bean, int position, int type) {
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder weakHolder = (ContentViewHolder) holder;
            weakHolder.setText(R.id.knowledge_list_title, bean.getTitle());//标题
            weakHolder.setText(R.id.knowledge_list_type, bean.getCat_name());//花花号名称
            weakHolder.setText(R.id.knowledge_list_onclick, bean.getClicksum() + " 阅读");//阅读数
            ImageView imageWeak = (ImageView) weakHolder.findViewWeak(R.id.knowledge_list_pic);
            // Only the first image is shown. With null or empty imgs no load starts, and the view
            // stays as onViewRecycled left it.
            if (bean.getImgs() != null && bean.getImgs().size() > 0) {
                GlideUtil.displayCenterCrop(context, 0, imageWeak, bean.getImgs().get(0), 5);
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (null != holder) {
            if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
                // Any exception from the lookup, the cast or Glide is caught and printed, so
                // recycling continues.
                try {
                    ImageView imageWeak = (ImageView) ((ContentViewHolder) holder).findView(R.id.knowledge_list_pic);
                    if (null != imageWeak) {
                        // Glide.clear cancels a pending load, so a late image cannot land in a
                        // view now showing another row.
                        Glide.with(context).clear(imageWeak);
                    }
                } catch (Exception e) {
                    System.out.println("首页花花号清除图片异常");
                }
            }
        }
    }
}
