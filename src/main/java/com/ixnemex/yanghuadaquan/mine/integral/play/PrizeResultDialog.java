/*
 * Shows the result of a lottery draw and, for daily-draw prizes, offers an extra draw for watching
 * a rewarded video. The constructor lays out the prize from the StartLottreyEntity data. Type "1"
 * records enter daily mode with the tip row and a 38 dp icon; other records show the order button
 * and a 45 dp icon. updateDrawState supplies the counts after construction, and until it runs
 * drawEnabled is false, so watch only closes the dialog. Watching loads an ad whose completion or
 * error posts the user's status to the server and, on status 1, notifies the listener from
 * setRewardListener.
 */
package com.ixnemex.yanghuadaquan.mine.integral.play;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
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
import com.ixnemex.yanghuadaquan.mine.entity.PrizeRecordEntity;
import com.ixnemex.yanghuadaquan.mine.entity.StartLottreyEntity;
import com.ixnemex.yanghuadaquan.network.api.MainApiService;
import com.ixnemex.yanghuadaquan.utils.DisplayUtil;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class PrizeResultDialog extends Dialog implements View.OnClickListener {

    private final TextView orderButton;
    private final LinearLayout tipLayout;
    private final TextView tipText;
    private final TextView watchButton;
    private final LottieAnimationView lottieView;
    /**
     * Null when the result or its data was null; the order intent then carries no extra.
     */
    private PrizeRecordEntity prizeRecord = null;
    private final LoadingDialog loadingDialog;
    private Activity activity;
    /**
     * Draws left as computed by updateDrawState; 0 until that method runs, which blocks the ad
     * load.
     */
    private int remainingDraws;
    /**
     * Watch loads an ad only while this is true; it stays false while a countdown runs.
     */
    private boolean drawEnabled;
    /**
     * True for type "1" records; updateDrawState does nothing outside this mode.
     */
    private boolean dailyMode;
    /**
     * Totals from the last updateDrawState call, used for the index that reportReward sends.
     */
    private int totalDraws;
    private int consumedDraws;
    private MainApiService api;
    private TTAdNative adNative;
    private TTRewardVideoAd rewardVideoAd;
    private PrizeRewardCallback rewardListener;
    private CountDownTimer countDownTimer;

    public PrizeResultDialog(Activity activity, int themeResId, MainApiService api, StartLottreyEntity result, TTAdNative ttAdNative) {
        super(activity, themeResId);
        this.activity = activity;
        this.api = api;
        this.adNative = ttAdNative;
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_prize_result, null);
        lottieView = layout.findViewById(R.id.iv_animation);
        ImageView prizeIcon = layout.findViewById(R.id.iv_icon);
        TextView prizeName = layout.findViewById(R.id.tv_name);
        watchButton = layout.findViewById(R.id.tv_watch);
        tipLayout = layout.findViewById(R.id.ll_tip);
        tipText = layout.findViewById(R.id.tv_tip);
        orderButton = layout.findViewById(R.id.tv_order);
        ImageView closeButton = layout.findViewById(R.id.iv_close);
        loadingDialog = DialogUtil.createDialog(activity);

        closeButton.setOnClickListener(this);
        orderButton.setOnClickListener(this);
        watchButton.setOnClickListener(this);
        setContentView(layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.CENTER);
        // With a null result or null data the dialog keeps its layout defaults and stays out of
        // daily mode.
        if (result != null) {
            prizeRecord = result.getData();
            if (prizeRecord == null) {
                return;
            }
            if ("1".equals(prizeRecord.getType())) {
                dailyMode = true;
                tipLayout.setVisibility(View.VISIBLE);
                drawEnabled = false;
                orderButton.setVisibility(View.GONE);
                prizeIcon.getLayoutParams().height = DisplayUtil.dp2px(38);
                prizeIcon.getLayoutParams().width = DisplayUtil.dp2px(38);
                if (activity != null) {
                    GlideUtil.displayCenterCrop(activity, 0, prizeIcon, prizeRecord.getUrl(), 0);
                    // Fixed count shown until updateDrawState rewrites it with the computed count.
                    tipText.setText("每日24:00重置视频次数（剩余5次）");
                }
            } else {
                dailyMode = false;
                tipLayout.setVisibility(View.GONE);
                orderButton.setVisibility(View.VISIBLE);
                prizeIcon.getLayoutParams().height = DisplayUtil.dp2px(45);
                prizeIcon.getLayoutParams().width = DisplayUtil.dp2px(45);
                if (activity != null) {
                    GlideUtil.displayCenterCrop(activity, R.drawable.bg_shape_r4_gray_f1f1f1, prizeIcon, prizeRecord.getUrl(), -1);
                }
            }
            prizeName.setText(prizeRecord.getName());
        }
    }

    /**
     * Stops the countdown and the Lottie animation before dismissing, so neither keeps updating
     * views of a closed dialog.
     */
    private void closeDialog() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (lottieView != null) {
            lottieView.cancelAnimation();
        }
        dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                closeDialog();
                break;
            case R.id.tv_order:
                // The order screen receives the prize record under the "data" key when one exists.
                Intent intent = new Intent(activity, PrizeOrderActivity.class);
                if (prizeRecord != null) {
                    intent.putExtra("data", prizeRecord);
                }
                activity.startActivity(intent);
                closeDialog();
                break;
            case R.id.tv_watch:
                // When drawing is disabled the tap only closes the dialog; when it is enabled but
                // no draws remain, a toast says they are used up.
                if (drawEnabled) {
                    if (remainingDraws > 0) {
                        DialogUtil.showDialog(loadingDialog);
                        loadRewardAd();
                    } else {
                        ToastUtil.showToast(activity, "抽奖次数用光，明日再来吧！");
                    }
                }
                // The dialog closes in every case, and the loading dialog and ad callbacks carry
                // on without it.
                closeDialog();
                break;
        }
    }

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
                // Unlike ExtraDrawDialog, a failed load also shows the SDK message as a toast.
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, message);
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

                    }

                    @Override
                    public void onVideoComplete() {
                        // Completion and playback error both send the status update.
                        reportReward();
                    }

                    @Override
                    public void onVideoError() {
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
                // Shows the stored ad once and clears it; a null field means no ad was stored by
                // the load callback.
                if (rewardVideoAd != null) {
                    rewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    rewardVideoAd = null;
                } else {
                    ToastUtil.showToast(activity, "请先加载广告");
                }
            }
        });
    }

    /**
     * Sets the counts and the watch state, in daily mode only. A positive newRecordCount resets
     * remaining to the full total; otherwise remaining is total minus consumed, so 5 and 2 give 3.
     * A positive delay disables watching and starts a countdown that enables it when done. With no
     * delay, a positive newRecordCount hides the tip and order rows and leaves drawEnabled as it
     * was; otherwise watching is enabled at once.
     */
    public void updateDrawState(int newRecordCount, int consumedDraws, int totalDraws, int delaySeconds) {
        this.totalDraws = totalDraws;
        this.consumedDraws = consumedDraws;
        if (dailyMode) {
            if (newRecordCount > 0) {
                this.remainingDraws = totalDraws;
            } else {
                this.remainingDraws = totalDraws - consumedDraws;
            }
            tipText.setText("每日24:00重置视频次数（剩余" + this.remainingDraws + "次）");
            if (delaySeconds > 0) {
                drawEnabled = false;
                //开启倒计时
                watchButton.setText("看视频+1抽奖次数(" + delaySeconds + ")");
                // Cancels a timer from an earlier call so that two countdowns never write the same
                // label.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                // The delay is converted to milliseconds with one-second ticks, and the label
                // shows the whole seconds left.
                countDownTimer = new CountDownTimer(delaySeconds * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        watchButton.setText("看视频+1抽奖次数(" + (int) l / 1000 + ")");
                    }

                    @Override
                    public void onFinish() {
                        // Only the end of the countdown re-enables watching here.
                        drawEnabled = true;
                        watchButton.setText("看视频+1抽奖次数");
                    }
                }.start();
            } else {
                if (newRecordCount > 0) {
                    tipLayout.setVisibility(View.GONE);
                    orderButton.setVisibility(View.GONE);
                } else {
                    drawEnabled = true;
                    watchButton.setText("看视频+1抽奖次数");
                }
            }
        }
    }

    public void setRewardListener(PrizeRewardCallback listener) {
        this.rewardListener = listener;
    }

    /**
     * Sends uid and the remaining count as JSON, for example totalDraws 5 minus consumedDraws 2
     * gives index 3, with headers built from the same string. Both counts are 0 if updateDrawState
     * never ran. Only a status 1 reply reaches the listener; errors are ignored.
     */
    public void reportReward() {
        Map<Object, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("index", totalDraws - consumedDraws);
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
     * Called back once the server accepts the reward.
     */
    interface PrizeRewardCallback {
        void onReward();
    }
}
