/*
 * Binds history rows. Each row shows the entry's time, its title or a "[图片]" placeholder when the
 * title is null or empty, and a thumbnail when a picture name is present. The type passed at
 * construction decides for the whole list whether a "+N" picture count is shown.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.HistoryEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;

public class HistoryAdapter extends BaseRecyclerAdapter<HistoryEntity> {

    /**
     * Fixed at construction; only the value 2 turns on the picture count.
     */
    private int type;

    public HistoryAdapter(Context context, int res, int type) {
        super(context, res);
        this.type = type;
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder viewHolder, final HistoryEntity entity, int position, int viewType) {
        // Only content rows are bound here; any other holder kind from the base adapter is left
        // untouched.
        if (viewHolder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder holder = (ContentViewHolder) viewHolder;
            RelativeLayout picLayout = holder.findView(R.id.picLayout);
            TextView title = holder.findView(R.id.title);
            ImageView img = holder.findView(R.id.img);
            TextView picCount = holder.findView(R.id.picCount);
            TextView time = holder.findView(R.id.time);
            if (type == 2) {
                picCount.setVisibility(View.VISIBLE);
                // An image count of 4, for example, shows "+4".
                picCount.setText("+" + entity.getImgcount());
            } else {
                picCount.setVisibility(View.GONE);
            }
            time.setText(entity.getAddtime());
            String subject = entity.getTitle();
            if (subject == null || subject.isEmpty()) {
                title.setText("[图片]");
            } else {
                title.setText(subject);
            }
            String picname = entity.getPicname();
            // With no picture name the picture area is hidden and no image load is started.
            if (picname == null || picname.isEmpty()) {
                picLayout.setVisibility(View.GONE);
            } else {
                picLayout.setVisibility(View.VISIBLE);
                GlideUtil.displayCenterCrop(context, 2131558896, img, entity.getPicname(), 3);
            }
        }
    }

}
