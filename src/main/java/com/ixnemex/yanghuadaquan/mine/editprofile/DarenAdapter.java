/*
 * Binds each DarenEntity to one row: its image goes into a square image view through GlideUtil and
 * its name into the title text, while BaseRecyclerAdapter keeps the list and creates the holders.
 */
package com.ixnemex.yanghuadaquan.mine.editprofile;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.DarenEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.wedgit.SquareImageView;

/**
 * 达人列表适配器
 */
public class DarenAdapter extends BaseRecyclerAdapter<DarenEntity> {

    public DarenAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, DarenEntity entity, int position, int ItemViewType) {
        // Only content holders are bound; other holder types fall through untouched.
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder){
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            SquareImageView siv = contentViewHolder.findView(R.id.siv_item);
            // Loads the entity's image into the square view center-cropped, passing the adapter's
            // context and the mipmap resource to GlideUtil along with the image from getImg().
            GlideUtil.displayCenterCrop(context, R.mipmap.default_laytou, siv, entity.getImg(), 5);
            contentViewHolder.setText(R.id.tv_item_choose_daren_title, entity.getName());
        }
    }
}
