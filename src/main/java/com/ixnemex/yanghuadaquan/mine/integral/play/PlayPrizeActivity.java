/*
 * Shows the user's avatar, name and points along with two game entries, a daily draw and a
 * four-word challenge, and opens the related screens when they are tapped. onCreate binds the
 * views and calls initWeight, which creates the loading dialog, fills the profile from
 * UserSessionManager and fetches the daily play counts. Each onResume clears playData and fetches
 * both the challenge status and the counts again. Both requests send a JSON body holding only the
 * uid, together with headers built by Global.getHeaders from that same string. The challenge entry
 * opens PlayFourwordActivity only after a successful status response has stored playData.
 */
package com.ixnemex.yanghuadaquan.mine.integral.play;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.SwipMBaseAty;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.PlayStatusEntity;
import com.ixnemex.yanghuadaquan.mine.entity.PlayingUserStatusEntity;
import com.ixnemex.yanghuadaquan.mine.integral.IntegralActivity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class PlayPrizeActivity extends SwipMBaseAty {
    @BindView(R.id.iv_play_back)
    ImageView ivPlayBack;
    @BindView(R.id.iv_play_avatar)
    ImageView ivPlayAvatar;
    @BindView(R.id.tv_play_username)
    TextView tvPlayUsername;
    @BindView(R.id.tv_play_inter)
    TextViewFont tvPlayInter;
    @BindView(R.id.rl_play_detail)
    RelativeLayout rlPlayDetail;
    @BindView(R.id.rl_play_shop)
    RelativeLayout rlPlayShop;
    @BindView(R.id.tv_play_draw_title)
    TextView tvPlayDrawTitle;
    @BindView(R.id.tv_play_draw_des)
    TextView tvPlayDrawDes;
    @BindView(R.id.tv_play_draw_num)
    TextView tvPlayDrawNum;
    @BindView(R.id.cl_play_draw)
    ConstraintLayout clPlayDraw;
    @BindView(R.id.tv_play_fourword_title)
    TextView tvPlayFourwordTitle;
    @BindView(R.id.tv_play_fourword_des)
    TextView tvPlayFourwordDes;
    @BindView(R.id.tv_play_fourword_num)
    TextView tvPlayFourwordNum;
    @BindView(R.id.cl_play_fourword)
    ConstraintLayout clPlayFourword;

    /**
     * This is null until a challenge status response with status 1 arrives, and onResume resets it
     * to null. A tap on the challenge entry before the new response arrives therefore takes the
     * retry branch.
     */
    private PlayStatusEntity.DataBean playData;

    /**
     * Created in initWeight. Only loadPlayStatus shows it, and that method dismisses it in both
     * onNext and onError.
     */
    private LoadingDialog loadingDialog;

    /**
     * Reads the bound views, so it must run after ButterKnife.bind in onCreate.
     */
    private void initWeight() {
        loadingDialog=DialogUtil.createDialog(this);

        GlideUtil.displayCenterCrop(this, 2131558512, ivPlayAvatar, UserSessionManager.getUserInfo().getAvatar(), -1);
        tvPlayUsername.setText(UserSessionManager.getUserInfo().getUsername());
        tvPlayInter.setText(UserSessionManager.getUserInfo().getJifen());
        loadPlayingUserStatus();

    }


    /**
     * Fetches the challenge entry data. A response whose status is anything other than 1 leaves
     * playData null, and errors leave it null too. In both cases the next tap on the challenge
     * entry shows the toast and calls this method again.
     */
    public void loadPlayStatus() {
        DialogUtil.showDialog(loadingDialog);
        Map<String,String> params=new HashMap<>();
        params.put("uid", UserSessionManager.getUid());
        String json=new Gson().toJson(params);
       // The observer is handed to the presenter together with the request built from the same
       // JSON string, which is used for both the headers and the body.
       presenter.subscribeAndTrack(new DisposableObserver<PlayStatusEntity>() {
           @Override
           public void onNext(PlayStatusEntity entity) {
               DialogUtil.dismissDialog(loadingDialog);
               if (entity.getStatus()==1)playData=entity.getData();

           }

           @Override
           public void onError(Throwable e) {
               DialogUtil.dismissDialog(loadingDialog);

           }

           @Override
           public void onComplete() {

           }
       },presenter.getService().getIdiomStatus(Global.getHeaders(json),json));
    }

    /**
     * Shows no loading dialog. On success it writes both counts over a fixed denominator of 5, for
     * example a lucky value of 3 gives "每日抽奖3/5". Errors are ignored, so the previous text stays.
     */
    public void loadPlayingUserStatus() {
        Map<String,String> params=new HashMap<>();
        params.put("uid", UserSessionManager.getUid());
        String json=new Gson().toJson(params);
        presenter.subscribeAndTrack(new DisposableObserver<PlayingUserStatusEntity>() {
            @Override
            public void onNext(PlayingUserStatusEntity entity) {
                tvPlayDrawNum.setText("每日抽奖"+entity.getLucky()+"/5");
                tvPlayFourwordNum.setText("今日闯关"+entity.getIdiom()+"/5");
            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onComplete() {

            }

        },presenter.getService().getPlayingUserStatus(Global.getHeaders(json),json));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because the binding looks up ids
        // within it.
        setContentView(2131492971);
        ButterKnife.bind(this);
        initWeight();
    }


    @Override
    protected void onResume() {
        // Clearing playData and refetching here makes returning from the challenge or draw screen
        // show fresh status and counts.
        super.onResume();
        playData=null;
        loadPlayStatus();
        loadPlayingUserStatus();
    }

    @OnClick({R.id.iv_play_back, R.id.tv_play_inter, R.id.rl_play_detail, R.id.rl_play_shop, R.id.cl_play_draw, R.id.cl_play_fourword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play_back:
                finish();
                break;
            case R.id.tv_play_inter:
                startActivity(new Intent(this,IntegralActivity.class));
                break;
            case R.id.rl_play_detail:
                startActivity(new Intent(this, PrizeRecordActivity.class));
                break;
            case R.id.rl_play_shop:
                // This is the same destination as tv_play_inter, but it adds the boolean extra
                // data2 set to true.
                Intent intent=new Intent(this, IntegralActivity.class);
                intent.putExtra("data2",true);
                startActivity(intent);
                break;
            case R.id.cl_play_draw:
                startActivity(new Intent(this, PrizeDrawActivity.class));
                break;
            case R.id.cl_play_fourword:
                // The four fields from the last successful status response are passed as the
                // extras data through data4.
                if (playData!=null) {
                    intent = new Intent(this, PlayFourwordActivity.class);
                    intent.putExtra("data", playData.getIscan());
                    intent.putExtra("data2", playData.getRestcount());
                    intent.putExtra("data3", playData.getSection());
                    intent.putExtra("data4", playData.getIsNeedAdvert());
                    startActivity(intent);
                }else {
                    // The toast reports the failure and the status is fetched again, so a later
                    // tap can succeed.
                    ToastUtil.showToast(this,"获取闯关信息失败");
                    loadPlayStatus();
                }
                break;
        }

    }
}
