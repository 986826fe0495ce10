/*
 * Binds the accepted answers of a reward question into rows provided by BaseRecyclerAdapter, and
 * marks each row as accepted by the poster, officially, or both. Praise taps are handled inside
 * the adapter: a like request goes out through the presenter, the bound entity is updated from the
 * response, and the row is refreshed once the praise animation has had time to play. Picture taps
 * open a preview dialog directly, taps on the avatar or name open the author's moments screen, and
 * reply and whole-row taps are forwarded to listeners set through the setters.
 */
package com.ixnemex.yanghuadaquan.community.reward;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.richtext.util.MentionTextHelper;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityPicAdapter;
import com.ixnemex.yanghuadaquan.community.entity.CommunityDetailEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityImgEntity;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.network.api.MainApiService;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.utils.viewpictures.PreviewPicturesDialog;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import io.reactivex.observers.DisposableObserver;

public class BestAnswerAdapter extends BaseRecyclerAdapter<CommunityDetailEntity> {
    private LayoutClickListener layoutClickListener;
    private ReplyClickListener replyClickListener;
    /**
     * Serves two roles: it subscribes observers, and it supplies the service that builds the like
     * request.
     */
    private MainApiService presenter;


    public BestAnswerAdapter(Context context, int itemRes, MainApiService presenter) {
        // The base adapter receives the context and the row layout it inflates.
        super(context, itemRes);
        this.presenter = presenter;
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, final CommunityDetailEntity bean, int position, int itemType) {
        // Only the base adapter's content holders are bound; any other holder kind is left
        // untouched.
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder contentHolder = (ContentViewHolder) holder;
            // The views are looked up from the holder on every bind.
            final ImageView avatar = (ImageView) contentHolder.findView(R.id.iv_community_comment_avatar);
            final ImageView medalView = (ImageView) contentHolder.findView(R.id.iv_medal_topic);
            final ImageView acceptMark = (ImageView) contentHolder.findView(R.id.iv_medal_accept);
            final TextView nameText = (TextView) contentHolder.findView(R.id.tv_community_comment_name);
            final TextView cont = (TextView) contentHolder.findView(R.id.tv_community_comment_cont);
            final TextView accept = (TextView) contentHolder.findView(R.id.tv_community_comment_accept);
            final RecyclerView pictures = (RecyclerView) contentHolder.findView(R.id.rv_community_comment_images);
            final TextView time = (TextView) contentHolder.findView(R.id.tv_community_comment_time);
            final LottieAnimationView lav_praise = (LottieAnimationView) contentHolder.findView(R.id.lav_community_praise);
            final TextViewFont favoriteCount = (TextViewFont) contentHolder.findView(R.id.tv_community_comment_praisecount);
            final LinearLayout rootLayout = (LinearLayout) contentHolder.findView(R.id.ll_community_root);
            final TextView viewReply = (TextView) contentHolder.findView(R.id.tv_community_comment_reply);
            // The accept medal is hidden on every bind.
            acceptMark.setVisibility(View.GONE);

            // 头像
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                    .dontAnimate()
                    .placeholder(R.drawable.ic_default_head)
                    .error(R.drawable.ic_default_head);
            // The avatar goes straight into the view, so a load still running for a recycled row
            // is cancelled, and the placeholder and error drawable from options apply.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(bean.getAvatar());
            requestBuilder.apply(options);
            requestBuilder.into(avatar);

            // 勋章展示逻辑
            Global.medalShow(bean.getIsadmin(),
                    bean.getDaren(),
                    bean.getMedalindex(),
                    bean.getGroupid(),
                    medalView);
            // 用户昵称
            nameText.setText(bean.getAuthor());
            MentionTextHelper.formatMentionText(bean.getMessage(), cont,
                    bean.getMetion());
            avatar.setOnClickListener(v -> openAuthorMoments(bean, v));
            nameText.setOnClickListener(v -> openAuthorMomentsByName(bean, v));
            // Each flag counts only when it equals "1"; null or any other value leaves it unset.
            String isofficerewardbest = bean.getIsofficerewardbest();
            String isrewardbest = bean.getIsrewardbest();
            // 采纳状态：1-被采纳
            accept.setVisibility(View.VISIBLE);
            // The combined case is tested first, so the single-flag branches match only when the
            // other flag is not "1". For example, isrewardbest "1" with isofficerewardbest "0"
            // shows 楼主采纳.
            if (isofficerewardbest != null && "1".equals(isofficerewardbest)
                    && isrewardbest != null && "1".equals(isrewardbest)) {
                Drawable acceptIcon = context.getResources().getDrawable(R.drawable.icon_accept_org);
                accept.setText("楼主&官方采纳");
                accept.setTextColor(Color.parseColor("#FF5C7A"));
                // The "WithIntrinsicBounds" variant sizes the icon itself, so no setBounds call is
                // needed here, unlike the reply arrow below.
                accept.setCompoundDrawablesWithIntrinsicBounds(acceptIcon, null,
                        null, null);
            } else if (isrewardbest != null && "1".equals(isrewardbest)) {
                Drawable acceptIcon = context.getResources().getDrawable(R.drawable.icon_accept);
                accept.setText("楼主采纳");
                accept.setTextColor(Color.parseColor("#FF5C7A"));
                accept.setCompoundDrawablesWithIntrinsicBounds(acceptIcon, null,
                        null, null);
            } else if (isofficerewardbest != null && "1".equals(isofficerewardbest)) {
                Drawable acceptIcon = context.getResources().getDrawable(R.drawable.icon_accept_oac);
                accept.setText("官方采纳");
                accept.setTextColor(Color.parseColor("#6461D9"));
                accept.setCompoundDrawablesWithIntrinsicBounds(acceptIcon, null,
                        null, null);
            }
            String replycount = bean.getReplycount();
            if (replycount == null || replycount.isEmpty() || "0".equals(replycount)) {
                viewReply.setText("暂无回复");
                // The reply click listener is cleared here, so a recycled view does not keep the
                // listener from an earlier row.
                viewReply.setOnClickListener(null);
                viewReply.setCompoundDrawables(null, null, null, null);
            } else {
                viewReply.setText("查看" + bean.getReplycount() + "条回复");
                // setCompoundDrawables draws using the drawable's bounds, so they are set to its
                // minimum size first; the arrow goes on the right.
                Drawable right = context.getResources().getDrawable(R.drawable.icon_right_arrow);
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                viewReply.setCompoundDrawables(null, null, right, null);
                viewReply.setOnClickListener(v -> onReplyClick(bean, v));
            }
            // Hides the picture list when the entity has no images or a null image list.
            if (bean.getImg() == null || bean.getImg().size() == 0) {
                pictures.setVisibility(View.GONE);
            } else {
                pictures.setVisibility(View.VISIBLE);
                // Builds the URL list in attachment order, so the tapped index maps to the same
                // picture in the preview.
                final ArrayList<String> imgs = new ArrayList<>();
                List<CommunityImgEntity> urlList = bean.getImg();
                for (int i = 0; i < urlList.size(); i++) {
                    imgs.add(urlList.get(i).getAttachment());
                }
                // A new layout manager and picture adapter are created on every bind of a row that
                // has images.
                pictures.setLayoutManager(new LinearLayoutManager(context));
                BaseRecyclerAdapter picAdapter = new CommunityPicAdapter(context, R.layout.item_community_pictures);
                pictures.setAdapter(picAdapter);
                picAdapter.setDatas(imgs);
                picAdapter.setOnItemClickListener((v, position1) -> showPictures(imgs, v, position1));
            }
            time.setText(bean.getDateline());
            // The like count is shown as plain text, using the same field that sendPraise
            // increments or decrements.
            favoriteCount.setText(bean.getRecommend_add() + "");
            // 点赞状态：1-已赞
            if (bean.getLikestatus() == 1) {
                lav_praise.setAnimation("praise_cancle.json");
                lav_praise.setProgress(0f);
            } else {
                lav_praise.setAnimation("praise.json");
                lav_praise.setProgress(0f);
            }
            // The position and entity are captured at bind time and later used to refresh the row
            // after the like request.
            lav_praise.setOnClickListener(v -> onPraiseClick(lav_praise, bean, position, v));
            // 整个布局的点击事件
            rootLayout.setOnClickListener(v -> onLayoutClick(bean, v));
        }
    }

    private void openAuthorMoments(CommunityDetailEntity bean, View v) {
        Intent intent = new Intent(context, MomentsActivity.class);
        intent.putExtra("data", bean.getAuthorid());
        context.startActivity(intent);
    }
    /**
     * Behaves exactly like openAuthorMoments: both pass the author id under "data".
     */
    private void openAuthorMomentsByName(CommunityDetailEntity bean, View v) {
        Intent intent = new Intent(context, MomentsActivity.class);
        intent.putExtra("data", bean.getAuthorid());
        context.startActivity(intent);
    }
    /**
     * Forwards only the entity, and does nothing while no reply listener is set.
     */
    private void onReplyClick(CommunityDetailEntity bean, View v) {
        if (replyClickListener != null) {
            replyClickListener.onClick(bean);
        }
    }

    private void showPictures(ArrayList data, View v, int position) {
        // Opens the preview in the customDialog style, starting at the tapped picture.
        PreviewPicturesDialog p = new PreviewPicturesDialog(context, R.style.customDialog, data, position);
        p.show();
    }

    /**
     * Guests get the login dialog; a logged-in user's uid is taken from the session and sent with
     * the like request.
     */
    private void onPraiseClick(LottieAnimationView lav_praise, CommunityDetailEntity bean, int position, View v) {
        if (UserSessionManager.isLoggedIn())
            sendPraise(lav_praise, UserSessionManager.getUserInfo().getUid(), bean, position);
        else
            UtilDialog.login(context);

    }

    private void onLayoutClick(CommunityDetailEntity bean, View v) {
        if (layoutClickListener != null)
            layoutClickListener.onClick(v, bean);
    }

    /**
     * Sends a JSON body with uid and pid (the entity's rid), passing the same string to build the
     * headers. Status 1 marks the item liked and adds one to its count (5 becomes 6); any other
     * status sets likestatus 2 and subtracts one. In both cases the animation loaded at bind time
     * is played.
     */
    public void sendPraise(LottieAnimationView praiseAnim, String uid, CommunityDetailEntity item, int position) {
        // 点赞
        Map data = new HashMap();
        data.put("uid", uid);
        data.put("pid", item.getRid());
        String json = new Gson().toJson(data);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            /**
             * 刷新条目状态
             */
            private void refreshItem(int position) {
                // Asks RecyclerView to rebind that row with a non-null payload, so the updated
                // count and animation are shown.
                BestAnswerAdapter.this.notifyItemChanged(position, "123");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultEntity entity) {
                if (entity.getStatus() == 1) {// 点赞成功
                    item.setLikestatus(1);
                    item.setRecommend_add(item.getRecommend_add() + 1);
                    praiseAnim.playAnimation();
                } else {
                    item.setLikestatus(2);
                    item.setRecommend_add(item.getRecommend_add() - 1);
                    praiseAnim.playAnimation();
                }
                // Handler() uses the current thread's looper. Waiting for the animation's duration
                // lets it finish before the rebind resets its progress to 0 and swaps the
                // animation file.
                new Handler().postDelayed(() -> refreshItem(position), praiseAnim.getDuration());
            }

            @Override
            public void onComplete() {

            }
        }, presenter.getService().replyLike(Global.getHeaders(json), json));
    }


    /**
     * Must be set for reply taps to do anything; with no listener, onReplyClick ignores them.
     */
    public void setReplyClickListener(ReplyClickListener mReplyClickListener) {
        replyClickListener = mReplyClickListener;
    }

    /**
     * Must be set for taps on the whole row to do anything; with no listener, onLayoutClick
     * ignores them.
     */
    public void setLayoutClickListener(LayoutClickListener layoutClickListener) {
        this.layoutClickListener = layoutClickListener;
    }

    /**
     * Receives the entity whose reply link was tapped.
     */
    public interface ReplyClickListener {
        void onClick(CommunityDetailEntity data);
    }

    /**
     * Receives the tapped root layout and the row's entity.
     */
    public interface LayoutClickListener {
        void onClick(View view, CommunityDetailEntity data);

    }


}
