/*
 * Shows the signed-in user's avatar, name and points on the play tab, and sends taps on its
 * entries to the points, prize record, shop, lucky draw and idiom challenge screens. loadData and
 * onVisibleRefresh both run refreshUserInfo and then loadPlayStatus. When the user is logged in,
 * refreshUserInfo also calls loadPlayingUserStatus to fill the two daily counters. loadPlayStatus
 * stores the challenge state in statusData, which the challenge tap reads and forwards as intent
 * extras. Each entry tap checks the session first and opens the login dialog when the user is
 * logged out.
 */
package com.ixnemex.yanghuadaquan.play;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.base.LazyViewFragment;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.PlayStatusEntity;
import com.ixnemex.yanghuadaquan.mine.entity.PlayingUserStatusEntity;
import com.ixnemex.yanghuadaquan.mine.integral.IntegralActivity;
import com.ixnemex.yanghuadaquan.mine.integral.play.PlayFourwordActivity;
import com.ixnemex.yanghuadaquan.mine.integral.play.PrizeDrawActivity;
import com.ixnemex.yanghuadaquan.mine.integral.play.PrizeRecordActivity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class PlayFragment extends LazyViewFragment {
    @BindView(R.id.iv_play_avatar)
    ImageView ivPlayAvatar;
    @BindView(R.id.tv_play_username)
    TextView tvPlayUsername;
    @BindView(R.id.tv_play_inter)
    TextViewFont tvPlayInter;
    @BindView(R.id.tv_play_draw_title)
    TextView tvPlayDrawTitle;
    @BindView(R.id.tv_play_draw_des)
    TextView tvPlayDrawDes;
    @BindView(R.id.tv_play_draw_num)
    TextView tvPlayDrawNum;
    @BindView(R.id.tv_play_fourword_title)
    TextView tvPlayFourwordTitle;
    @BindView(R.id.tv_play_fourword_des)
    TextView tvPlayFourwordDes;
    @BindView(R.id.tv_play_fourword_num)
    TextView tvPlayFourwordNum;
    @BindView(R.id.iv_play_back)
    ImageView ivPlayBack;
    @BindView(R.id.rl_play_detail)
    RelativeLayout rlPlayDetail;
    @BindView(R.id.rl_play_shop)
    RelativeLayout rlPlayShop;
    @BindView(R.id.cl_play_draw)
    ConstraintLayout clPlayDraw;
    @BindView(R.id.cl_play_fourword)
    ConstraintLayout clPlayFourword;

    /**
     * Challenge state from the latest loadPlayStatus response with status 1. It is null until such
     * a response arrives, and each visible refresh resets it to null so an older response's data
     * is not forwarded.
     */
    private PlayStatusEntity.DataBean statusData;
    /**
     * Handle returned by ButterKnife.bind in createView; onDestroyView calls unbind on it to
     * release the bound views.
     */
    private Unbinder unbinder;
    /**
     * Loading dialog created in loadData and reused by every loadPlayStatus call; no other request
     * shows it.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void initView() {
    }

    @Override
    protected void loadData() {
        loadingDialog = DialogUtil.createDialog(getContext());
        refreshUserInfo();
        loadPlayStatus();
    }

    /**
     * Fills the header from the session. When logged in, it shows the stored avatar (with the
     * default drawable as placeholder), the username and the points, makes the points visible and
     * fetches the daily counters. When logged out, it shows the default avatar and the 登录 prompt
     * and hides the points.
     */
    private void refreshUserInfo() {
        if (UserSessionManager.isLoggedIn()) {
            GlideUtil.displayCenterCrop(getContext(), R.drawable.ic_avatar_default, ivPlayAvatar, UserSessionManager.getUserInfo().getAvatar(), -1);
            tvPlayUsername.setText(UserSessionManager.getUserInfo().getUsername());
            tvPlayInter.setText(UserSessionManager.getUserInfo().getJifen());
            tvPlayInter.setVisibility(View.VISIBLE);
            loadPlayingUserStatus();
        } else {
            // The default drawable is passed as both placeholder and image, so no remote avatar is
            // loaded.
            GlideUtil.displayCenterCrop(getContext(), R.drawable.ic_avatar_default, ivPlayAvatar, R.drawable.ic_avatar_default, -1);
            tvPlayUsername.setText("登录");
            tvPlayInter.setVisibility(View.GONE);
        }
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_play, container, false);
        // Every @BindView field stays null until bind runs, so this must happen before any field
        // such as tvPlayUsername is touched.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onVisibleRefresh() {
        // Clearing first means a failed reload, or one whose status is not 1, leaves statusData
        // null. The challenge tap then reports failure and retries instead of using old counts.
        statusData = null;
        refreshUserInfo();
        loadPlayStatus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the fragment's view fields are set to null, so nothing should touch them
        // afterwards.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_play_back, R.id.tv_play_inter, R.id.rl_play_detail, R.id.rl_play_shop, R.id.cl_play_draw, R.id.cl_play_fourword, R.id.tv_play_username, R.id.iv_play_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_play_inter:
                if (UserSessionManager.isLoggedIn()) {
                    startActivity(new Intent(getContext(), IntegralActivity.class));
                } else {
                    UtilDialog.login(getContext());
                }
                break;
            case R.id.rl_play_detail:
                if (UserSessionManager.isLoggedIn()) {
                    startActivity(new Intent(getContext(), PrizeRecordActivity.class));
                } else {
                    UtilDialog.login(getContext());
                }
                break;
            case R.id.rl_play_shop:
                if (UserSessionManager.isLoggedIn()) {
                    // Opens the same points screen as the points label; the only difference is the
                    // boolean extra data2 set to true.
                    Intent sIntent = new Intent(getContext(), IntegralActivity.class);
                    sIntent.putExtra("data2", true);
                    startActivity(sIntent);
                } else {
                    UtilDialog.login(getContext());
                }
                break;
            case R.id.cl_play_draw:
                if (UserSessionManager.isLoggedIn()) {
                    startActivity(new Intent(getContext(), PrizeDrawActivity.class));
                } else {
                    UtilDialog.login(getContext());
                }
                break;
            case R.id.cl_play_fourword:
                if (UserSessionManager.isLoggedIn()) {
                    // statusData is null when no load has succeeded since the last refresh. The
                    // user gets a toast and a fresh loadPlayStatus, so a later tap can proceed
                    // once that request returns.
                    if (statusData != null) {
                        Intent wIntent = new Intent(getContext(), PlayFourwordActivity.class);
                        // The four challenge fields go out under the keys data to data4 in this
                        // order, and the receiving screen must read them by the same keys.
                        wIntent.putExtra("data", statusData.getIscan());
                        wIntent.putExtra("data2", statusData.getRestcount());
                        wIntent.putExtra("data3", statusData.getSection());
                        wIntent.putExtra("data4", statusData.getIsNeedAdvert());
                        startActivity(wIntent);
                    } else {
                        ToastUtil.showToast(getContext(), "获取闯关信息失败");
                        loadPlayStatus();
                    }
                } else {
                    UtilDialog.login(getContext());
                }
                break;
            case R.id.tv_play_username:
            case R.id.iv_play_avatar:
                // Taps on the name or avatar do nothing when logged in; they open the login dialog
                // only when logged out.
                if (!UserSessionManager.isLoggedIn()) {
                    UtilDialog.login(getContext());
                }
                break;
        }
    }

    /**
     * 加载四字成语闯关次数
     */
    public void loadPlayStatus() {
        // When logged out, it returns before showing the dialog, so no dialog is left open and
        // statusData keeps its current value.
        if (!UserSessionManager.isLoggedIn()) {
            return;
        }
        DialogUtil.showDialog(loadingDialog);

        // The request body is the uid as a one-field JSON object, e.g. uid 42 gives {"uid":"42"}.
        // The same string is passed to Global.getHeaders and used as the request body.
        Map<String, String> info = new HashMap<>();
        info.put("uid", UserSessionManager.getUid());
        String json = new Gson().toJson(info);
        presenter.subscribeAndTrack(new DisposableObserver<PlayStatusEntity>() {

            @Override
            public void onNext(PlayStatusEntity entity) {
                // The dialog is dismissed before the status check so that it closes for both
                // accepted and rejected responses.
                DialogUtil.dismissDialog(loadingDialog);
                // Only status 1 is kept; any other status leaves statusData unchanged.
                if (entity.getStatus() == 1) {
                    statusData = entity.getData();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors only close the dialog; statusData stays as it was.
                DialogUtil.dismissDialog(loadingDialog);
            }
        }, presenter.getService().getIdiomStatus(Global.getHeaders(json), json));
    }


    /**
     * 加载每日抽奖和闯关次数
     */
    public void loadPlayingUserStatus() {
        // In this class it is called only from the logged-in branch of refreshUserInfo, so it
        // makes no session check of its own and shows no dialog.
        Map<String, String> info = new HashMap<>();
        info.put("uid", UserSessionManager.getUid());
        String json = new Gson().toJson(info);
        presenter.subscribeAndTrack(new DisposableObserver<PlayingUserStatusEntity>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(PlayingUserStatusEntity playingUserStatusEntity) {
                // Counts are shown against a fixed limit of 5, e.g. lucky 2 and idiom 3 give
                // 每日抽奖2/5 and 今日闯关3/5.
                tvPlayDrawNum.setText("每日抽奖" + playingUserStatusEntity.getLucky() + "/5");
                tvPlayFourwordNum.setText("今日闯关" + playingUserStatusEntity.getIdiom() + "/5");
            }

            @Override
            public void onError(Throwable e) {
            }
        }, presenter.getService().getPlayingUserStatus(Global.getHeaders(json), json));
    }

}
