/*
 * Binds one row of the user's article draft list through BaseRecyclerAdapter: title, edit time and
 * an optional cover, then a layout chosen by the status string. Status "3" shows the published
 * badge with read, like and comment counts. Any other status hides the counts and shows a hint
 * line, whose badge, icon, text and colour come from status "1" or "2".
 */
package com.ixnemex.yanghuadaquan.mine.draft;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.OpusEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

public class OpusDraftAdapter extends BaseRecyclerAdapter<OpusEntity> {

    public OpusDraftAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, OpusEntity data, int pos, int viewtype) {
        // Only content rows are bound; any other holder kind from BaseRecyclerAdapter is left as
        // it is.
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;

            TextView titleView = (TextView) contentViewHolder.findView(R.id.opus_draft_title_tv);
            ImageView coverView = (ImageView) contentViewHolder.findView(R.id.opus_draft_cover_iv);
            TextView statusView = (TextView) contentViewHolder.findView(R.id.opus_draft_status_tv);

            TextView readCountView = (TextViewFont) contentViewHolder.findView(R.id.opus_draft_read_count);
            TextView likeCountView = (TextViewFont) contentViewHolder.findView(R.id.opus_draft_like_count);
            TextView commentCountView = (TextViewFont) contentViewHolder.findView(R.id.opus_draft_comment_count);

            TextView hintView = (TextView) contentViewHolder.findView(R.id.opus_draft_hint_tv);
            TextView editTimeView = (TextView) contentViewHolder.findView(R.id.opus_draft_date);

            LinearLayout statsLayout = (LinearLayout) contentViewHolder.findView(R.id.opu_draft_stats_layout);


            titleView.setText(data.getTitle());
            editTimeView.setText(data.getEditdata());

            // A null or empty image URL hides the cover. The visible branch has to restore it
            // because rows are recycled.
            if (data.getImage() == null || data.getImage().isEmpty()){
                coverView.setVisibility(View.GONE);
            }else {
                coverView.setVisibility(View.VISIBLE);
                GlideUtil.displayCenterCrop(context, R.drawable.icon_forum_img_def, coverView, data.getImage(), 3);
            }


            String status = data.getStatus();
            if("3".equals(status)) {
                hintView.setVisibility(View.GONE);
                statsLayout.setVisibility(View.VISIBLE);

                statusView.setText("已发布");
                statusView.setBackgroundResource(R.drawable.shape_draft_has_paid_bg);

                readCountView.setText(data.getReadcount());
                likeCountView.setText(data.getLikecount()+"");
                commentCountView.setText(data.getCommentcount());
            }else {
                // The hint and the stats are shown one at a time, and each branch sets both
                // visibilities so a recycled row never shows both.
                hintView.setVisibility(View.VISIBLE);
                statsLayout.setVisibility(View.GONE);

                // Stays null for statuses other than "1" and "2", which clears the hint's left
                // icon at the end of this branch.
                Drawable hintDraw = null;
                // 审批中
                if("1".equals(status)) {
                    statusView.setText("审核中");
                    statusView.setBackgroundResource(R.drawable.shape_draft_in_approve_bg);

                    hintDraw = context.getResources().getDrawable(R.drawable.ic_message_hint);
                    hintView.setText("文章审核中，请耐心等待…");
                    hintView.setTextColor(context.getResources().getColor(R.color.color_i86));
                }
                // 未通过
                else if("2".equals(status)) {

                    statusView.setText("未通过");
                    statusView.setBackgroundResource(R.drawable.shape_draft_not_pass_bg);

                    hintDraw = context.getResources().getDrawable(R.drawable.ic_message_error_hint);

                    // A rejected draft shows the rejection reason from the entity instead of fixed
                    // text.
                    hintView.setText(data.getReason());
                    hintView.setTextColor(context.getResources().getColor(R.color.colorAccent));
                }

                // The IntrinsicBounds variant sizes the icon from the drawable itself, so no
                // setBounds call is needed. The padding of 4 is in pixels.
                hintView.setCompoundDrawablesWithIntrinsicBounds(hintDraw, null, null, null);
                hintView.setCompoundDrawablePadding(4);
            }
        }
    }
}
