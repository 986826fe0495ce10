/*
 * Binds each reply under a comment: avatar, medal, name, date, like count, text with mentions and
 * a reply prefix, a Lottie like button and a delete link. Like and delete taps go to the listeners
 * set through the two setters; if no listener is set, the tap does nothing. Both callbacks get the
 * position captured when the row was bound.
 */
package com.ixnemex.yanghuadaquan.community.reward;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.entity.CommunityDetailEntity;
import com.ixnemex.yanghuadaquan.richtext.util.MentionTextHelper;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;

/**
 * 一条评论下的回复列表，回调里的 position 是数据下标（不含头部）
 */
public class PostDetailAdapter extends BaseRecyclerAdapter<CommunityDetailEntity> {

    private OnLikeClickListener onLikeClickListener;
    private OnDeleteClickListener onDeleteClickListener;

    public PostDetailAdapter(Context context, int resid) {
        super(context, resid);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder viewHolder, CommunityDetailEntity item, int position, int conCount) {
        ContentViewHolder holder = (ContentViewHolder) viewHolder;
        ImageView avatar = holder.findView(R.id.iv_avatar);
        TextView content = holder.findView(R.id.tv_content);
        TextView delete = holder.findView(R.id.onDelete);
        LottieAnimationView like = holder.findView(R.id.iv_like);
        GlideUtil.displayCenterCrop(context, R.drawable.ic_user_default, avatar, item.getAvatar(), -1);
        Global.medalShow(item.getIsadmin(), item.getDaren(), item.getMedalindex(), item.getGroupid(), holder.findView(R.id.iv_medal));
        holder.setText(R.id.tv_name, item.getAuthor());
        holder.setText(R.id.tv_date, item.getDateline());
        holder.setText(R.id.tv_like_num, item.getRecommend_add() + "");
        // 回复别人的回复时前面带上被回复人
        String message = TextUtils.isEmpty(item.getRepauthor()) ? item.getMessage() : "回复 " + item.getRepauthor() + "：" + item.getMessage();
        // For example, replying to B with the text hi gives 回复 B：hi, while a null or empty
        // repauthor leaves the message as sent. Mentions from getMetion are then applied to that
        // combined string in the TextView.
        MentionTextHelper.formatMentionText(message, content, item.getMetion());
        // An item with likestatus 1 loads the cancel animation, and any other value loads the
        // praise animation. Progress is reset to the first frame because a recycled view may still
        // show where an earlier item's animation stopped.
        like.setAnimation(item.getLikestatus() == 1 ? "praise_cancle.json" : "praise.json");
        like.setProgress(0f);
        like.setOnClickListener(v -> {
            if (onLikeClickListener != null) {
                onLikeClickListener.onLike(like, position);
            }
        });
        // Comparing with "1".equals means a null isdel just hides the link, and every value except
        // "1" hides it. Visibility is set in both branches so a recycled row does not keep an
        // earlier item's state.
        delete.setVisibility("1".equals(item.getIsdel()) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> {
            if (onDeleteClickListener != null) {
                onDeleteClickListener.onDelete(v, position);
            }
        });
    }

    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener) {
        this.onLikeClickListener = onLikeClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public interface OnLikeClickListener {
        void onLike(LottieAnimationView anim, int position);
    }

    public interface OnDeleteClickListener {
        void onDelete(View view, int position);
    }
}
