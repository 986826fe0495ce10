/*
 * Splash screen that decides where the app goes on launch. onCreate sets up the deep-link SDK; if
 * the launch Intent carries a URI, it hands that URI to the SDK router and leaves. Otherwise it
 * may fetch a promotional image, starts a 3-second fallback, and wires the image tap and the skip
 * text. The screen can be left by the countdown reaching 0, by the skip text, or by the fallback
 * when no image arrived. Each of these goes to GuideActivity on first run and to MainActivity
 * otherwise, unless a tap on the image has already cleared canNavigate. onDestroy removes the
 * pending fallback and stops the timer.
 */
package com.ixnemex.yanghuadaquan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.magicwindow.MLinkAPIFactory;
import cn.magicwindow.MWConfiguration;
import cn.magicwindow.MagicWindowSDK;
import cn.magicwindow.Session;
import cn.magicwindow.mlink.MLinkIntentBuilder;

import com.bumptech.glide.Glide;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;
import com.ixnemex.yanghuadaquan.community.reward.RewardDetailActivity;
import com.ixnemex.yanghuadaquan.entity.GuideEntity;
import com.ixnemex.yanghuadaquan.flower.FlowerDetailActivity;
import com.ixnemex.yanghuadaquan.knowledge.knowledgedetail.KnowledgeDetailActivity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.integral.play.PrizeDrawActivity;
import com.ixnemex.yanghuadaquan.network.api.MainApiService;
import com.ixnemex.yanghuadaquan.utils.FixInputMethodManagerLeak;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.GuideTools;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends AppCompatActivity {
    @BindView(R.id.ivWelcome)
    ImageView ivWelcome;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_bk)
    ImageView ivBk;
    @BindView(R.id.tv_jump)
    TextView tvJump;

    private WelcomeActivity activity;
    /**
     * Cleared only by a tap on the image, so the countdown, skip and fallback paths do not start a
     * second screen after the tap has already navigated.
     */
    private boolean canNavigate = true;
    private MainApiService presenter;
    private final Handler fallbackHandler = new Handler();

    Timer countdownTimer = new Timer();
    /**
     * Runs on the Timer's own thread, so run() posts tick() to the UI thread before tvJump is
     * touched or activities are started.
     */
    TimerTask countdownTask = new TimerTask() {
        private void tick() {
            // Starting from 3, the label reads 2, 1 and then 0 on successive ticks; at 0 the timer
            // stops and the screen navigates, about 3 s after the image arrived.
            countdownSeconds--;
            tvJump.setText(countdownSeconds + " 跳过");
            if (countdownSeconds == 0) {
                // onDestroy sets countdownTimer to null, hence the check.
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                if (canNavigate) {
                    if (GuideTools.isFirstRun(activity)) {
                        Intent intent = new Intent(activity, GuideActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, MainActivity.class);
                        startActivity(intent);
                    }
                    activity.finish();
                }
            }
        }

        @Override
        public void run() {
            runOnUiThread(() -> tick());
        }
    };
    private GuideEntity guideEntity;
    /**
     * Seconds left on the skip label; tick() decrements it once per second.
     */
    private int countdownSeconds = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        activity = this;
        presenter = new MainApiService();
        initWeight();
    }


    public void initWeight() throws NullPointerException {
        // The SDK is initialised and its routes are registered before the launch URI is routed
        // below.
        MWConfiguration config = new MWConfiguration(this); //构造配置对象（上下文是Activity）
        config.setLogEnable(true);    //开启-Log统计接口
        MagicWindowSDK.initSDK(config);  //调用以上方法，集成SDK
        registerMLinkRoutes(MyApplication.getContext());
        reportUserVisit();

        // 检查是否有 MLink 跳转链接
        if (getIntent().getData() != null) {
            // 如果有 MLink 跳转链接，跳转到 MainActivity 并处理 MLink 参数
            startActivity(new Intent(activity, MainActivity.class));
            // MainActivity is started first so that the routed screen opens above it; this
            // activity then finishes without showing the image or starting the fallback.
            MLinkAPIFactory.createAPI(this).router(this, getIntent().getData());
            finish();
        } else {
            // 没有 MLink 跳转链接，继续正常启动逻辑
            setupAdAndClicks();
        }
    }

    private void registerMLinkRoutes(Context context) {
        // 注册默认 URL 的处理函数
        MLinkAPIFactory.createAPI(context).registerDefault((deepLink, originLink, activity) -> {
            // 使用 MLinkIntentBuilder 构建默认的 Intent
            MLinkIntentBuilder.buildIntent(deepLink, activity, MainActivity.class);
        });

        // 注册以 huabaike 开头的 URL 的处理函数
        MLinkAPIFactory.createAPI(context).register("huabaike", (deepLink, originLink, activity) -> {
            // Stays null unless the link has a "type" of 0, 1, 2 or 3, so any other or missing
            // type opens nothing; types 0 and 1 both open KnowledgeDetailActivity. Every key and
            // value must be a String, or the casts throw.
            Intent intent = null;
            if (deepLink != null) {
                for (Map.Entry entry : deepLink.entrySet()) {
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    if ("type".equals(key)) {
                        switch (value) {
                            case "0":
                            case "1":
                                intent = new Intent(activity, KnowledgeDetailActivity.class);
                                break;
                            case "2":
                                intent = new Intent(activity, CommunityDetailActivity.class);
                                break;
                            case "3":
                                intent = new Intent(activity, FlowerDetailActivity.class);
                                break;
                        }
                        if (intent != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }
                    }
                }

                //遍历 deepLink 参数
                for (Map.Entry entry : deepLink.entrySet()) {
                    // This second pass runs after the target is known, so every parameter, "type"
                    // included, is copied as a string extra wherever it sits in the map.
                    if (intent != null) {
                        intent.putExtra((String) entry.getKey(), (String) entry.getValue());
                    }
                }
            }
            if (intent != null) {
                activity.startActivity(intent);
            }
        });
    }


    /**
     * Only a logged-in user is reported. The uid goes out as a JSON body, and the headers are
     * built from that same JSON. The result is ignored and errors are dropped.
     */
    private void reportUserVisit() {
        // 上报用户
        if (UserSessionManager.isLoggedIn()) {
            HashMap<Object, Object> hashMap = new HashMap<>();
            hashMap.put("uid", UserSessionManager.getUid());
            String json = Global.getGson().toJson(hashMap);
            presenter.subscribeAndTrack(new DisposableObserver<Integer>() {
                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(Integer data) {

                }
            }, presenter.getService().updateActiveTime(Global.getHeaders(json), json));
        }
    }

    private void setupAdAndClicks() {
        // The image is requested only when isFirstRunn returns false; otherwise nothing is loaded,
        // and the fallback navigates after 3 s.
        if (!GuideTools.isFirstRunn(activity)) {
            loadGuide();
        }

        ivWelcome.setOnClickListener(this::onGuideClick);
        tvJump.setOnClickListener(this::onSkipClick);

        // Fires after 3 s. If a guide with a non-empty attachment has arrived by then, it does
        // nothing and the countdown takes over.
        fallbackHandler.postDelayed(this::navigateIfNoAd, 3000);
    }

    private void loadGuide() {
        HashMap<Object, Object> hashMap = new HashMap<>();
        // The request body carries appid 1 and index 1, serialized by Gson; the headers are
        // derived from the same JSON string.
        hashMap.put("appid", 1);
        hashMap.put("index", 1);
        String json = Global.getGson().toJson(hashMap);

        presenter.subscribeAndTrack(new DisposableObserver<GuideEntity>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(GuideEntity data) {
                // Stored before the image check, so the fallback and the tap handler see it even
                // when it has no image. A null response makes getAttachment throw; the exception
                // is caught and logged, and the fallback then navigates because guideEntity is
                // null.
                activity.guideEntity = data;
                try {
                    String imgUrl = guideEntity.getAttachment();
                    if (imgUrl != null && !imgUrl.isEmpty()) {
                        Glide.with(activity).load(imgUrl).into(ivWelcome);
                        tvJump.setVisibility(View.VISIBLE);
                        // The countdown starts only once there is an image to show, with its first
                        // tick after 1 s.
                        countdownTimer.schedule(countdownTask, 1000, 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, presenter.getService().getInitPage(Global.getHeaders(json), json));
    }

    private void onGuideClick(View view) {
        // A null or "-1" cont_type means the image has no target, so the tap is ignored and the
        // timers keep running.
        if (guideEntity != null && guideEntity.getCont_type() != null && !"-1".equals(guideEntity.getCont_type())) {
            canNavigate = false;
            // MainActivity is started before any target, so backing out of the target lands on it;
            // types not listed below, such as "5", open only MainActivity.
            Intent intent = new Intent(activity, MainActivity.class);
            startActivity(intent);

            if ("0".equals(guideEntity.getCont_type())) {
                Intent detailIntent = new Intent(activity, KnowledgeDetailActivity.class);
                detailIntent.putExtra("data", guideEntity.getCont());
                // cont_type "0" and "2" open the same detail screen; "data3" tells it to show an
                // article ("normal") or a gallery ("atlas").
                detailIntent.putExtra("data3", "normal");
                startActivity(detailIntent);
            } else if ("1".equals(guideEntity.getCont_type())) {
                if (guideEntity.getIsreward() != null && "1".equals(guideEntity.getIsreward())) {
                    Intent rewardIntent = new Intent(activity, RewardDetailActivity.class);
                    rewardIntent.putExtra("data", guideEntity.getCont());
                    startActivity(rewardIntent);
                } else {
                    Intent detailIntent = new Intent(activity, CommunityDetailActivity.class);
                    detailIntent.putExtra("data", guideEntity.getCont());
                    startActivity(detailIntent);
                }
            } else if ("2".equals(guideEntity.getCont_type())) {
                Intent detailIntent = new Intent(activity, KnowledgeDetailActivity.class);
                detailIntent.putExtra("data", guideEntity.getCont());
                detailIntent.putExtra("data3", "atlas");
                startActivity(detailIntent);
            } else if ("3".equals(guideEntity.getCont_type())) {
                Intent webIntent = new Intent(activity, GuideWebViewActivity.class);
                webIntent.putExtra("data", guideEntity.getCont());
                startActivity(webIntent);
            } else if ("4".equals(guideEntity.getCont_type())) {
                Intent flowerIntent = new Intent(activity, FlowerDetailActivity.class);
                flowerIntent.putExtra("data", guideEntity.getCont());
                startActivity(flowerIntent);
            } else if ("6".equals(guideEntity.getCont_type())) {
                // Type "6" needs a logged-in user; without one, MainActivity is started again
                // instead.
                if (UserSessionManager.isLoggedIn()) {
                    startActivity(new Intent(activity, PrizeDrawActivity.class));
                } else {
                    startActivity(new Intent(activity, MainActivity.class));
                }
            } else if ("7".equals(guideEntity.getCont_type())) {
                startActivity(new Intent(activity, MainActivity.class));
            }

            activity.finish();
        }
    }

    private void onSkipClick(View view) {
        // Cancelling first stops the countdown from navigating a second time; a cancelled Timer
        // cannot be scheduled again.
        countdownTimer.cancel();
        if (canNavigate) {
            if (GuideTools.isFirstRun(activity)) {
                startActivity(new Intent(activity, GuideActivity.class));
            } else {
                startActivity(new Intent(activity, MainActivity.class));
            }
            activity.finish();
        }
    }

    private void navigateIfNoAd() {
        // Acts only when no image URL has arrived. canNavigate is checked on both branches so that
        // a tap on the image, which clears it, is not followed by a second launch.
        if (guideEntity == null || guideEntity.getAttachment() == null || guideEntity.getAttachment().isEmpty()) {
            if (canNavigate && GuideTools.isFirstRun(activity)) {
                startActivity(new Intent(activity, GuideActivity.class));
                activity.finish();
            } else if (canNavigate) {
                startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            }
        }
    }


    @Override
    protected void onPause() {
        // Pauses and resumes are passed to the deep-link SDK's Session alongside the normal
        // lifecycle.
        Session.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        Session.onResume(this);
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resources turn off the exit animation for this screen.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        FixInputMethodManagerLeak.fixLeak(this);
        super.onDestroy();
        // Removes the pending fallback so it cannot start an activity after this screen is gone.
        // The timer is cancelled and nulled for the same reason, and tick() checks for that null.
        fallbackHandler.removeCallbacksAndMessages(null);
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (presenter != null) {
            presenter.cancelAll();
        }
    }
}
