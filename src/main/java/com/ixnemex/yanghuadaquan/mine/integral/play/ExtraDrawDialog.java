/*
 * Shows a dialog that offers one more lottery draw in return for watching a rewarded video. The
 * constructor sets up the layout and the tip with the remaining count. When a wait is given, it
 * also starts a one-second countdown that rewrites the watch button label. Tapping watch shows a
 * loading dialog, asks the ad SDK for a rewarded video and dismisses this dialog at once. The ad
 * callbacks then play the video once it is cached and, when playback completes or errors, post the
 * user's draw status to the server; a reply with status 1 is passed to the listener from
 * setRewardListener.
 */
package com.ixnemex.yanghuadaquan.mine.integral.play;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.network.api.MainApiService;
import com.ixnemex.yanghuadaquan.utils.Global;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class ExtraDrawDialog extends Dialog implements View.OnClickListener {

    /**
     * Seconds left in the wait; the timer counts it down and sets it to 0 when it finishes.
     */
    private int remainingSeconds;
    private ExtraDrawCallback rewardListener;
    private int totalDraws;
    /**
     * Set to true only when the countdown reaches its end.
     */
    private boolean countdownFinished;
    private CountDownTimer countDownTimer;
    private MainApiService api;
    private Activity activity;
    private TTAdNative adNative;
    /**
     * Holds the ad between the load and cached callbacks; it is cleared after showing so the ad
     * plays once.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Separate loading dialog that stays up after this dialog is dismissed, until the ad fails or
     * is cached.
     */
    private final LoadingDialog loadingDialog;

    public ExtraDrawDialog(Activity activity, int themeResId, MainApiService api, int consumedDraws, int drawLimit, int secondsToNextReset, TTAdNative ttAdNative) {
        super(activity, themeResId);
        this.activity = activity;
        this.api = api;
        remainingSeconds = secondsToNextReset;
        totalDraws = drawLimit;
        adNative = ttAdNative;
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_prize_extra, null);
        ImageView closeButton = layout.findViewById(R.id.iv_close);
        TextView watchButton = layout.findViewById(R.id.tv_watch_video);
        TextView tipText = layout.findViewById(R.id.tv_tip);
        closeButton.setOnClickListener(this);
        watchButton.setOnClickListener(this);
        setContentView(layout);
        loadingDialog = DialogUtil.createDialog(activity);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.CENTER);
        // With a zero or negative wait no timer is created and the label has no seconds suffix.
        if (remainingSeconds > 0) {
            //开启倒计时
            watchButton.setText("看视频+1抽奖次数(" + remainingSeconds + ")");
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // Runs for the full wait in milliseconds with a tick each second; onTick gets the
            // milliseconds left, so 3998 becomes 3 after the integer division.
            countDownTimer = new CountDownTimer(secondsToNextReset * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    remainingSeconds = (int) l / 1000;
                    watchButton.setText("看视频+1抽奖次数(" + remainingSeconds + ")");
                }

                @Override
                public void onFinish() {
                    // On finish the count is forced to 0 and the label drops its seconds suffix.
                    remainingSeconds = 0;
                    countdownFinished = true;
                    watchButton.setText("看视频+1抽奖次数");
                }
            }.start();
        } else {
            watchButton.setText("看视频+1抽奖次数");
        }

        // Remaining count is drawLimit minus consumedDraws, so 5 and 2 show 3.
        tipText.setText("每日24:00重置视频次数（剩余" + (totalDraws - consumedDraws) + "次）");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The timer is cancelled first so its callbacks stop writing to the button of a
            // dismissed dialog.
            case R.id.iv_close:
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                dismiss();
                break;
            case R.id.tv_watch_video:
                // The loading dialog is shown before the request and closed by the ad callbacks;
                // this dialog is dismissed right away, so the rest of the flow runs from the ad
                // listener.
                DialogUtil.showDialog(loadingDialog);
                loadRewardAd();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                dismiss();
                break;
        }
    }

    /**
     * Requests a vertical rewarded video for the current user; the result arrives through the
     * listener below, not as a return value.
     */
    private void loadRewardAd() {
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId("945306251")
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                //奖励的名称
                .setRewardName("金币")
                //奖励的数量
                .setRewardAmount(10)
                //用户id
                .setUserID(UserSessionManager.getUid())
                .setMediaExtra("media_extra")
                //广告方向
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load only hides the loading dialog and shows nothing else.
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // Stores the ad so onRewardVideoCached can show it when caching is done.
                rewardVideoAd = ttRewardVideoAd;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // Closing the video calls dismiss again; the dialog was already dismissed
                        // when watch was tapped.
                        dismiss();
                    }

                    @Override
                    public void onVideoComplete() {
                        // Completion triggers the server update for the extra draw.
                        reportReward();
                    }

                    @Override
                    public void onVideoError() {
                        // A playback error triggers the same server update.
                        reportReward();
                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                DialogUtil.dismissDialog(loadingDialog);
                // Null here means the load callback stored no ad, so a toast asks to load first.
                if (rewardVideoAd != null) {
                    rewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    // Clearing the field stops a later cached callback from showing the same ad
                    // again.
                    rewardVideoAd = null;
                } else {
                    ToastUtil.showToast(activity, "请先加载广告");
                }
            }
        });
    }

    public void setRewardListener(ExtraDrawCallback listener) {
        this.rewardListener = listener;
    }

    /**
     * Sends uid and totalDraws as a JSON body, with headers built from that same JSON, to the
     * lottery status endpoint. Only a reply with status 1 reaches the listener; errors and other
     * statuses are dropped without notice.
     */
    public void reportReward() {
        Map<Object, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("index", totalDraws);
        Gson gson = new Gson();
        String js = gson.toJson(map);
        api.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                if (resultEntity.getStatus() == 1) {
                    if (rewardListener != null) {
                        rewardListener.onReward();
                    }
                }
            }
        }, api.getService().updateLotteryUserStatus(Global.getHeaders(js), js));
    }

    /**
     * Implemented by the caller to react after the server accepts the reward.
     */
    interface ExtraDrawCallback {
        void onReward();
    }
}
