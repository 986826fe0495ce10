/*
 * Shows a dialog when the player's challenge (type 1) or scratch (type 2) attempts run out, and
 * offers a rewarded video for one more attempt. The constructor sets the texts and enables or
 * disables the watch button from the remaining daily video count. Tapping the button shows a
 * loading dialog and loads a rewarded ad with the code id for the current type. The load listener
 * stores the ad, plays it once cached, and its interaction callbacks call OnRewardListener and
 * dismiss this dialog. adNative is created in the constructor, and loadRewardAd depends on it
 * being set there.
 */
package com.ixnemex.yanghuadaquan.mine.integral.play;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.integral.ad.AdManager;

public class ExtraChanceDialog extends Dialog implements View.OnClickListener {
    /**
     * Called after the close icon has dismissed the dialog.
     */
    interface OnCloseListener {
        void onClose();
    }

    /**
     * Called when the watched video grants the extra attempt; which video callback fires it
     * depends on rewardType.
     */
    interface OnRewardListener {
        void onReward();
    }

    private OnCloseListener closeListener;
    private OnRewardListener rewardListener;
    private Activity activity;
    /**
     * Any value other than 1 is treated as scratch mode. It picks the texts, the ad code id and
     * which video callback grants the reward.
     */
    private int rewardType = 1; // 1:闯关， 2:刮字
    /**
     * Ad loader built by initAdNative in the constructor; loadRewardAd uses it without a null
     * check.
     */
    private TTAdNative adNative;

    public void setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    public void setOnRewardListener(OnRewardListener listener) {
        this.rewardListener = listener;
    }

    /**
     * Shown while an ad loads; either the load error callback or the cached callback closes it.
     */
    private final LoadingDialog loadingDialog;

    /**
     * remainder is the number of video views left today; it sets the watch button state and the
     * tip text.
     */
    public ExtraChanceDialog(Activity activity, int themeResId, int remainder, int rewardType) {
        super(activity, themeResId);
        this.activity = activity;
        this.rewardType = rewardType;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_extra_chance_play, null);
        TextView tvTitle = view.findViewById(R.id.tv_extra_title);
        TextView tvDesc = view.findViewById(R.id.tv_extra_desc);
        TextView watchAdButton = view.findViewById(R.id.btn_extra_watch_ad);
        TextView tipView = view.findViewById(R.id.tv_tip);
        ImageView ivClose = view.findViewById(R.id.iv_reward_close);

        if (rewardType == 1) {
            tvTitle.setText("闯关次数用光了");
            tvDesc.setText("增加1次闯关次数");
        } else {
            tvTitle.setText("刮字次数用光了");
            tvDesc.setText("增加1次刮字次数");
        }

        ivClose.setOnClickListener(this);
        watchAdButton.setOnClickListener(this);

        setContentView(view);

        // Runs in the constructor so that adNative exists before any click can reach loadRewardAd.
        initAdNative();

        loadingDialog = DialogUtil.createDialog(activity);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.CENTER);

        // 是否有看广告领取机会
        if (remainder > 0) {
            // A positive remainder, for example 2, makes the button clickable with the mode's +1
            // text; zero or less takes the disabled branch.
            watchAdButton.setClickable(true);
            if (rewardType == 1)
                watchAdButton.setText("看视频+1闯关次数");
            else
                watchAdButton.setText("看视频+1刮字次数");
            watchAdButton.setBackgroundResource(R.drawable.bg_play_button_enabled);
        } else {
            watchAdButton.setClickable(false);
            watchAdButton.setText("今日看视频达上限");
            watchAdButton.setBackgroundResource(R.drawable.bg_play_button_disabled);
        }

        // Shows remainder as it is, so remainder 3 renders as 3 views left.
        tipView.setText("每日24:00重置视频次数（剩余" + remainder + "次）");
    }

    /**
     * The isShowing check lets video callbacks and the close click call this more than once
     * without dismissing twice.
     */
    private void dismissIfShowing() {
        if (isShowing())
            dismiss();
    }

    /**
     * Gets the shared ad manager, requests any permissions it needs for this activity, and creates
     * the loader that loadRewardAd uses.
     */
    private void initAdNative() {
        TTAdManager ttAdManager = AdManager.getTTAdManager();
        ttAdManager.requestPermissionIfNecessary(activity);
        adNative = ttAdManager.createAdNative(activity);
    }

    /**
     * Set by onRewardVideoAdLoad, then played and cleared in onRewardVideoCached; null means no ad
     * is waiting to play.
     */
    private TTRewardVideoAd rewardVideoAd;

    /**
     * Builds a vertical rewarded-video slot for the current user and starts an asynchronous load.
     * onRewardVideoAdLoad stores the ad and attaches its callbacks, and then onRewardVideoCached
     * plays it.
     */
    private void loadRewardAd(String rewardCodeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(rewardCodeId)//广告位id
                .setSupportDeepLink(true)//是否支持DeepLink
                .setExpressViewAcceptedSize(500, 500)//期望模板广告view的size,单位dp
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(10)  //奖励的数量
                .setUserID(UserSessionManager.getUid())//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(TTAdConstant.VERTICAL)//期望视频的播放方向：竖屏
                .build();
        // On a load error the loading dialog is dismissed and a message is shown.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, "广告加载失败，请稍后重试");
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                DialogUtil.dismissDialog(loadingDialog);
                // If the cached callback arrives with no stored ad, a toast is shown and nothing
                // plays.
                if (rewardVideoAd != null) {
                    rewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    // Cleared so that a later cached callback cannot replay the same ad.
                    rewardVideoAd = null;
                } else {
                    ToastUtil.showToast(activity, "请先加载广告");
                }
            }

            //视频广告素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardVideoAd = ad;
                // Challenge mode grants the reward when the ad closes. Scratch mode grants it when
                // the video completes or fails.
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // In scratch mode, closing the ad does nothing here, because the reward
                        // and dismiss already happened in onVideoComplete or onVideoError.
                        if (rewardType == 1) {
                            if (rewardListener != null)
                                rewardListener.onReward();
                            dismissIfShowing();
                        }
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        // Challenge mode only dismisses here; the reward waits for onAdClose,
                        // which then calls the guarded dismiss again.
                        if (rewardType == 1) {
                            dismissIfShowing();
                        } else {
                            if (rewardListener != null)
                                rewardListener.onReward();
                            dismissIfShowing();
                        }
                    }

                    @Override
                    public void onVideoError() {
                        // In scratch mode a playback error grants the reward, the same as
                        // completion.
                        if (rewardType == 1) {
                            dismissIfShowing();
                        } else {
                            if (rewardListener != null)
                                rewardListener.onReward();
                            dismissIfShowing();
                        }
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_reward_close:
                // With no close listener set, tapping the close icon leaves the dialog open.
                if (closeListener != null) {
                    dismissIfShowing();
                    closeListener.onClose();
                }
                break;
            case R.id.btn_extra_watch_ad:
                // Shows the loading dialog, which is dismissed once the video has cached or the load fails.
                DialogUtil.showDialog(loadingDialog);
                // Type 1 loads with the challenge code id, and any other type with the scratch
                // one.
                if (rewardType == 1)
                    loadRewardAd("<REWARD_AD_CODE_ID_CHALLENGE>");
                else
                    loadRewardAd("<REWARD_AD_CODE_ID_SCRATCH>");
                break;
        }
    }
}
