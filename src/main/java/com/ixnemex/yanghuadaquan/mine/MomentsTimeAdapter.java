/*
 * Binds a feed of posts and drives three actions for each row: opening the post, sharing it and
 * toggling a like. A row tap writes a value chosen from sendType into Global.COMMUNITY_SEND_TYPE,
 * then opens a reward detail or a community detail screen depending on isreward. Share and like
 * build a JSON body and send it through the injected MainApiService with subscribeAndTrack. A like
 * reply updates the item's count and status, plays the animation and rebinds the row once the
 * animation has run.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityShareEntity;
import com.ixnemex.yanghuadaquan.community.reward.RewardDetailActivity;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralEntity;
import com.ixnemex.yanghuadaquan.mine.entity.MomentsTimeItemEntity;
import com.ixnemex.yanghuadaquan.network.api.MainApiService;
import com.ixnemex.yanghuadaquan.utils.DialogShare;
import com.ixnemex.yanghuadaquan.utils.DisplayUtil;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.observers.DisposableObserver;

public class MomentsTimeAdapter extends BaseRecyclerAdapter<MomentsTimeItemEntity> {

    private MainApiService presenter;

    /**
     * Read on each tap, so a change through setSendType also applies to rows already bound.
     */
    private int sendType = 0;

    public MomentsTimeAdapter(Context mContext, int res, MainApiService presenter) {
        super(mContext, res);
        this.presenter = presenter;
    }

    /**
     * sendType 0 maps to 5 and 1 maps to 7; any other value leaves the global as it was. Only an
     * isreward of exactly "1" goes to the reward screen, and either screen gets the tid under the
     * "data" extra.
     */
    private void openDetail(MomentsTimeItemEntity entity, View it) {
        if (sendType == 0)
            Global.COMMUNITY_SEND_TYPE = 5;
        else if (sendType == 1)
            Global.COMMUNITY_SEND_TYPE = 7;

        if (entity.getIsreward() != null) {
            if ("1".equals(entity.getIsreward())) {
                Intent intent = new Intent(context, RewardDetailActivity.class);
                intent.putExtra("data", entity.getTid());
                context.startActivity(intent);
                return;
            }
        }
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        intent.putExtra("data", entity.getTid());
        context.startActivity(intent);
    }

    private void onShareClick(final MomentsTimeItemEntity entity, View v) {
        share(entity.getTid());
    }

    /**
     * Guests get the login dialog instead. For a logged-in user the animation view is disabled
     * first, so further taps are ignored until bindDatas enables it again on the rebind.
     */
    private void onLikeClick(final LottieAnimationView praiseLottie, final int position, final MomentsTimeItemEntity item, View v) {
        if (UserSessionManager.isLoggedIn()) {
            praiseLottie.setEnabled(false);
            sendLike(praiseLottie, position, item);
        } else {
            UtilDialog.login(context);
        }
    }

    /**
     * The server's status decides the direction. Status 1 means liked: the count rises by one and
     * likestatus becomes "1". Status 2 means unliked: the count falls by one and likestatus
     * becomes "2". A count of 7 becomes 8 on status 1 or 6 on status 2. Any other status changes
     * nothing but still schedules the rebind.
     */
    private void sendLike(final LottieAnimationView likeAnim, final int position, final MomentsTimeItemEntity item) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("tid", item.getTid());
        final String json = new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity resultEntity) {
                int count = item.getLike_count();
                if (resultEntity.getStatus() == 1) {
                    IntegralEntity jfRes = resultEntity.getJf_res();
                    // A points toast appears only when the reply carries points info with a
                    // non-empty message.
                    if (jfRes != null && !jfRes.getMessage().isEmpty()) {
                        ToastUtil.showPointsToast(context, jfRes.getName(), jfRes.getJifen());
                    }
                    item.setLike_count(count + 1);
                    item.setLikestatus("1");
                    likeAnim.playAnimation();
                } else if (resultEntity.getStatus() == 2) {
                    item.setLike_count(count - 1);
                    item.setLikestatus("2");
                    likeAnim.playAnimation();
                }
                // The rebind waits for the animation's duration so it is not cut short; it loads
                // the animation file matching the new status and re-enables the view.
                new Handler().postDelayed(() -> refreshItem(position), likeAnim.getDuration());
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().likeForum(Global.getHeaders(json), json));
    }

    /**
     * Rebinds only the given row, passing the "123" payload along with the change notice.
     */
    private void refreshItem(int position) {
        notifyItemChanged(position, "123");
    }

    private void loadImage(String url, ImageView imageView) {
        GlideUtil.displayCenterCrop(context, 2131558896, imageView, url, 2);
    }

    /**
     * uid is added only for a logged-in user, so guests can share too; the share dialog opens only
     * for a non-null reply.
     */
    private void share(String tid) {
        Map<String, String> map = new HashMap<>();
        map.put("tid", tid);
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        final String json = new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<CommunityShareEntity>() {
            @Override
            public void onNext(CommunityShareEntity entity) {
                if (entity != null) {
                    DialogShare dialogShare = new DialogShare(context, 1, 2131689997, presenter);
                    dialogShare.setInfo(tid, entity);
                    dialogShare.show();
                }
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().getForumShare(Global.getHeaders(json), json));
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder viewHolder, final MomentsTimeItemEntity entity, int position, int viewType) {
        ContentViewHolder holder = (ContentViewHolder) viewHolder;
        TextView title = holder.findView(R.id.title);
        ImageView img = (ImageView) holder.findViewWeak(R.id.img);
        ImageView isreward = holder.findView(R.id.isreward);
        LinearLayout multi_layout = holder.findView(R.id.multi_layout);
        ImageView img1 = (ImageView) holder.findViewWeak(R.id.img1);
        ImageView img2 = (ImageView) holder.findViewWeak(R.id.img2);
        ImageView img3 = (ImageView) holder.findViewWeak(R.id.img3);
        TextView forum = holder.findView(R.id.forum);
        LottieAnimationView praise = holder.findView(R.id.praise);
        TextViewFont praiseNum = holder.findView(R.id.praiseNum);
        ImageView ivPraise = holder.findView(R.id.iv_praise);
        TextViewFont answer = holder.findView(R.id.answer);
        ImageView ivAnswer = holder.findView(R.id.iv_answer);

        // Every picture view is hidden first because holders are reused, and the branches below
        // show only what this entity needs.
        img.setVisibility(View.GONE);
        isreward.setVisibility(View.GONE);
        multi_layout.setVisibility(View.GONE);

        // Rows after the first get a 15dp top margin; the first keeps the layout's own params.
        if (position != 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DisplayUtil.dp2px(15);
            holder.itemView.setLayoutParams(params);
        }

        List<String> pics = entity.getImg();
        // One or two pictures show the first one in a single image, with the reward badge when
        // attachment is "1". Three or more show the first three in the multi-picture strip, and
        // any further ones are not shown.
        if (pics != null && pics.size() != 0) {
            int size = pics.size();
            if (size <= 2) {
                String attachment = entity.getAttachment();
                if ("1".equals(attachment))
                    isreward.setVisibility(View.VISIBLE);
                img.setVisibility(View.VISIBLE);
                loadImage(entity.getImg().get(0), img);
            } else if (size >= 3) {
                multi_layout.setVisibility(View.VISIBLE);
                loadImage(entity.getImg().get(0), img1);
                loadImage(entity.getImg().get(1), img2);
                loadImage(entity.getImg().get(2), img3);
            }
        }
        String subject = entity.getSubject();
        if (subject != null && !subject.isEmpty())
            title.setText(subject);
        forum.setText(entity.getForum());
        // Concatenating with "" turns the int count into text, since an int passed to setText is
        // read as a resource id.
        praiseNum.setText("" + entity.getLike_count());
        answer.setText(entity.getReplies());
        // A liked post ("1") loads the cancel animation, and any other status loads the like
        // animation. Both start at frame 0, and the view is enabled again after sendLike disabled
        // it.
        if ("1".equals(entity.getLikestatus())) {
            praise.setEnabled(true);
            praise.setAnimation("praise_cancle.json");
            praise.setProgress(0);
        } else {
            praise.setEnabled(true);
            praise.setAnimation("praise.json");
            praise.setProgress(0);
        }
        /**点击事件**/
        holder.itemView.setOnClickListener(v -> openDetail(entity, v));
        // The answer icon opens the share flow.
        ivAnswer.setOnClickListener(v -> onShareClick(entity, v));
        // position is the one captured at bind time, and sendLike later rebinds that row.
        praise.setOnClickListener(v -> onLikeClick(praise, position, entity, v));
    }

    public void setSendType(int t) {
        this.sendType = t;
    }

}
