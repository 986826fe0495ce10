/*
 * Binds KnowledgeListEntity rows: title, cat_name, click count with " 阅读", and the first litpic
 * image. Header rows are matched first and left untouched, so only content rows are filled.
 * onViewRecycled clears Glide's request on the picture view, which also resets rows whose litpic
 * is empty, because bindDatas starts no load for them.
 */
package com.ixnemex.yanghuadaquan.knowledge;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.knowledge.entity.KnowledgeListEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;

/**
 * 知识首页列表adapter
 */

public class KnowledgeListAdapter extends BaseRecyclerAdapter<KnowledgeListEntity> {
    public KnowledgeListAdapter(Context context, int layoutResID) {
        super(context, layoutResID);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, KnowledgeListEntity bean, int position, int type) {
        // The empty head branch keeps header rows out of the content branch, so the content view
        // ids are never looked up in the header layout.
        if (holder instanceof BaseRecyclerAdapter.HeadViewHolder) {
        } else if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder weakHolder = (ContentViewHolder) holder;
            weakHolder.setText(R.id.knowledge_list_title, bean.getTitle());//标题
            weakHolder.setText(R.id.knowledge_list_type, bean.getCat_name());//花花号名称
            weakHolder.setText(R.id.knowledge_list_onclick, bean.getClicksum() + " 阅读");//阅读数
            ImageView imageWeak = (ImageView) weakHolder.findViewWeak(R.id.knowledge_list_pic);
            // With null or empty litpic no image load is started, so the picture relies on the
            // clearing done in onViewRecycled.
            if (bean.getLitpic() != null && bean.getLitpic().size() > 0) {
                GlideUtil.displayCenterCrop(context, 0, imageWeak, bean.getLitpic().get(0), 5);
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (null != holder) {
            if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
                // Any exception while finding or clearing the view is caught and printed, and
                // recycling goes on.
                try {
                    ImageView imageWeak = (ImageView) ((ContentViewHolder) holder).findView(R.id.knowledge_list_pic);
                    if (null != imageWeak) {
                        // Clearing cancels a pending load, so an old image cannot appear in a
                        // reused row.
                        Glide.with(context).clear(imageWeak);
                    }
                } catch (Exception e) {
                    System.out.println("知识首页清除图片异常");
                }
            }
        }
    }
}
