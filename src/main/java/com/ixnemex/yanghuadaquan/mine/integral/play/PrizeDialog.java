/*
 * Shows the result dialog after a challenge or scratch round. The title and remaining count come
 * from the server's PlayGetEntity data, and a Lottie animation plays behind them. When the data
 * requires an advert (isNeedAdvert 1), the player continues by watching a rewarded video;
 * otherwise a free continue button grants the reward straight away. Both routes end in
 * OnRewardListener and stopAndDismiss, which cancels the animation and closes the dialog; the
 * close icon goes through notifyClose. The ad is loaded, cached and then played, and the moment
 * the reward is granted depends on rewardType.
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

import com.airbnb.lottie.LottieAnimationView;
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
import com.ixnemex.yanghuadaquan.mine.entity.PlayGetEntity;
import com.ixnemex.yanghuadaquan.mine.integral.ad.AdManager;

public class PrizeDialog extends Dialog implements View.OnClickListener {
    /**
     * Called after the close icon has stopped the animation and dismissed the dialog.
     */
    interface OnCloseListener {
        void onClose();
    }

    /**
     * Called when the player continues, either through the free button or through the video
     * callbacks.
     */
    interface OnRewardListener {
        void onReward();
    }

    private OnCloseListener closeListener;
    private OnRewardListener rewardListener;
    private Activity activity;
    private TTAdNative adNative;

    /**
     * Any value other than 1 means scratch mode. It picks the texts, the ad code id and which
     * video callback grants the reward.
     */
    private int rewardType = 1; // 1:闯关 2:刮字

    public void setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    public void setOnRewardListener(OnRewardListener listener) {
        this.rewardListener = listener;
    }

    /**
     * Cancelled in stopAndDismiss before the dialog closes.
     */
    private final LottieAnimationView lottieView;
    private final TextView watchAdButton;
    private final TextView tipView;
    /**
     * Shown while an ad loads; the load error callback or the cached callback closes it.
     */
    private final LoadingDialog loadingDialog;

    /**
     * bean must be non-null: getIsNeedAdvert, getRestcount and getTitle on it drive the whole
     * layout.
     */
    public PrizeDialog(Activity activity, int themeResId, int rewardType, PlayGetEntity.DataBean bean) {
        super(activity, themeResId);
        this.activity = activity;
        this.rewardType = rewardType;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_prize_play, null);
        lottieView = view.findViewById(R.id.lottie_view);
        TextView tvTitle = view.findViewById(R.id.tv_prize_title);
        TextView tvReward = view.findViewById(R.id.tv_reward);
        TextView watchAdFreeButton = view.findViewById(R.id.btn_watch_ad_free);
        watchAdButton = view.findViewById(R.id.btn_watch_ad);
        tipView = view.findViewById(R.id.tv_tip);
        ImageView rewardClose = view.findViewById(R.id.iv_reward_close);

        // The reward label is made visible whatever the layout's default visibility is.
        tvReward.setVisibility(View.VISIBLE);

        rewardClose.setOnClickListener(this);
        watchAdFreeButton.setOnClickListener(this);
        watchAdButton.setOnClickListener(this);

        if (rewardType == 1)
            tvReward.setText("闯关奖励");
        else
            tvReward.setText("刮字奖励");

        setContentView(view);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.CENTER);

        // Creates adNative before any click can reach loadRewardAd.
        initAdNative();

        loadingDialog = DialogUtil.createDialog(activity);

        // The two values pick one of four button states. For example, isNeedAdvert 1 with
        // restCount 0 shows the disabled video button and its tip, while isNeedAdvert 0 with
        // restCount 2 shows the enabled free button and hides the tip.
        int isNeedAdvert = bean.getIsNeedAdvert();
        int restCount = bean.getRestcount();
        // 是否有看广告领取机会
        if (1 == isNeedAdvert) {
            tipView.setVisibility(View.VISIBLE);
            watchAdButton.setVisibility(View.VISIBLE);

            // Here restCount is the number of video views left today, which is the value the tip
            // shows.
            if (restCount > 0) {
                watchAdButton.setClickable(true);
                if (rewardType == 1)
                    watchAdButton.setText("看视频继续闯关");
                else
                    watchAdButton.setText("看视频继续刮字");
                watchAdButton.setBackgroundResource(R.drawable.bg_play_button_enabled);
            } else {
                watchAdButton.setClickable(false);
                watchAdButton.setText("今日看视频达上限");
                watchAdButton.setBackgroundResource(R.drawable.bg_play_button_disabled);
            }

            tipView.setText("每日24:00重置视频次数（剩余" + restCount + "次）");
        } else {
            // Any isNeedAdvert other than 1 lands here: only the free button is shown, and the
            // video button and tip are hidden.
            watchAdFreeButton.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.GONE);
            watchAdButton.setVisibility(View.GONE);

            if (restCount > 0) {
                watchAdFreeButton.setClickable(true);
                if (rewardType == 1)
                    watchAdFreeButton.setText("继续闯关");
                else
                    watchAdFreeButton.setText("继续刮字");
                watchAdFreeButton.setBackgroundResource(R.drawable.bg_play_button_enabled);
            } else {
                // When restCount is zero or less, the free button shows the daily play-limit text
                // for the current mode and no longer reacts to taps.
                watchAdFreeButton.setClickable(false);
                if (rewardType == 1)
                    watchAdFreeButton.setText("今日闯关次数达上限");
                else
                    watchAdFreeButton.setText("今日刮字次数达上限");
                watchAdFreeButton.setBackgroundResource(R.drawable.bg_play_button_disabled);
            }
        }

        // The title comes straight from the server data and is set after the button setup.
        tvTitle.setText(bean.getTitle());
    }

    /**
     * Only acts when a close listener is set; it then stops the animation, closes the dialog and
     * calls the listener, in that order.
     */
    private void notifyClose() {
        if (closeListener != null) {
            stopAndDismiss();
            closeListener.onClose();
        }
    }

    /**
     * The animation is cancelled even if the dialog is already hidden; the isShowing check makes
     * repeated calls from clicks and video callbacks harmless.
     */
    private void stopAndDismiss() {
        if (lottieView != null)
            lottieView.cancelAnimation();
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
     * is waiting.
     */
    private TTRewardVideoAd rewardVideoAd;

    /**
     * Builds a vertical rewarded-video slot for the current user and loads it asynchronously. The
     * ad is stored and given callbacks when it loads, then played once cached.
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
        // A load error dismisses the loading dialog started in onClick and shows a toast.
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
                // If the cached callback arrives with no stored ad, only a toast is shown.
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
                        // In scratch mode closing does nothing here, because onVideoComplete or
                        // onVideoError already rewarded and dismissed.
                        if (rewardType == 1) {
                            if (rewardListener != null)
                                rewardListener.onReward();
                            stopAndDismiss();
                        }
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        // Challenge mode only dismisses here and waits for onAdClose to grant the
                        // reward.
                        if (rewardType == 1) {
                            stopAndDismiss();
                        } else {
                            if (rewardListener != null)
                                rewardListener.onReward();
                            stopAndDismiss();
                        }
                    }

                    @Override
                    public void onVideoError() {
                        // In scratch mode a playback error grants the reward just like completion.
                        if (rewardType == 1) {
                            stopAndDismiss();
                        } else {
                            if (rewardListener != null)
                                rewardListener.onReward();
                            stopAndDismiss();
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
                notifyClose();
                break;
            // The free path grants the reward with no ad. The dialog closes even when no reward
            // listener is set.
            case R.id.btn_watch_ad_free:
                if (rewardListener != null)
                    rewardListener.onReward();
                stopAndDismiss();
                break;
            case R.id.btn_watch_ad:
                // The loading dialog stays up until the cached or error callback closes it.
                DialogUtil.showDialog(loadingDialog);
                if (rewardType == 1)
                    loadRewardAd("<REWARD_AD_CODE_ID_CHALLENGE>");
                else
                    loadRewardAd("<REWARD_AD_CODE_ID_SCRATCH>");
                break;
        }
    }
}
