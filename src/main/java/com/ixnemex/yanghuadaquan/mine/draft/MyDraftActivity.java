/*
 * Shows the logged-in user's creation centre: read and like counts, number of works and drafts,
 * unread messages, reward count and a banner of forum posts. onCreate sets the layout and binds
 * views, initWeight sizes the banner, attaches the unread badge and starts a load, and onResume
 * loads again so the figures refresh on every return. loadDraftData posts the user id as JSON and
 * writes the response into the views, and it stores the reward count that onViewClicked later
 * passes on. The row clicks open the works, drafts, messages, reward and editor screens, and
 * banner clicks open post details.
 */
package com.ixnemex.yanghuadaquan.mine.draft;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.annotation.Nullable;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;
import com.ixnemex.yanghuadaquan.community.entity.ForumscrollEntity;
import com.ixnemex.yanghuadaquan.community.reward.RewardDetailActivity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.DraftNumEntity;
import com.ixnemex.yanghuadaquan.utils.DisplayUtil;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.wedgit.DrawableCenterTextView;
import com.ixnemex.yanghuadaquan.wedgit.badgeview.BadgeView;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDraftActivity extends MBaseAty {
    @BindView(R.id.tv_draft_eye)
    TextViewFont tvDraftEye;
    @BindView(R.id.tv_draft_praise)
    TextViewFont tvDraftPraise;
    @BindView(R.id.tv_draft_opus_num)
    TextViewFont tvDraftOpusNum;
    @BindView(R.id.ll_draft_opus)
    LinearLayout llDraftOpus;
    @BindView(R.id.tv_draft_draft_num)
    TextViewFont tvDraftDraftNum;
    @BindView(R.id.ll_draft_draft)
    LinearLayout llDraftDraft;
    @BindView(R.id.tv_draft_mes_num)
    TextViewFont tvDraftMesNum;
    @BindView(R.id.ll_draft_mes)
    LinearLayout llDraftMes;
    @BindView(R.id.tv_draft_reward_num)
    TextViewFont tvDraftRewardNum;
    @BindView(R.id.ll_draft_reward)
    LinearLayout llDraftReward;
    @BindView(R.id.cb_draft_reward_banner)
    ConvenientBanner cbDraftRewardBanner;
    @BindView(R.id.tv_draft_reward_edit)
    DrawableCenterTextView tvDraftRewardEdit;
    /**
     * Kept as an explicit Context for dialogs and intents created inside callbacks and lambdas.
     */
    private MyDraftActivity activity;
    private LoadingDialog loadingDialog;
    /**
     * Last reward count from the server; read again when the reward row is clicked, null before
     * the first successful load.
     */
    private String rewardCount;
    /**
     * Static, so it is shared by every instance and replaced each time initWeight runs.
     */
    public static BadgeView badge;

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("投稿中心");
        // Assumes activity was assigned in onCreate before this runs; otherwise the dialog gets a
        // null context.
        loadingDialog = DialogUtil.createDialog(activity);
        // banner height follows a 69:19 aspect ratio
        int screenWidth = DisplayUtil.getScreenWidth();
        // Integer division runs before the multiply, so a 1080 px screen gives 1080 / 69 = 15,
        // then 15 * 19 = 285 px rather than 297.
        int heightByScale = screenWidth / 69 * 19;
        ViewGroup.LayoutParams layoutParams = cbDraftRewardBanner.getLayoutParams();
        layoutParams.height = heightByScale;
        layoutParams.width = screenWidth;
        cbDraftRewardBanner.setLayoutParams(layoutParams);
        //未读消息数提示
        badge = new BadgeView(this);
        badge.bindTarget(tvDraftMesNum);
        badge.setShowShadow(true);
        badge.setBadgePadding(3.0F, true);
        badge.setBadgeGravity(Gravity.TOP | Gravity.END);
        // The badge starts at zero; only the server response can raise it.
        badge.setBadgeNumber(0);
        // Starts the first data request once the badge exists, since the response handler writes
        // to it.
        loadDraftData();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view is set and the views bound before super.onCreate, so anything the base
        // class does during onCreate already sees the bound fields.
        setContentView(2131492951);
        activity = this;
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen becomes visible, so counts changed on the screens opened from
        // here show up when the user comes back.
        loadDraftData();//重新获取数据
    }

    /**
     * 请求数据
     */
    private void loadDraftData() {
        DialogUtil.showDialog(loadingDialog);
        // The uid is added only for a logged-in user; otherwise the request body is the empty
        // object {}.
        Map<String, String> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        // The same JSON string is passed both to build the headers and as the request body.
        String data = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<DraftNumEntity>() {
            @Override
            public void onNext(DraftNumEntity draftNumEntity) {
                // The dialog is dismissed before the views are touched, so it closes even if a
                // later setText throws.
                DialogUtil.dismissDialog(loadingDialog);

                String read = draftNumEntity.getRead();//阅读量
                // A null or empty read count is shown as "0"; like, work and draft counts are
                // written as received.
                tvDraftEye.setText((read == null || read.isEmpty()) ? "0" : read);
                tvDraftPraise.setText(draftNumEntity.getLike());//点赞数
                tvDraftOpusNum.setText(draftNumEntity.getCreation());//作品数量
                tvDraftDraftNum.setText(draftNumEntity.getDraff());//草稿数量
                //未读消息数提示
                int message = draftNumEntity.getMessage();//未读消息数
                // Only a positive count changes the badge; a zero count leaves it as it was, and
                // clicking the messages row resets it to 0.
                if (message > 0) {
                    badge.setBadgeNumber(-1);
                }
                tvDraftMesNum.setText(message + "");
                // The count is stored as well as shown so the reward row can forward it without
                // another request.
                rewardCount = draftNumEntity.getReward();//悬赏数量
                tvDraftRewardNum.setText((rewardCount == null || rewardCount.isEmpty()) ? "0" : rewardCount);

                final List<ForumscrollEntity> list = draftNumEntity.getList();//轮播图

                // The banner is given a new page list on every load; each page is built by a fresh
                // BannerImageHolder.
                cbDraftRewardBanner.setPages(() -> new BannerImageHolder(), list);
                // The lambda captures this response's list, so index refers to the same entries
                // the pages were built from.
                cbDraftRewardBanner.setOnItemClickListener(index -> {
                    ForumscrollEntity forumscrollEntity = list.get(index);
                    String tid = forumscrollEntity.getTid();
                    String isreward = forumscrollEntity.getIsreward();
                    String type = forumscrollEntity.getType();
                    // Only entries of type "1" open a screen; isreward "1" picks the reward
                    // detail, anything else the community detail, and both receive the tid under
                    // "data".
                    if ("1".equals(type)) {
                        if ("1".equals(isreward)) {//悬赏
                            Intent intent = new Intent(activity, RewardDetailActivity.class);
                            intent.putExtra("data", tid);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, CommunityDetailActivity.class);
                            intent.putExtra("data", tid);
                            startActivity(intent);
                        }
                    }
                });
                // Turns off manual paging on the banner.
                cbDraftRewardBanner.setManualPageable(false);
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the dialog is closed; the views keep whatever the previous
                // successful load put there.
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().getCreationInfo(Global.getHeaders(data), data));
    }

    /**
     * Reached through the binding's debouncing listeners, which pass the tapped view; the switch
     * picks the screen by its id.
     */
    @OnClick({R.id.ll_draft_opus, R.id.ll_draft_draft, R.id.ll_draft_mes, R.id.ll_draft_reward, R.id.tv_draft_reward_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_draft_opus:
                //跳转到作品列表
                startActivity(new Intent(activity, OpusActivity.class));
                break;
            case R.id.ll_draft_draft:
                //跳转到草稿列表
                startActivity(new Intent(activity, DraftActivity.class));
                break;
            case R.id.ll_draft_mes:
                //将未读消息数复原
                badge.setBadgeNumber(0);
                //跳转到我的消息
                startActivity(new Intent(activity, DraftMsgActivity.class));
                break;
            case R.id.ll_draft_reward:
                Intent intent = new Intent(activity, DraftRewardActivity.class);
                // Sends the last loaded reward count, or "0" if none has arrived yet, so the next
                // screen always gets a non-empty value.
                startActivity(intent.putExtra("data", (rewardCount == null || rewardCount.isEmpty()) ? "0" : rewardCount));
                break;
            case R.id.tv_draft_reward_edit:
                //跳转到编辑页面
                startActivity(new Intent(activity, EditDraftActivity.class));
                break;
        }
    }

    /**
     * Banner page holder: createView inflates one page and keeps its ImageView, UpdateUI then fills
     * that same ImageView, so UpdateUI depends on createView having run on this holder first.
     */
    class BannerImageHolder implements Holder<ForumscrollEntity> {
        /**
         * Set by createView and reused by UpdateUI for every image this holder shows.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // Inflated without a parent; the banner attaches the returned view itself.
            View view = LayoutInflater.from(context).inflate(2131493069, null);
            imageView = (ImageView) view.findViewById(R.id.aiv_item_banner);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, ForumscrollEntity data) {
            // Loads the entry's image URL into the ImageView kept by createView.
            GlideUtil.displayCenterCrop(context, 2131558896, imageView, data.getImageurl(), 3);
        }
    }
}
