/*
 * Runs a nine-slot lottery wheel backed by the draw-count and prize-list service. loadPrizeData
 * fetches the remaining first, regular and ad-reward draws and any cooldown; on the first
 * successful load it also sets the prize names and loads their images on a background thread. A
 * start tap goes through startDraw, which picks the draw type or opens the extra-draw dialog.
 * requestLottery aims the wheel at the slot returned by the server and refreshes the counts. When
 * the animation ends the stored result is shown in a dialog one second later, and rewards from
 * either dialog trigger another reload.
 */
package com.ixnemex.yanghuadaquan.mine.integral.play;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.AdvertListEntity;
import com.ixnemex.yanghuadaquan.mine.entity.StartLottreyEntity;
import com.ixnemex.yanghuadaquan.mine.integral.ad.AdManager;
import com.ixnemex.yanghuadaquan.utils.BitMap;
import com.ixnemex.yanghuadaquan.utils.DisplayUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.wedgit.NineLuckPan;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrizeDrawActivity extends MBaseAty {

    @BindView(R.id.rl_lottery_guide)
    RelativeLayout rlLotteryGuide;
    @BindView(R.id.tv_prize_num)
    TextView tvPrizeNum;
    @BindView(R.id.iv_lottery_guide)
    ImageView ivLotteryGuide;
    @BindView(R.id.tv_prize_record)
    TextView tvPrizeRecord;
    @BindView(R.id.tv_prize_rule)
    TextView tvPrizeRule;
    @BindView(R.id.nlPrize)
    NineLuckPan nlPrize;
    @BindView(R.id.ll_center)
    LinearLayout llCenter;
    @BindView(R.id.tv_prize_start)
    TextView tvPrizeStart;

    /**
     * These four fields are overwritten by each successful loadPrizeData; restSeconds is also
     * lowered by the countdown timer every tick.
     */
    private int firstCount;
    private int canUseCount;
    private int advertCount;
    private int restSeconds;
    /**
     * Filled on the background image thread in list order; the wheel receives it once its size
     * matches the prize list.
     */
    private List<Bitmap> prizeBitmaps;
    /**
     * True until the first successful response, so the loading dialog, the prize names and the
     * image load happen only once.
     */
    private boolean firstLoad = true;
    private LoadingDialog loadingDialog;
    /**
     * The latest response with status 1; it stays set after later failed draws, and the result
     * dialog reads it.
     */
    private StartLottreyEntity lotteryResult;
    private CountDownTimer countDownTimer;
    /**
     * Created with the activity, so its delayed dialog posts run on that thread; onDestroy removes
     * anything still pending.
     */
    private final Handler resultHandler = new Handler();

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("抽奖活动");
        // The guide overlay shows only when the caller passed true; a missing extra counts as
        // false.
        boolean isFromIndex = getIntent().getBooleanExtra("data", false);
        if (isFromIndex) {
            rlLotteryGuide.setVisibility(View.VISIBLE);
        } else {
            rlLotteryGuide.setVisibility(View.GONE);
        }
        TTAdManager adManager = AdManager.get();
        AdManager.get().requestPermissionIfNecessary(this);
        TTAdNative mTTAdNative = adManager.createAdNative(this);
        prizeBitmaps = new ArrayList<>();
        loadingDialog = DialogUtil.createDialog(this);
        // The centre button is square, a third of the screen width minus 110dp: at 1080px wide and
        // density 3, (1080 - 330) / 3 = 250px.
        int pWidth = (DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(110)) / 3;
        llCenter.getLayoutParams().width = pWidth;
        llCenter.getLayoutParams().height = pWidth;
        // Both listeners capture the same ad object created here, so every dialog opened from this
        // screen shares it.
        nlPrize.setOnLuckPanAnimEndListener((position, luckStr) -> onLuckPanAnimEnd(mTTAdNative, position, luckStr));
        nlPrize.setOnStartLotteryDrawListener(() -> startDraw(mTTAdNative));
        loadPrizeData();
    }

    private void reloadAfterAd() {
        loadPrizeData();
    }

    private void onLuckPanAnimEnd(TTAdNative mTTAdNative, int position, String luckStr) {
        // A wheel animation without a successful draw result shows no dialog.
        if (lotteryResult != null) {
            resultHandler.postDelayed(() -> showAdDialog(mTTAdNative), 1000);
        }
    }

    private void showAdDialog(TTAdNative mTTAdNative) {
        // The dialog gets the current counts so it can show remaining draws; a reward from it
        // reloads the counts through reloadAfterAd.
        PrizeResultDialog prizeResultDialog = new PrizeResultDialog(this, R.style.MyDialog, mainApiService, lotteryResult, mTTAdNative);
        prizeResultDialog.updateDrawState(firstCount, canUseCount, advertCount, restSeconds);
        prizeResultDialog.setRewardListener(this::reloadAfterAd);
        prizeResultDialog.show();
    }

    private void reloadAfterRewardAd() {
        loadPrizeData();
    }

    private void startDraw(TTAdNative mTTAdNative) {
        // First draws are used before regular ones, as type 0 then type 1. With both at zero,
        // nothing happens while a cooldown runs. Otherwise the ad dialog opens if ad draws remain,
        // else a toast says the draws are used up for the day.
        if (firstCount > 0) {
            requestLottery(0);
        } else if (canUseCount > 0) {
            requestLottery(1);
        } else {
            if (restSeconds > 0) return;
            if (advertCount > 0) {
                ExtraDrawDialog extraDrawDialog = new ExtraDrawDialog(this, R.style.MyDialog, mainApiService, canUseCount, advertCount, restSeconds, mTTAdNative);
                extraDrawDialog.setRewardListener(this::reloadAfterRewardAd);
                extraDrawDialog.show();
            } else {
                ToastUtil.showToast(this, "抽奖次数用光，明日再来吧！");
            }
        }

    }

    /**
     * 加载抽奖次数和奖品列表
     */
    public void loadPrizeData() {
        // Only the first load shows the dialog; later reloads after draws or rewards run silently.
        if (firstLoad) {
            DialogUtil.showDialog(loadingDialog);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<AdvertListEntity>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (firstLoad) {
                            DialogUtil.dismissDialog(loadingDialog);
                        }
                    }

                    @Override
                    public void onNext(AdvertListEntity o) {
                        if (o != null) {
                            firstCount = o.getFirstcount();
                            canUseCount = o.getCanusecount();
                            advertCount = o.getAdvertcount();
                            restSeconds = o.getAdvertrestsecond();
                            // A running timer is cancelled before a new one starts, so repeated
                            // reloads never leave two timers updating the label.
                            if (restSeconds > 0) {
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                    countDownTimer = null;
                                }
                                llCenter.setBackgroundResource(R.drawable.bg_round_gray);
                                // The duration is restSeconds * 1000 ms, so 30 seconds becomes a
                                // 30000 ms timer ticking once a second.
                                countDownTimer = new CountDownTimer(restSeconds * 1000, 1000L) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // The cast applies before the division, so 29500 ms left
                                        // gives 29 on the label.
                                        restSeconds = (int) millisUntilFinished / 1000;
                                        tvPrizeStart.setText(restSeconds + "s后抽奖");
                                    }

                                    @Override
                                    public void onFinish() {
                                        // Clearing restSeconds here is what lets startDraw open
                                        // the ad dialog again.
                                        restSeconds = 0;
                                        llCenter.setBackgroundResource(R.drawable.bg_round_green);
                                        tvPrizeStart.setText("开始抽奖");
                                    }
                                };
                                countDownTimer.start();
                            }
                            // The label shows first draws while any remain, else regular ones:
                            // firstCount 0 and canUseCount 3 shows three remaining.
                            if (firstCount > 0) {
                                tvPrizeNum.setText("剩余" + firstCount + "次");
                            } else {
                                tvPrizeNum.setText("剩余" + canUseCount + "次");
                            }
                            if (firstLoad) {
                                DialogUtil.dismissDialog(loadingDialog);
                                List<AdvertListEntity.ListBean> list = o.getList();
                                String[] prizes = new String[list.size()];
                                for (int i = 0; i < list.size(); i++) {
                                    AdvertListEntity.ListBean listBean = list.get(i);
                                    prizes[i] = listBean.getName();
                                }
                                //加载图片
                                new Thread(() -> {
                                    for (int i = 0; i < list.size(); i++) {
                                        final AdvertListEntity.ListBean item = list.get(i);
                                        Bitmap bt = BitMap.returnBitMap(item.getUrl());
                                        //按比例，我们这里所有的图片都是要和圆形的相对应，所以我们在这里讲图片压缩成同一大小的
                                        if (item.getType() == 1) {
                                            prizeBitmaps.add(bt);
                                        } else {
                                            bt = BitMap.resizeBitmap(bt, DisplayUtil.dp2px(45), DisplayUtil.dp2px(45));
                                            bt = BitMap.getOvalBitmap(bt);
                                            prizeBitmaps.add(bt);
                                        }
                                        // This holds only after the last image is added, so the
                                        // wheel receives the full list once, in the same order as
                                        // the names.
                                        if (list.size() == prizeBitmaps.size()) {
                                            runOnUiThread(() -> nlPrize.setBitmaps(prizeBitmaps));
                                        }
                                    }
                                }).start();
                                // Names are set at once and images arrive later, so the wheel
                                // first shows text only.
                                nlPrize.setmLuckStr(prizes);
                                firstLoad = false;
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                },
                mainApiService.getService().listPointAdverts(Global.getHeaders(json), json));
    }

    /**
     * type is 0 for a first draw and 1 for a regular one, as chosen in startDraw.
     */
    public void requestLottery(int type) {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("type", type);
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<StartLottreyEntity>() {
                    @Override
                    public void onError(Throwable throwable) {
                        DialogUtil.dismissDialog(loadingDialog);
                    }

                    @Override
                    public void onNext(StartLottreyEntity o) {
                        DialogUtil.dismissDialog(loadingDialog);
                        // Responses with any other status only close the dialog; the wheel does
                        // not spin and the previous result is kept.
                        if (o.getStatus() == 1) {
                            lotteryResult = o;
                            if (o.getData() != null) {
                                // The server index counts from 1 while wheel slots count from 0,
                                // so index 3 selects slot 2, the third prize in the list.
                                nlPrize.setmLuckNum(o.getData().getIndex() - 1);
                                nlPrize.startLuckAnimation();
                            }
                            // Counts are reloaded right away, while the wheel is still spinning,
                            // so the label and the dialog opened later see the new numbers.
                            loadPrizeData();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                },
                mainApiService.getService().startLottery(Global.getHeaders(json), json));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is bound before super.onCreate, so the bound views are already set while the
        // superclass call runs.
        setContentView(R.layout.activity_prize_draw);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending callbacks stops the delayed result dialog from opening after the
        // activity is gone.
        resultHandler.removeCallbacksAndMessages(null);
        if (nlPrize != null) {
            nlPrize.cancelLuckAnimation();
        }
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @OnClick({R.id.iv_lottery_guide, R.id.tv_prize_rule, R.id.tv_prize_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_lottery_guide:
                rlLotteryGuide.setVisibility(View.GONE);
                break;
            case R.id.tv_prize_rule:
                Intent intent = new Intent(this, PrizeRuleActivity.class);
                // The rules screen is always opened with "1" in its "data" extra.
                intent.putExtra("data", "1");
                startActivity(intent);
                break;
            case R.id.tv_prize_record:
                startActivity(new Intent(this, PrizeRecordActivity.class));
                break;
        }
    }
}
