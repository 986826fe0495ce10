/*
 * Binds nearby-user rows for a RecyclerView in which the last position becomes a "more" link
 * instead of a user row. BaseRecyclerAdapter calls bindDatas for each position, passing the item
 * and the item count. Rows before the last show an avatar, a username, a distance and a level
 * badge. Tapping the last row's link hands the NearActivity given at construction to
 * MyApplication.addActivity and then opens NearListActivity.
 */
package com.ixnemex.yanghuadaquan.mine.near;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.MyApplication;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.NearEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;

public class NearEntryAdapter extends BaseRecyclerAdapter<NearEntity> {
    /**
     * Kept only for the more-link click, where it is registered with MyApplication under the key
     * "NearActivity" before the list screen starts.
     */
    private NearActivity activity;

    public NearEntryAdapter(NearActivity activity, Context context, int contentViewId) {
        super(context, contentViewId);
        this.activity = activity;
    }


    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, NearEntity data, final int position, int itemCount) {
        // Only content holders are bound; any other holder type from the base adapter is left as
        // it is.
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            RelativeLayout rll = (RelativeLayout) viewHolder.findView(R.id.rl_item_en);
            ImageView iv = (ImageView) viewHolder.findView(R.id.civ_item_en);
            TextView name = (TextView) viewHolder.findView(R.id.tv_item_en_name);
            ImageView level = (ImageView) viewHolder.findView(R.id.iv_item_en_level);
            TextView distance = (TextView) viewHolder.findView(R.id.tv_item_en_dis);
            TextView more = (TextView) viewHolder.findView(R.id.tv_item_en_more);
            // The test uses the itemCount argument, so the row at itemCount - 1 shows the link and
            // its data item is not drawn; with itemCount 5, positions 0 to 3 are users and
            // position 4 is the link.
            if (position == itemCount - 1) {
                // Both visibilities are set in each branch because holders are recycled: a holder
                // that last showed the link may be reused for a user row, and the other way round.
                rll.setVisibility(View.GONE);
                more.setVisibility(View.VISIBLE);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The activity is registered before startActivity is called, so the
                        // registration exists by the time NearListActivity starts.
                        MyApplication.addActivity(activity, "NearActivity");
                        Intent intent = new Intent(context, NearListActivity.class);
                        intent.putExtra("data", "near");
                        context.startActivity(intent);
                    }
                });
            } else {
                rll.setVisibility(View.VISIBLE);
                more.setVisibility(View.GONE);
                GlideUtil.displayCenterCrop(context, R.mipmap.ic_moment_ft_def_avatar, iv, data.getAvatar(), -1);
                name.setText(data.getUsername());
                // The distance value is joined as is between the fixed prefix and "km", so a
                // distance of 1.2 gives "距您1.2km".
                distance.setText("距您" + data.getDistance() + "km");
                // Levels 1 to 9 map to userclass1 to userclass9, and 10 to 18 map to userclass1v
                // to userclass9v, so level 12 shows userclass3v.
                if (data.getLevelindex() == 1) {
                    level.setImageResource(R.mipmap.userclass1);
                } else if (data.getLevelindex() == 2) {
                    level.setImageResource(R.mipmap.userclass2);
                } else if (data.getLevelindex() == 3) {
                    level.setImageResource(R.mipmap.userclass3);
                } else if (data.getLevelindex() == 4) {
                    level.setImageResource(R.mipmap.userclass4);
                } else if (data.getLevelindex() == 5) {
                    level.setImageResource(R.mipmap.userclass5);
                } else if (data.getLevelindex() == 6) {
                    level.setImageResource(R.mipmap.userclass6);
                } else if (data.getLevelindex() == 7) {
                    level.setImageResource(R.mipmap.userclass7);
                } else if (data.getLevelindex() == 8) {
                    level.setImageResource(R.mipmap.userclass8);
                } else if (data.getLevelindex() == 9) {
                    level.setImageResource(R.mipmap.userclass9);
                } else if (data.getLevelindex() == 10) {
                    level.setImageResource(R.mipmap.userclass1v);
                } else if (data.getLevelindex() == 11) {
                    level.setImageResource(R.mipmap.userclass2v);
                } else if (data.getLevelindex() == 12) {
                    level.setImageResource(R.mipmap.userclass3v);
                } else if (data.getLevelindex() == 13) {
                    level.setImageResource(R.mipmap.userclass4v);
                } else if (data.getLevelindex() == 14) {
                    level.setImageResource(R.mipmap.userclass5v);
                } else if (data.getLevelindex() == 15) {
                    level.setImageResource(R.mipmap.userclass6v);
                } else if (data.getLevelindex() == 16) {
                    level.setImageResource(R.mipmap.userclass7v);
                } else if (data.getLevelindex() == 17) {
                    level.setImageResource(R.mipmap.userclass8v);
                } else if (data.getLevelindex() == 18) {
                    level.setImageResource(R.mipmap.userclass9v);
                } else {
                    level.setImageResource(0);
                }
            }
        }
    }

}
