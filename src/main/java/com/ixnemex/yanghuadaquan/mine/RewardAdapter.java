/*
 * Binds a list of reward questions: each row shows the first picture, subject, reward points,
 * solved state and reply count. A tap opens the reward detail screen for the row's tid. Rows use
 * the same MomentsTimeItemEntity as the moments feed and read its reward fields.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.reward.RewardDetailActivity;
import com.ixnemex.yanghuadaquan.mine.entity.MomentsTimeItemEntity;
import com.ixnemex.yanghuadaquan.utils.DisplayUtil;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

import java.util.List;

public class RewardAdapter extends BaseRecyclerAdapter<MomentsTimeItemEntity> {

    public RewardAdapter(Context context, int res) {
        super(context, res);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder viewHolder, final MomentsTimeItemEntity entity, int position, int viewType) {
        ContentViewHolder holder = (ContentViewHolder) viewHolder;
        TextViewFont points = holder.findView(R.id.points);
        ImageView img = (ImageView) holder.findViewWeak(R.id.img);
        TextView title = holder.findView(R.id.title);
        TextView num = holder.findView(R.id.num);
        TextView tag = holder.findView(R.id.tag);

        // Only rows after the first get a 15dp top margin, which spaces the cards without a gap
        // above the list.
        if (position != 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DisplayUtil.dp2px(15);
            holder.itemView.setLayoutParams(params);
        }
        List<String> pics = entity.getImg();
        // With no pictures the earlier request is cancelled and the view cleared, so a recycled
        // row shows no old picture.
        if (pics != null && pics.size() != 0)
            GlideUtil.displayCenterCrop(context, 2131558896, img, entity.getImg().get(0), 2);
        else
            Glide.with(context).clear(img);
        title.setText(entity.getSubject());
        // "0" is shown as unsolved and "1" as solved, each in its own colour; other values set
        // nothing here.
        if ("0".equals(entity.getRewardstatus())) {
            tag.setText("· 未解决");
            tag.setTextColor(context.getResources().getColor(2131099761));
        } else if ("1".equals(entity.getRewardstatus())) {
            tag.setText("· 已解决");
            tag.setTextColor(context.getResources().getColor(2131099811));
        }
        points.setText(entity.getRewardpoint());
        String replies = entity.getReplies();
        // A null or "0" reply count clears num, so a recycled row shows no old count.
        if (replies != null && !"0".equals(replies)) {
            // A reply count of "3", for example, shows "3人回答".
            num.setText(replies + "人回答");
        } else {
            num.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes 9 into the shared COMMUNITY_SEND_TYPE before starting the screen, where
                // the moments feed writes 5 or 7; the tid goes under the "data" extra.
                Global.COMMUNITY_SEND_TYPE = 9;
                Intent intent = new Intent(context, RewardDetailActivity.class);
                intent.putExtra("data", entity.getTid());
                context.startActivity(intent);
            }
        });
    }
}
