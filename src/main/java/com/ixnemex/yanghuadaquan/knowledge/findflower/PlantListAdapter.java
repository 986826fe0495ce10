/*
 * Renders one article row per ListBean in one of two layouts, chosen by a flag the caller sets
 * before handing over data. Video mode shows a single cover picture with the title in the category
 * line. The other mode shows three thumbnails with separate title and category lines. Both layouts
 * share the view count, a divider that is hidden under the last row, and a click that opens
 * KnowledgeDetailActivity. PlantTypeAdapter sets the flag per section, and PlantTypeActivity sets
 * it when its title is "视频".
 */
package com.ixnemex.yanghuadaquan.knowledge.findflower;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.knowledge.entity.PlantIndexEntity;
import com.ixnemex.yanghuadaquan.knowledge.knowledgedetail.KnowledgeDetailActivity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;

import java.util.List;

public class PlantListAdapter extends BaseRecyclerAdapter<PlantIndexEntity.ClassBean.ListBean> {
    /**
     * Read on every bind, so a change affects only rows bound afterwards; both callers in this
     * package set it before setDatas.
     */
    private boolean videoMode;

    public PlantListAdapter(Context context, int layoutID) {
        super(context, layoutID);
    }

    public void setVideoMode(boolean videoMode) {
        this.videoMode = videoMode;
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, final PlantIndexEntity.ClassBean.ListBean listBean, int position, int itemCount) {
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder itemHolder = (ContentViewHolder) holder;
            RelativeLayout videoContainer = (RelativeLayout) itemHolder.findView(R.id.rl_item_video_container);
            LinearLayout imageContainer = (LinearLayout) itemHolder.findView(R.id.ll_item_image_container);
            TextView tvTitle = (TextView) itemHolder.findView(R.id.tv_item_title);
            TextView tvCategory = (TextView) itemHolder.findView(R.id.tv_item_category);
            ImageView ivVideo = (ImageView) itemHolder.findView(R.id.iv_item_video);
            ImageView ivImage1 = (ImageView) itemHolder.findView(R.id.iv_item_image_1);
            ImageView ivImage2 = (ImageView) itemHolder.findView(R.id.iv_item_image_2);
            ImageView ivImage3 = (ImageView) itemHolder.findView(R.id.iv_item_image_3);
            TextView tvViewCount = (TextView) itemHolder.findView(R.id.tv_item_view_count);
            ImageView ivDivider = (ImageView) itemHolder.findView(R.id.iv_divider);

            // Each branch sets both containers and the title visibility explicitly, because a
            // recycled row may last have been shown in the other mode.
            if (videoMode) {
                videoContainer.setVisibility(View.VISIBLE);
                imageContainer.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                // In video mode the category line, darker, shows the title instead.
                tvCategory.setText(listBean.getTitle());
                tvCategory.setTextColor(context.getResources().getColor(R.color.color_444));
                String litPicUrl = listBean.getLitpic();
                loadImage(litPicUrl, ivVideo);
            } else {
                imageContainer.setVisibility(View.VISIBLE);
                videoContainer.setVisibility(View.GONE);
                List<String> imgs = listBean.getImgs();
                // Thumbnails load only when exactly three URLs are given; otherwise the three
                // image views are reset on this bind.
                if (imgs != null && imgs.size() == 3) {
                    String url1 = imgs.get(0);
                    String url2 = imgs.get(1);
                    String url3 = imgs.get(2);
                    loadImage(url1, ivImage1);
                    loadImage(url2, ivImage2);
                    loadImage(url3, ivImage3);
                } else {
                    loadImage(null, ivImage1);
                    loadImage(null, ivImage2);
                    loadImage(null, ivImage3);
                }
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(listBean.getTitle());
                // The colour is reset here because a recycled view may still carry the darker
                // colour set in video mode.
                tvCategory.setTextColor(Color.parseColor("#bfbfbf"));
                tvCategory.setText(listBean.getCat_name());
            }
            tvViewCount.setText(listBean.getView());

            // itemCount comes from the base adapter; for example, with 4 rows only position 3
            // hides its divider, so no line appears under the last entry.
            if (position == (itemCount - 1)) {
                ivDivider.setVisibility(View.GONE);
            } else {
                ivDivider.setVisibility(View.VISIBLE);
            }

            // The lambda captures this bind's listBean, so a recycled row opens the entry it now
            // shows.
            itemHolder.itemView.setOnClickListener(view -> openDetail(listBean, view));
        }
    }

    private void openDetail(PlantIndexEntity.ClassBean.ListBean listBean, View view) {
        // The second argument is the constant "0" for every row. The id, domain and HTML URL come
        // from the clicked entry.
        KnowledgeDetailActivity.start(context, listBean.getId(), "0", listBean.getDomain(), listBean.getHtmlurl());
    }

    private void loadImage(String url, ImageView imageView) {
        // Every image here goes through this call with the loading icon and the value 5, including
        // the null URLs that reset thumbnails.
        GlideUtil.displayCenterCrop(context, R.mipmap.icon_loading, imageView, url, 5);
    }
}
