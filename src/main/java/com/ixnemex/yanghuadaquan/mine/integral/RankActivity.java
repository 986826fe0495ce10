/*
 * Shows the signed-in user's level page: avatar, name and signature from the session, a level
 * badge, current points against the next level's threshold with a progress bar, and a list of
 * levels fetched from the server. The level and threshold values arrive as intent extras.
 * initWeight turns them into text and the badge, then loadRank requests the list and hands it to
 * RankLevelAdapter. A loading dialog covers that request and is dismissed on both success and
 * error.
 */
package com.ixnemex.yanghuadaquan.mine.integral;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.base.util.DialogUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.RankEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * 我的等级
 */
public class RankActivity extends MBaseAty {

    @BindView(R.id.civ_rank_avatar)
    ImageView civRankAvatar;
    @BindView(R.id.tv_rank_nickname)
    TextView tvRankNickname;
    @BindView(R.id.iv_rank_level)
    ImageView ivRankLevel;
    @BindView(R.id.tv_rank_des)
    TextView tvRankDes;
    /**
     * 积分范围
     */
    @BindView(R.id.tv_rank_integral)
    TextView tvRankIntegral;
    @BindView(R.id.tv_rank_low)
    TextView tvRankLow;
    @BindView(R.id.pb_rank_integral)
    ProgressBar pbRankIntegral;
    @BindView(R.id.tv_rank_high)
    TextView tvRankHigh;
    @BindView(R.id.tv_rank_integral_des)
    TextView tvRankIntegralDes;
    @BindView(R.id.rlv_rank)
    RecyclerView rlvRank;
    @BindView(R.id.tv_rank_work)
    TextView tvRankWork;

    /**
     * Created in initWeight and filled only when the rank request succeeds; until then the list
     * shows no rows.
     */
    private RankLevelAdapter rankAdapter;

    private LoadingDialog loadingDialog;
    /**
     * The same object as this, assigned first in onCreate, and used as the Context for the dialog,
     * layout manager and adapter.
     */
    private RankActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and ButterKnife binds the fields before super.onCreate, so every
        // @BindView field is already populated when the base class's onCreate runs.
        setContentView(2131492982);
        activity = this;
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTopBackground(2131099803);
        setTitle("我的等级");

        loadingDialog = DialogUtil.createDialog(activity);
        String integral = getIntent().getStringExtra("jifen");
        // Both level extras are shifted up by one for display: a missing level extra defaults to 0
        // and shows as LV1, and a level of 4 shows as LV5. next_min is used unchanged.
        int integration_level = getIntent().getIntExtra("level", 0) + 1;
        int integration_next_level = getIntent().getIntExtra("next_level", 0) + 1;
        int integration_next_min = getIntent().getIntExtra("next_min", 0);

