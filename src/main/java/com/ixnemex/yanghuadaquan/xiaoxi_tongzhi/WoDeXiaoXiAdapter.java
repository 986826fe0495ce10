/*
 * Binds each UnreadDetailEntity to a row of the load-more list used on the messages screen. A row
 * shows the avatar, author, time and reply target, then either a like marker or the message text,
 * an optional image and the subject. Tapping the avatar opens the author's page through
 * GeRenDongTaiActivity.qiDongWo. Tapping the article block opens one of two detail screens, chosen
 * by the item's type.
 */
package com.ixnemex.yanghuadaquan.xiaoxi_tongzhi;

import com.ixnemex.yanghuadaquan.entity.UnreadDetailEntity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.base.BaseLoadMoreHeaderAdapter;
import com.ixnemex.yanghuadaquan.base.BaseViewHolder;
import com.ixnemex.yanghuadaquan.fragment_faxian.FaXianXiangQingActivity;
import com.ixnemex.yanghuadaquan.fragment_gerenzhongxin.GeRenDongTaiActivity;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;

public class WoDeXiaoXiAdapter extends BaseLoadMoreHeaderAdapter<UnreadDetailEntity> {

    public WoDeXiaoXiAdapter(Context context, RecyclerView recyclerView, int layoutId) {
        super(context, recyclerView, layoutId);
    }

    @Override
    public void convert(final Context mContext, RecyclerView.ViewHolder holder, final UnreadDetailEntity item, int size) {
        // Only BaseViewHolder rows are filled in; any other holder type the base adapter passes is
        // left as it is.
        if (holder instanceof BaseViewHolder) {
            ImageView touxiang = ((BaseViewHolder) holder).getView(R.id.wodexiaoxi_touxiang);
            touxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GeRenDongTaiActivity.qiDongWo(mContext, item.getAuthorid());
                }
            });
            Glide.with(mContext).load(item.getAvatar()).into(touxiang);
            ((BaseViewHolder) holder).setText(R.id.wodexiaoxi_mingzi, item.getAuthor());
            ((BaseViewHolder) holder).setText(R.id.wodexiaoxi_shijian, item.getDateline());
            // A null repauthor means the reply was aimed at the user, so a fixed label is shown;
            // otherwise the label names repauthor.
            if (item.getRepauthor() == null) {
                ((BaseViewHolder) holder).setText(R.id.wodexiaoxi_beihui, "回复 我：");
            } else {
                ((BaseViewHolder) holder).setText(R.id.wodexiaoxi_beihui, "回复 " + item.getRepauthor());
            }
            // An iszan value of exactly 1 shows the like view and hides the text; any other value
            // shows the message. Both branches set both visibilities because rows are reused and
            // may still hold the previous item's state.
            if (item.getIszan() == 1) {
                ((BaseViewHolder) holder).setVisible(R.id.wodexiaoxi_zan, true);
                ((BaseViewHolder) holder).setVisible(R.id.wodexiaoxi_neirong, false);
            } else {
                ((BaseViewHolder) holder).setVisible(R.id.wodexiaoxi_zan, false);
                ((BaseViewHolder) holder).setVisible(R.id.wodexiaoxi_neirong, true);
                ((BaseViewHolder) holder).setText(R.id.wodexiaoxi_neirong, item.getMessage());
            }
            ImageView wenzhangTupian = ((BaseViewHolder) holder).getView(R.id.wodexiaoxi_wenzhang_tupian);
            // The image view is hidden when the URL is null or empty and shown again otherwise, so
            // a reused row never keeps a stale picture slot.
            if (item.getImg() == null || item.getImg().isEmpty()) {
                wenzhangTupian.setVisibility(View.GONE);
            } else {
                wenzhangTupian.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(item.getImg()).into(wenzhangTupian);
            }
            ((BaseViewHolder) holder).setText(R.id.wodexiaoxi_wenzhang_biaoti, item.getSubject());
            ((BaseViewHolder) holder).getView(R.id.wodexiaoxi_wenzhang_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 opens CommunityDetailActivity with the tid under "data"; any other
                    // type opens FaXianXiangQingActivity with it under "tid". The extra key
                    // differs by target, so keep each target paired with its key when changing
                    // either one.
                    if (item.getType() == 0) {
                        Intent intent = new Intent(mContext, CommunityDetailActivity.class);
                        intent.putExtra("data", item.getTid());
                        mContext.startActivity(intent);
                    } else {
                        Intent intentD = new Intent(mContext, FaXianXiangQingActivity.class);
                        intentD.putExtra("tid", item.getTid());
                        mContext.startActivity(intentD);
                    }
                }
            });
        }
    }
}
