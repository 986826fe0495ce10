/*
 * Adapter for a grid of community tabs that shows each tab's name and gives the tab whose fid
 * matches the selected fid a different text color from the rest.
 */
package com.ixnemex.yanghuadaquan.community;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.entity.CommunityTabEntity;

public class CommunityTabAdapter extends BaseRecyclerAdapter<CommunityTabEntity> {

    /**
     * Compared against each entity's fid on binding; null leaves every tab in the unselected
     * color, since equals(null) is false.
     */
    private String selectedFid;

    public CommunityTabAdapter(Context context, int resLayoutId) {
        super(context, resLayoutId);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, CommunityTabEntity data, int position, int itemViewType) {
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            final ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            TextView tvTabName = (TextView) contentViewHolder.findView(R.id.tv_tab_name);
            tvTabName.setText(data.getName());
            if (data.getFid().equals(selectedFid)) {
                tvTabName.setTextColor(context.getResources().getColor(R.color.color_00f));
            } else {
                tvTabName.setTextColor(context.getResources().getColor(R.color.deepgray));
            }
        }
    }

    /**
     * Setting this does not itself refresh any rows, so it must be set before the data is
     * supplied, as the popup does.
     */
    public void setSelectedFid(String selectedFid) {
        this.selectedFid = selectedFid;
    }
}