        // Appending the current time makes the URL different on every visit, so Glide's URL-keyed
        // cache cannot hand back an older avatar.
        GlideUtil.displayCenterCrop(this, 0, civRankAvatar, UserSessionManager.getUserInfo().getAvatar() + "?" + System.currentTimeMillis(), -1);
        tvRankNickname.setText(UserSessionManager.getUserInfo().getUsername());
        // Each displayed level from 1 to 18 has its own badge image; any other value clears the
        // image by passing 0.
        if (integration_level == 1) {
            ivRankLevel.setImageResource(2131558876);
        } else if (integration_level == 2) {
            ivRankLevel.setImageResource(2131558886);
        } else if (integration_level == 3) {
            ivRankLevel.setImageResource(2131558887);
        } else if (integration_level == 4) {
            ivRankLevel.setImageResource(2131558888);
        } else if (integration_level == 5) {
            ivRankLevel.setImageResource(2131558889);
        } else if (integration_level == 6) {
            ivRankLevel.setImageResource(2131558890);
        } else if (integration_level == 7) {
            ivRankLevel.setImageResource(2131558891);
        } else if (integration_level == 8) {
            ivRankLevel.setImageResource(2131558892);
        } else if (integration_level == 9) {
            ivRankLevel.setImageResource(2131558893);
        } else if (integration_level == 10) {
            ivRankLevel.setImageResource(2131558877);
        } else if (integration_level == 11) {
            ivRankLevel.setImageResource(2131558878);
        } else if (integration_level == 12) {
            ivRankLevel.setImageResource(2131558879);
        } else if (integration_level == 13) {
            ivRankLevel.setImageResource(2131558880);
        } else if (integration_level == 14) {
            ivRankLevel.setImageResource(2131558881);
        } else if (integration_level == 15) {
            ivRankLevel.setImageResource(2131558882);
        } else if (integration_level == 16) {
            ivRankLevel.setImageResource(2131558883);
        } else if (integration_level == 17) {
            ivRankLevel.setImageResource(2131558884);
        } else if (integration_level == 18) {
            ivRankLevel.setImageResource(2131558885);
        }else {
            ivRankLevel.setImageResource(0);
        }
        // A null or blank signature leaves whatever text tvRankDes already has.
        if (null != UserSessionManager.getUserInfo().getSightml() && !UserSessionManager.getUserInfo().getSightml().trim().isEmpty())
            tvRankDes.setText(UserSessionManager.getUserInfo().getSightml());
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rlvRank.setLayoutManager(manager);
        rankAdapter = new RankLevelAdapter(activity, 2131493174);
        rlvRank.setAdapter(rankAdapter);
        rlvRank.setHasFixedSize(true);
        rlvRank.setNestedScrollingEnabled(false);
        tvRankLow.setText("LV" + integration_level);
        tvRankHigh.setText("LV" + integration_next_level);
        // Without a points extra, the points text, the remaining-points text and the progress bar
        // keep their current state. A non-numeric value makes parseInt throw
        // NumberFormatException.
        if (null != integral && !integral.isEmpty()) {
            // Example: points "300" with a next_min of 600 shows "300/600".
            tvRankIntegral.setText(integral + "/" + integration_next_min);//原积分/本等级需要积分
            int num = Integer.parseInt(integral);
            int jifen = -1;
            // Reaching level 18 shows next_min minus the current points, as the other levels do.
            if(integration_next_level == 18)//升级lv18
            {
                // Continuing the example with LV5 as the next level: 600 - 300 gives
                // "升级LV5还差300积分".
                jifen = integration_next_min - num;
                tvRankIntegralDes.setText("升级LV" + integration_next_level + "还差" + jifen + "积分");
            }else
            {
                jifen = integration_next_min - num;
                tvRankIntegralDes.setText("升级LV" + integration_next_level + "还差" + jifen + "积分");
            }

            // Both operands become float before dividing, so the fraction survives: 300 / 600 *
            // 100 gives 50, where integer division would give 0. A next_min of 0 gives infinity or
            // NaN, which the int cast turns into Integer.MAX_VALUE or 0.
            int progress = (int) ((float) Integer.parseInt(integral) / (float) integration_next_min * 100);
            pbRankIntegral.setProgress(progress);
        }
        // Started last, after the adapter is attached to the list, so a result always has
        // somewhere to go.
        loadRank();
    }

    /**
     * 列表
     */
    private void loadRank() {
        // The dialog is shown before subscribing, and every callback that ends the request closes
        // it again.
        DialogUtil.showDialog(loadingDialog);
        mainApiService.subscribeAndTrack(new DisposableObserver<RankEntity>() {
            @Override
            public void onNext(RankEntity result) {
                // The dialog closes in both onNext and onError, so a failed request does not leave
                // it on screen; onComplete has nothing left to do.
                DialogUtil.dismissDialog(loadingDialog);
                // A missing or empty description keeps tvRankWork's existing text.
                if (null != result && null != result.getDescription() && !result.getDescription().isEmpty())
                    tvRankWork.setText(result.getDescription());
                List<RankEntity.LevelBean> level = result.getLevel();
                // The server's level list goes straight to the adapter, whose rows then map each
                // level number to its badge.
                rankAdapter.setDatas(level);
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().getRank(Global.getHeaders("")));
    }


}
