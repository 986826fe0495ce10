/*
 * Binds one timeline post per row. It picks one of four image layouts from the number of image
 * URLs, fills a total-count label and the subject, and makes the whole row open a detail screen.
 * The screen depends on the entity's type and reward flag. For non-flower posts, the adapter first
 * writes a global send-type value chosen from its mode. The click listener reads mode when tapped,
 * so calling setMode also affects rows that are already bound.
 */
package com.ixnemex.yanghuadaquan.mine.moment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;
import com.ixnemex.yanghuadaquan.community.reward.RewardDetailActivity;
import com.ixnemex.yanghuadaquan.flower.FlowerDetailActivity;
import com.ixnemex.yanghuadaquan.mine.entity.MomentsTimeItemEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;

import java.util.List;

/**
 * 时间轴
 *
 */

public class MomentsTimeAdapter2 extends BaseRecyclerAdapter<MomentsTimeItemEntity> {
    /**
     * Selects the value written to Global.COMMUNITY_SEND_TYPE on click: 0 writes 5, 1 writes 7,
     * and any other value leaves the global unchanged.
     */
    private int mode = 0;

    public MomentsTimeAdapter2(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Loads the URL into the view with center crop through GlideUtil, passing the same fixed
     * numeric arguments for every image.
     */
    private void loadImage(String uri, ImageView view) {
        GlideUtil.displayCenterCrop(context, 2131558896, view, uri, 2);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, final MomentsTimeItemEntity entity, final int position, int itemType) {
        // Only content rows are bound; any other holder type from the base adapter is left
        // untouched.
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            final ImageView image1 = (ImageView) viewHolder.findViewWeak(R.id.iv_time_image1);
            final ImageView ivPlay = (ImageView) viewHolder.findView(R.id.iv_time_play);
            final ImageView image2a = (ImageView) viewHolder.findViewWeak(R.id.iv_time_image2a);
            final ImageView image2b = (ImageView) viewHolder.findViewWeak(R.id.iv_time_image2b);
            final LinearLayout imageLayout2 = (LinearLayout) viewHolder.findView(R.id.ll_time_image2);
            final ImageView image3a = (ImageView) viewHolder.findViewWeak(R.id.iv_time_image3a);
            final ImageView image3b = (ImageView) viewHolder.findViewWeak(R.id.iv_time_image3b);
            final ImageView image3c = (ImageView) viewHolder.findViewWeak(R.id.iv_time_image3c);
            final LinearLayout imageLayout3 = (LinearLayout) viewHolder.findView(R.id.ll_time_image3);
            final ImageView image4a = (ImageView) viewHolder.findViewWeak(R.id.iv_time_image4a);
            final ImageView image4b = (ImageView) viewHolder.findViewWeak(R.id.iv_time_image4b);
            final ImageView image4c = (ImageView) viewHolder.findViewWeak(R.id.iv_time_image4c);
            final ImageView image4d = (ImageView) viewHolder.findViewWeak(R.id.iv_time_image4d);
            final LinearLayout imageLayout4 = (LinearLayout) viewHolder.findView(R.id.ll_time_image4);
            final RelativeLayout rlImages = (RelativeLayout) viewHolder.findView(R.id.rl_time_images);
            final TextView tvSubject = (TextView) viewHolder.findView(R.id.tv_moments_subject);
            final TextView tvCount = (TextView) viewHolder.findView(R.id.tv_moments_count);
            // A null or empty image list hides both the image area and the count. Otherwise every
            // layout is hidden first, so a recycled row keeps none of the previous item's images,
            // and then only the layout matching the list size is shown. For example, three URLs
            // show only the three-image row, filling image3a to image3c in order.
            if (entity.getImg() != null && entity.getImg().size() != 0) {
                rlImages.setVisibility(View.VISIBLE);
                tvCount.setVisibility(View.VISIBLE);
                image1.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
                imageLayout2.setVisibility(View.GONE);
                imageLayout3.setVisibility(View.GONE);
                imageLayout4.setVisibility(View.GONE);
                List<String> imgList = entity.getImg();
                // The play icon appears only for a single image whose attachment flag is the
                // string "1"; it was hidden above, so multi-image rows never show it.
                if (imgList.size() == 1) {
                    if ("1".equals(entity.getAttachment())) {
                        ivPlay.setVisibility(View.VISIBLE);
                    }
                    image1.setVisibility(View.VISIBLE);
                    loadImage(entity.getImg().get(0), image1);
                } else if (imgList.size() == 2) {
                    imageLayout2.setVisibility(View.VISIBLE);
                    loadImage(entity.getImg().get(0), image2a);
                    loadImage(entity.getImg().get(1), image2b);
                } else if (imgList.size() == 3) {

                    imageLayout3.setVisibility(View.VISIBLE);
                    loadImage(entity.getImg().get(0), image3a);
                    loadImage(entity.getImg().get(1), image3b);
                    loadImage(entity.getImg().get(2), image3c);
                } else if (imgList.size() == 4) {
                    imageLayout4.setVisibility(View.VISIBLE);
                    loadImage(entity.getImg().get(0), image4a);
                    loadImage(entity.getImg().get(1), image4b);
                    loadImage(entity.getImg().get(2), image4c);
                    loadImage(entity.getImg().get(3), image4d);
                }
                // The number comes from getImg_count, not from imgList.size().
                tvCount.setText("共" + entity.getImg_count() + "张");
            } else {
                rlImages.setVisibility(View.GONE);
                tvCount.setVisibility(View.GONE);
            }
            String subject = entity.getSubject();
            // An empty or null subject clears the text, so a recycled row never shows the subject
            // of an earlier item.
            if (subject != null && !subject.isEmpty()) {
                tvSubject.setText(subject);
            } else {
                tvSubject.setText("");
            }
            // A new listener is set on every bind so it captures this row's entity; the tid is
            // passed under the "data" extra to whichever screen opens.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 1 opens the flower detail screen directly and skips the send-type
                    // write.
                    if (entity.getType() == 1) {
                        Intent intent = new Intent(context, FlowerDetailActivity.class);
                        intent.putExtra("data", entity.getTid());
                        context.startActivity(intent);
                    } else {
                        if (mode == 0) {
                            Global.COMMUNITY_SEND_TYPE = 5;
                        } else if (mode == 1) {
                            Global.COMMUNITY_SEND_TYPE = 7;
                        }
                        // Non-flower posts open the reward detail when the reward flag is "1" and
                        // the community detail otherwise. The global is written before either
                        // screen starts.
                        if (entity.getIsreward() != null && "1".equals(entity.getIsreward())) {
                            Intent intent = new Intent(context, RewardDetailActivity.class);
                            intent.putExtra("data", entity.getTid());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, CommunityDetailActivity.class);
                            intent.putExtra("data", entity.getTid());
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    /**
     * Rows already bound pick up the new value on their next click.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
