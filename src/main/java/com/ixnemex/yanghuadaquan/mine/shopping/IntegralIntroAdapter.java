/*
 * Fills each list row with one entity's title and content text, through the base adapter's
 * bindDatas hook.
 */
package com.ixnemex.yanghuadaquan.mine.shopping;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralIntroEntity;

public class IntegralIntroAdapter extends BaseRecyclerAdapter<IntegralIntroEntity> {
    public IntegralIntroAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder viewHolder, IntegralIntroEntity bean, int position, int type) {
        // Holders that are not the base adapter's content holder are skipped, so only content rows
        // get text and other row types are left as they are.
        if (viewHolder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder holder = (ContentViewHolder) viewHolder;
            TextView tvIntegralIntroTitle = (TextView) holder.findView(R.id.tv_integral_intro_title);
            TextView tvIntegralIntroContent = (TextView) holder.findView(R.id.tv_integral_intro_content);
            tvIntegralIntroTitle.setText(bean.getTitle());
            tvIntegralIntroContent.setText(bean.getContent());
        }
    }
}
