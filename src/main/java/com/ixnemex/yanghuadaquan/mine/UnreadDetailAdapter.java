/*
 * Binds UnreadDetailEntity rows: avatar, name, cover or subject, time, message and a replies link.
 * viewMode and detailListener are set from outside; viewMode is read at bind time and the listener
 * at click time. Tapping the replies link converts the row through toDetail into a
 * CommunityDetailEntity and hands it to the listener.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.entity.CommunityDetailEntity;
import com.ixnemex.yanghuadaquan.entity.UnreadDetailEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;

/**
 * 评论/回答列表：viewMode 0 回复我的（未读行有底色），1 我的回答（不显示作者），2 我收到的回答。
 * 点“查看回复”把这条评论交给 DetailRequestListener 弹出回复窗口
 */
public class UnreadDetailAdapter extends BaseRecyclerAdapter<UnreadDetailEntity> {

    private int viewMode = 0;
    private DetailRequestListener detailListener;

    public UnreadDetailAdapter(Context context, int res) {
        super(context, res);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder viewHolder, UnreadDetailEntity entity, int position, int conCount) {
        // The cast assumes every holder is a ContentViewHolder; any other holder type throws
        // ClassCastException.
        ContentViewHolder holder = (ContentViewHolder) viewHolder;
        ImageView avatar = holder.findView(R.id.avatar);
        TextView name = holder.findView(R.id.name);
        ImageView cover = holder.findView(R.id.cover);
        TextView sub1 = holder.findView(R.id.sub1);
        TextView moreReply = holder.findView(R.id.more_reply);
        int authorVisibility = viewMode == 1 ? View.GONE : View.VISIBLE;
        avatar.setVisibility(authorVisibility);
        name.setVisibility(authorVisibility);
        // The avatar is still loaded in mode 1, where it is hidden.
        GlideUtil.displayCenterCrop(context, R.mipmap.head_pic, avatar, entity.getAvatar(), -1);
        name.setText(entity.getAuthor());
        holder.setText(R.id.time, entity.getDateline());
        holder.setText(R.id.sub2, entity.getMessage());
        // 未读（isnew 为 "1"）的回复带底色
        holder.itemView.setBackgroundColor(context.getResources().getColor(viewMode == 0 && "1".equals(entity.getIsnew()) ? R.color.unread_item_bg : R.color.plain_white));
        // 帖子有图显示封面，没图显示标题
        String img = entity.getImg();
        // A null or empty img both count as no cover, and the subject is then shown in sub1
        // instead.
        boolean hasCover = img != null && !img.isEmpty();
        cover.setVisibility(hasCover ? View.VISIBLE : View.GONE);
        sub1.setVisibility(hasCover ? View.GONE : View.VISIBLE);
        if (hasCover) {
            GlideUtil.displayCenterCrop(context, R.mipmap.placeholder, cover, img, 3);
        } else {
            sub1.setText(entity.getSubject());
        }
        String replies = entity.getReplies();
        // The reply count must be non-empty and not "0". For example, "3" shows "3条回复", while "0"
        // or null hides the link.
        boolean hasReplies = replies != null && !replies.isEmpty() && !"0".equals(replies);
        moreReply.setVisibility(hasReplies ? View.VISIBLE : View.GONE);
        moreReply.setText(replies + "条回复");
        // A new listener is set on each bind and captures this row's entity, so a recycled holder
        // never reports its previous item. detailListener is read at click time, so a listener set
        // after binding still receives clicks.
        moreReply.setOnClickListener(v -> {
            if (detailListener != null) {
                detailListener.onDetailRequested(toDetail(entity));
            }
        });
    }

    /**
     * 回复窗口按 rid（即这条评论的 pid）取回复、点赞
     */
    private CommunityDetailEntity toDetail(UnreadDetailEntity entity) {
        CommunityDetailEntity detail = new CommunityDetailEntity();
        // Besides pid becoming rid, the row's replies fill replycount, and postimg, not the cover
        // img, fills the detail's image.
        detail.setRid(entity.getPid());
        detail.setTid(entity.getTid());
        detail.setAuthor(entity.getAuthor());
        detail.setAuthorid(entity.getAuthorid());
        detail.setAvatar(entity.getAvatar());
        detail.setMessage(entity.getMessage());
        detail.setDateline(entity.getDateline());
        detail.setIsadmin(entity.getIsadmin());
        detail.setDaren(entity.getDaren());
        detail.setMedalindex(entity.getMedalindex());
        detail.setGroupid(entity.getGroupid());
        detail.setReplycount(entity.getReplies());
        detail.setImg(entity.getPostimg());
        return detail;
    }

    /**
     * Does not notify the adapter, so only rows bound afterwards use the new mode.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public void setDetailListener(DetailRequestListener detailListener) {
        this.detailListener = detailListener;
    }

    /**
     * Receives the converted detail when a row's replies link is tapped. Nothing is sent while no
     * listener is set.
     */
    public interface DetailRequestListener {
        void onDetailRequested(CommunityDetailEntity cdeItem);
    }
}
