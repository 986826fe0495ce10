/*
 * Shows the user's daily check-in screen: a seven-day reward strip, the running check-in count,
 * today's point gain, total points, a sign-in button and a share button. initWeight wires clicks
 * to onClick and makes the first bonus request. Each request serializes a map holding only the uid
 * to JSON, sends it with headers built by Global.getHeaders from that same string, and handles the
 * reply in a DisposableObserver passed to mainApiService.subscribeAndTrack. When a sign-in reply
 * carries a message, the cached user info is updated and the bonus data is fetched again so the
 * screen shows the new state.
 */
package com.ixnemex.yanghuadaquan.mine.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.api.ApiService;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.InviteActivity;
import com.ixnemex.yanghuadaquan.mine.entity.AppShareEntity;
import com.ixnemex.yanghuadaquan.mine.entity.DailyBonusEntity;
import com.ixnemex.yanghuadaquan.mine.entity.SignEntity;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.ShareUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyBonusActivity extends MBaseAty {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_share)
    ImageView tvShare;
    @BindView(R.id.tv_daily_bonus_day1)
    TextView tvDailyBonusDay1;
    @BindView(R.id.tv_daily_bonus_integral1)
    TextView tvDailyBonusIntegral1;
    @BindView(R.id.iv_daily_bonus_integral)
    ImageView ivDailyBonusIntegral;
    @BindView(R.id.tv_daily_bonus_day2)
    TextView tvDailyBonusDay2;
    @BindView(R.id.tv_daily_bonus_integral2)
    TextView tvDailyBonusIntegral2;
    @BindView(R.id.tv_daily_bonus_day3)
    TextView tvDailyBonusDay3;
    @BindView(R.id.tv_daily_bonus_integral3)
    TextView tvDailyBonusIntegral3;
    @BindView(R.id.tv_daily_bonus_day4)
    TextView tvDailyBonusDay4;
    @BindView(R.id.tv_daily_bonus_integral4)
    TextView tvDailyBonusIntegral4;
    @BindView(R.id.tv_daily_bonus_day5)
    TextView tvDailyBonusDay5;
    @BindView(R.id.tv_daily_bonus_integral5)
    TextView tvDailyBonusIntegral5;
    @BindView(R.id.tv_daily_bonus_day6)
    TextView tvDailyBonusDay6;
    @BindView(R.id.tv_daily_bonus_integral6)
    TextView tvDailyBonusIntegral6;
    @BindView(R.id.tv_daily_bonus_day7)
    TextView tvDailyBonusDay7;
    @BindView(R.id.tv_daily_bonus_integral7)
    TextView tvDailyBonusIntegral7;
    @BindView(R.id.tv_daily_bonus_triangle)
    TextView tvDailyBonusTriangle;
    @BindView(R.id.tv_daily_bonus_day)
    TextView tvDailyBonusDay;
    @BindView(R.id.tv_daily_bonus_integral)
    TextView tvDailyBonusIntegral;
    @BindView(R.id.tv_daily_bonus_sign)
    TextView tvDailyBonusSign;

    /**
     * Holds this activity, set in onCreate, so the anonymous observers can pass a Context; inside
     * them, this refers to the observer instead.
     */
    private DailyBonusActivity activity;

    /**
     * Fetches the bonus state for the current uid and fills every bonus view in onNext. It is
     * called once from initWeight and again after a sign-in that returns a non-empty message.
     */
    private void loadDailyBonus() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        String json = new Gson().toJson(map);
        ApiService apiService = mainApiService.getService();
        DisposableObserver<DailyBonusEntity> listener = new DisposableObserver<DailyBonusEntity>() {
            @Override
            public void onNext(DailyBonusEntity entity) {
                // Numbers from the reply are joined into the labels; for example, a day of 3 and a
                // total of 120 give "已累计签到3天" and "累计积分：120".
                tvDailyBonusDay.setText("已累计签到" + entity.getDay() + "天");
                tvDailyBonusTriangle.setText("+" + entity.getToday_jifen() + "积分");
                tvDailyBonusIntegral.setText("累计积分：" + entity.getUserjifen());
                String today = entity.getToday();
                if (entity != null) {
                    // Only the string "1" counts as signed today: the button is disabled and the
                    // signed icon is shown. Any other value, including null (which equals on a
                    // literal handles), keeps the button enabled.
                    if ("1".equals(today)) {
                        tvDailyBonusSign.setText("已签到");
                        tvDailyBonusSign.setBackgroundResource(R.drawable.rec_grad_grey_ccc_b100);
                        tvDailyBonusSign.setEnabled(false);
                        ivDailyBonusIntegral.setImageResource(R.mipmap.icon_signed);
                    } else {
                        tvDailyBonusSign.setText("立即签到");
                        tvDailyBonusSign.setBackgroundResource(R.drawable.rec_grad_grey_ccc_b100);
                        tvDailyBonusSign.setEnabled(true);
                        ivDailyBonusIntegral.setImageResource(R.drawable.icon_sign_in);
                    }
                    List<DailyBonusEntity.ListBean> list = entity.getList();
                    // The strip is filled only when exactly seven entries arrive, with entry i
                    // going to day i+1. Any other size leaves the fourteen day and point labels
                    // showing their earlier text.
                    if (list.size() == 7) {
                        tvDailyBonusDay1.setText(list.get(0).getTxt());
                        tvDailyBonusDay2.setText(list.get(1).getTxt());
                        tvDailyBonusDay3.setText(list.get(2).getTxt());
                        tvDailyBonusDay4.setText(list.get(3).getTxt());
                        tvDailyBonusDay5.setText(list.get(4).getTxt());
                        tvDailyBonusDay6.setText(list.get(5).getTxt());
                        tvDailyBonusDay7.setText(list.get(6).getTxt());

                        // Points get a plus prefix, so an entry with jifen 5 shows "+5".
                        tvDailyBonusIntegral1.setText("+" + list.get(0).getJifen());
                        tvDailyBonusIntegral2.setText("+" + list.get(1).getJifen());
                        tvDailyBonusIntegral3.setText("+" + list.get(2).getJifen());
                        tvDailyBonusIntegral4.setText("+" + list.get(3).getJifen());
                        tvDailyBonusIntegral5.setText("+" + list.get(4).getJifen());
                        tvDailyBonusIntegral6.setText("+" + list.get(5).getJifen());
                        tvDailyBonusIntegral7.setText("+" + list.get(6).getJifen());
                    }
                }
            }

            // A failed request changes no view and shows nothing to the user.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        mainApiService.subscribeAndTrack(listener, apiService.getDailyBonus(Global.getHeaders(json), json));
    }

    /**
     * Fetches share content (icon, title, description, URL and SMS text) and passes it to
     * ShareUtil.shareApp, with this activity as context. onClick reaches this only when the user
     * is not logged in.
     */
    private void shareApp() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        String json = new Gson().toJson(map);
        ApiService apiService = mainApiService.getService();
        DisposableObserver<AppShareEntity> listener = new DisposableObserver<AppShareEntity>() {
            @Override
            public void onNext(AppShareEntity entity) {
                if (entity != null) {
                    ShareUtil.shareApp(activity, entity.getAppico(),
                            entity.getTitle(),
                            entity.getDes(),
                            entity.getUrl(),
                            entity.getSmscon(), null);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        mainApiService.subscribeAndTrack(listener, apiService.getAppShare(Global.getHeaders(json), json));
    }

    /**
     * Posts a sign-in for the current uid. Success is judged from the reply's data, not from the
     * request itself.
     */
    public void signIn() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        String json = new Gson().toJson(map);
        ApiService apiService = mainApiService.getService();
        DisposableObserver<SignEntity> listener = new DisposableObserver<SignEntity>() {
            @Override
            public void onNext(SignEntity entity) {
                if (entity != null) {
                    SignEntity.DataBean data = entity.getData();
                    if (data != null) {
                        String message = data.getMessage();
                        // A current value of "1" marks the cached user info as signed in and saves
                        // it, so other screens that read the session see the change.
                        if ("1".equals(data.getCurrent())) {
                            UserSessionManager.getUserInfo().setSignin("1");
                            UserSessionManager.saveUserInfo(UserSessionManager.getUserInfo());
                        }
                        // The progress toast and the reload run only for a non-null, non-empty
                        // message; if data or message is missing, the screen stays as it was.
                        // Appending "" turns current and total into text for the toast.
                        if (message != null && !message.isEmpty()) {
                            ToastUtil.showProgressToast(activity, data.getCurrent() + "", data.getTotal() + "", data.getName(), message);
                            //重新获取每日奖励
                            loadDailyBonus();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        mainApiService.subscribeAndTrack(listener, apiService.signIn(Global.getHeaders(json), json));
    }

    /**
     * Registers this activity as the click listener for back, share and sign-in, then starts the
     * first load. It dereferences bound view fields, so it must run after ButterKnife.bind.
     */
    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        ivBack.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvDailyBonusSign.setOnClickListener(this);

        loadDailyBonus();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back://回退键
                finish();
                break;
            case R.id.tv_share://分享
                // A logged-in user is sent to InviteActivity; otherwise share content is fetched
                // and the system share flow starts from shareApp.
                if (UserSessionManager.isLoggedIn()) {
                    startActivity(new Intent(activity, InviteActivity.class));
                } else {
                    shareApp();
                }
                break;
            case R.id.tv_daily_bonus_sign://立即签到
                signIn();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up views in it. The activity
        // field and the bound views are assigned before super.onCreate, so anything the base class
        // starts from there finds them set.
        setContentView(R.layout.activity_daily_bonus);
        activity = this;
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

}
