/*
 * Binds UnreadDetailEntity rows: author avatar, medal, name, date, the message and the post
 * subject. The message is prefixed with the reply target when there is one. setScope switches the
 * delete and like controls.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.UnreadDetailEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;

/**
 * 我发出的评论：评论内容、回复对象和所在帖子的标题。scope 为 1 时是自己的评论，不显示删除和点赞
 */
class UnreadDetailAdapter3 extends BaseRecyclerAdapter<UnreadDetailEntity> {

    private int scope = 0;

    public UnreadDetailAdapter3(Context context, int res) {
        super(context, res);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder viewHolder, UnreadDetailEntity entity, int position, int conCount) {
        ContentViewHolder holder = (ContentViewHolder) viewHolder;
        GlideUtil.displayCenterCrop(context, R.mipmap.head_pic, holder.findView(R.id.iv_avatar), entity.getAvatar(), -1);
        Global.medalShow(entity.getIsadmin(), entity.getDaren(), entity.getMedalindex(), entity.getGroupid(), holder.findView(R.id.iv_medal));
        holder.setText(R.id.tv_name, entity.getAuthor());
        holder.setText(R.id.tv_date, entity.getDateline());
        String repauthor = entity.getRepauthor();
        // For example, repauthor "A" and message "hi" give "回复 A：hi". A null or empty repauthor
        // shows the message alone.
        holder.setText(R.id.tv_content, repauthor == null || repauthor.isEmpty() ? entity.getMessage() : "回复 " + repauthor + "：" + entity.getMessage());
        holder.setText(R.id.tv_subject, entity.getSubject());
        // Any scope other than 1 shows the delete control, the like icon and the like count. scope
        // is read at bind time, so visible rows change only after a rebind.
        int visibility = scope == 1 ? View.GONE : View.VISIBLE;
        holder.findView(R.id.onDelete).setVisibility(visibility);
        holder.findView(R.id.iv_like).setVisibility(visibility);
        holder.findView(R.id.tv_like_num).setVisibility(visibility);
    }

    public void setScope(int scope) {
        this.scope = scope;
    }
}
