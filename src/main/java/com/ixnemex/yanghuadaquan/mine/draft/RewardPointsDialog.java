/*
 * Dialog for rewarding a post with points: the user picks one of five preset amounts or types a
 * custom one, then submits. The constructor wires the clicks, widens the window and fetches the
 * user's profile at once, so the balance label shows the available points cached in
 * UserSessionManager. setTarget supplies the post id and cover and has to run before submitting,
 * because submitReward sends nothing while the id is empty. After a successful reward the cached
 * balance is reduced locally by the amount sent, so later checks in this dialog use the new
 * figure.
 */
package com.ixnemex.yanghuadaquan.mine.draft;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.network.api.MainApiService;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分打赏
 */

public class RewardPointsDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private MainApiService presenter;

    private View contentView;
    private final ImageView closeView;
    private final TextView submitView;
    private final TextViewFont option100;
    private final TextViewFont option200;
    private final TextViewFont option300;
    private final TextViewFont option500;
    private final TextViewFont option800;

    private final LoadingDialog progressDialog;
    /**
     * Default tier, so submitting without tapping a preset or typing a value sends 100.
     */
    private String selectedPoints = "100";
    private final EditText pointsInput;
    private final TextView pointsView;

    private String tid;
    private final ImageView coverView;

    public RewardPointsDialog(Context context, int themeResId, MainApiService presenter) {
        super(context, themeResId);
        this.context = context;
        this.presenter = presenter;

        contentView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_reward_points, null);

        closeView = (ImageView) contentView.findViewById(R.id.reward_points_close_iv);
        submitView = (TextView) contentView.findViewById(R.id.reward_points_tv);

        option100 = (TextViewFont) contentView.findViewById(R.id.reward_point_1);
        option200 = (TextViewFont) contentView.findViewById(R.id.reward_point_2);
        option300 = (TextViewFont) contentView.findViewById(R.id.reward_point_3);
        option500 = (TextViewFont) contentView.findViewById(R.id.reward_point_4);
        option800 = (TextViewFont) contentView.findViewById(R.id.reward_point_5);

        pointsInput = (EditText) contentView.findViewById(R.id.reward_card_number_et);

        pointsView = (TextView) contentView.findViewById(R.id.reward_points_value_tv);
        coverView = (ImageView) contentView.findViewById(R.id.reward_cover_iv);

        closeView.setOnClickListener(this);

        option100.setOnClickListener(this);
        option200.setOnClickListener(this);
        option300.setOnClickListener(this);
        option500.setOnClickListener(this);
        option800.setOnClickListener(this);

        submitView.setOnClickListener(this);

        setContentView(contentView);

        // Only updates pointsView when the response arrives, so it does not depend on
        // progressDialog, which is created afterwards.
        refreshPoints(UserSessionManager.getUid());

        progressDialog = DialogUtil.createDialog(context);


        // The window attributes are changed after setContentView so the dialog spans the full
        // screen width and sits centred.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.CENTER);

        pointsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String account = s.toString();
                if (s.toString().length() > 0) {
                    // Removing the first character edits the Editable, which runs afterTextChanged
                    // again, so one leading zero is stripped per pass. "007" becomes "07" and then
                    // "7", and a lone "0" becomes empty, which makes submit fall back to the
                    // selected tier.
                    if (account.startsWith("0")) {
                        s.replace(0, 1, "");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reward_points_close_iv:
                dismiss();
                break;
            case R.id.reward_points_tv:
                submitReward();
                break;
            case R.id.reward_point_1: {
                // Each preset is checked against the cached available points before it is
                // selected. With a balance of 250, tapping 300 only shows the toast and the
                // earlier choice stays selected. The chosen preset is drawn at full opacity and
                // the other four at half.
                if (100 > Integer.parseInt(UserSessionManager.getUserInfo().getActionjifen())) {
                    ToastUtil.showToast(context,"可用积分不足");
                    return;
                }

                selectedPoints = "100";

                option100.setAlpha(1f);
                option200.setAlpha(0.5f);
                option300.setAlpha(0.5f);
                option500.setAlpha(0.5f);
                option800.setAlpha(0.5f);
                break;
            }
            case R.id.reward_point_2:{
                if (200 > Integer.parseInt(UserSessionManager.getUserInfo().getActionjifen())) {
                    ToastUtil.showToast(context,"可用积分不足");
                    return;
                }
                selectedPoints = "200";

                option100.setAlpha(0.5f);
                option200.setAlpha(1f);
                option300.setAlpha(0.5f);
                option500.setAlpha(0.5f);
                option800.setAlpha(0.5f);

                break;
            }

            case R.id.reward_point_3:{
                if (300 > Integer.parseInt(UserSessionManager.getUserInfo().getActionjifen())) {
                    ToastUtil.showToast(context,"可用积分不足");
                    return;
                }
                selectedPoints = "300";
                option100.setAlpha(0.5f);
                option200.setAlpha(0.5f);
                option300.setAlpha(1f);
                option500.setAlpha(0.5f);
                option800.setAlpha(0.5f);
                break;
            }
            case R.id.reward_point_4:{
                if (500 > Integer.parseInt(UserSessionManager.getUserInfo().getActionjifen())) {
                    ToastUtil.showToast(context,"可用积分不足");
                    return;
                }
                selectedPoints = "500";
                option100.setAlpha(0.5f);
                option200.setAlpha(0.5f);
                option300.setAlpha(0.5f);
                option500.setAlpha(1f);
                option800.setAlpha(0.5f);
                break;
            }
            case R.id.reward_point_5:{
                if (800 > Integer.parseInt(UserSessionManager.getUserInfo().getActionjifen())) {
                    ToastUtil.showToast(context,"可用积分不足");
                    return;
                }
                selectedPoints = "800";
                option100.setAlpha(0.5f);
                option200.setAlpha(0.5f);
                option300.setAlpha(0.5f);
                option500.setAlpha(0.5f);
                option800.setAlpha(1f);
                break;
            }


        }
    }

    /**
     * 打赏积分
     */
    private void submitReward() {

        // Typed text takes precedence over the preset: with 500 selected and "150" typed, 150 is
        // checked and sent.
        final String points = pointsInput.getText().toString().trim();
        // 未输入时使用选中的积分档位
        final String rewardPoints = points.isEmpty() ? selectedPoints : points;

        //判断积分是否足够
        if (Integer.parseInt(rewardPoints) > Integer.parseInt(UserSessionManager.getUserInfo().getActionjifen())) {
            // The comparison uses the locally cached balance, so an amount above it is rejected
            // before any request is made.
            ToastUtil.showToast(context,"可用积分不足");
            return;
        }

        // The loading dialog is shown before the post id check, so that check has to dismiss it
        // itself.
        DialogUtil.showDialog(progressDialog);

        Map map = new HashMap();

        if (tid == null || tid.isEmpty()) {
            DialogUtil.dismissDialog(progressDialog);
            return;
        }

        map.put("tid", tid);

        // uid is added only for a logged-in session; otherwise the request carries just tid and
        // point.
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }

        // Sends the same choice as rewardPoints: the typed value if there is one, otherwise the
        // selected tier.
        if (points == null || points.isEmpty()) {
            map.put("point", selectedPoints);
        }else{
            map.put("point", points);
        }

        String json = new Gson().toJson(map);

        // The headers are built from the same JSON string that is sent as the body.
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity value) {
                DialogUtil.dismissDialog(progressDialog);

                // The server's message is shown whether or not the reward succeeded.
                ToastUtil.showToast(context, value.getMsg());

                if (value.getStatus() == 1) {
                    // On status 1 the amount sent is subtracted from the cached balance (500 minus
                    // 150 stores "350") and the dialog closes. Any other status leaves the dialog
                    // open.
                    int last = Integer.parseInt(UserSessionManager.getUserInfo().getActionjifen())-Integer.parseInt(rewardPoints);

                    UserSessionManager.getUserInfo().setActionjifen(last+"");

                    dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error only hides the loading dialog, leaving this dialog open with its
                // current input.
                DialogUtil.dismissDialog(progressDialog);
            }

            @Override
            public void onComplete() {

            }
        }, presenter.getService().rewardCreation(Global.getHeaders(json), json));

    }

    /**
     * 刷新积分
     */
    public void refreshPoints(String uid) {

        // Requests the profile for the given uid. A response is saved to the session only when it
        // carries a non-empty uid.
        Map map = new HashMap();
        map.put("uid", uid);

        String json = new Gson().toJson(map);

        presenter.subscribeAndTrack(new DisposableObserver<UserInfo2>() {

            @Override
            public void onNext(UserInfo2 value) {
                if (value != null && value.getUid() != null && !value.getUid().isEmpty()) {
                    UserSessionManager.saveUserInfo(value);
                }

                // Both the success and error paths show the cached available points with the 分
                // suffix, so a failed request still displays the last known balance.
                pointsView.setText(UserSessionManager.getUserInfo().getActionjifen()+"分");
            }

            @Override
            public void onError(Throwable e) {
                pointsView.setText(UserSessionManager.getUserInfo().getActionjifen()+"分");
            }

            @Override
            public void onComplete() {

            }
        }, presenter.getService().getPersonalInfo(Global.getHeaders(json), json));

    }

    /**
     * The post id is stored even when url is null, but the cover is loaded only for a non-null
     * url.
     */
    public void setTarget(String url, String tid) {
        this.tid = tid;
        if (url != null && coverView != null) {
            GlideUtil.displayCenterCrop(context, R.drawable.ic_pub_default,
                    coverView, url, -1);
        }
    }

}
