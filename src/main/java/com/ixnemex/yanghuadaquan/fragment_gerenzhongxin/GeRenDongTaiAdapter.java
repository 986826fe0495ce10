/*
 * Renders timeline groups of MomentsTimeEntity through BaseLoadMoreHeaderAdapter's convert hook.
 * The year and day/month labels are shown only when the entity flags them, and the group's posts
 * are listed in a nested RecyclerView backed by GeRenDongTaiFuAdapter.
 */
package com.ixnemex.yanghuadaquan.fragment_gerenzhongxin;

import com.ixnemex.yanghuadaquan.mine.entity.MomentsTimeEntity;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.base.BaseLoadMoreHeaderAdapter;
import com.ixnemex.yanghuadaquan.base.BaseViewHolder;

public class GeRenDongTaiAdapter extends BaseLoadMoreHeaderAdapter<MomentsTimeEntity> {
    public GeRenDongTaiAdapter(Context context, RecyclerView recyclerView, int itemLayoutId) {
        super(context, recyclerView, itemLayoutId);
    }

    @Override
    public void convert(Context mContext, RecyclerView.ViewHolder holder, MomentsTimeEntity geRenDongTaiItem, int position) {
        if (holder instanceof BaseViewHolder) {
            // Both label blocks set visibility on every bind, in either branch, because holders
            // are reused; a hidden label keeps whatever text it had before.
            if (geRenDongTaiItem.isShowY()) {
                ((BaseViewHolder) holder).setVisible(R.id.dongtai_liebiao_nian, true);
                ((BaseViewHolder) holder).setText(R.id.dongtai_liebiao_nian, geRenDongTaiItem.getY() + "年");
            } else {
                ((BaseViewHolder) holder).setVisible(R.id.dongtai_liebiao_nian, false);
            }
            // When isShowMD is false, the day and month views become INVISIBLE, so they still take
            // up their space in the layout.
            if (geRenDongTaiItem.isShowMD()) {
                ((BaseViewHolder) holder).setVisible(R.id.dongtai_liebiao_ri, true);
                ((BaseViewHolder) holder).setVisible(R.id.dongtai_liebiao_yue, true);
                ((BaseViewHolder) holder).setText(R.id.dongtai_liebiao_ri, geRenDongTaiItem.getD());
                ((BaseViewHolder) holder).setText(R.id.dongtai_liebiao_yue, geRenDongTaiItem.getM() + "月");
            } else {
                ((BaseViewHolder) holder).getView(R.id.dongtai_liebiao_ri).setVisibility(View.INVISIBLE);
                ((BaseViewHolder) holder).getView(R.id.dongtai_liebiao_yue).setVisibility(View.INVISIBLE);
            }

            // A new adapter and layout manager are attached on every bind, so the nested list
            // always reflects this entity's getList().
            RecyclerView recyclerView = (RecyclerView) ((BaseViewHolder) holder).getView(R.id.dongtai_liebiao_recycler);
            GeRenDongTaiFuAdapter fuAdapter = new GeRenDongTaiFuAdapter(mContext, geRenDongTaiItem.getList());
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(fuAdapter);
        }

    }


}
