/*
 * Shows the current user's profile page: avatar, name, role badge, level icon and
 * praise/follow/fans/notice counts, plus a set of entries that open other screens. createView
 * inflates and binds the layout. loadData then builds the badge views, fills the page from the
 * cached session user and starts a server refresh. onVisibleRefresh repeats the badge and
 * login-state refresh without rebuilding the badges. Most entries are gated on
 * UserSessionManager.isLoggedIn and otherwise lead to login, whose result comes back through
 * onActivityResult; the settings badges follow the "update_version" preference together with
 * Global.NEW_VERSION.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hc.base.util.PreferenceUtil;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.MyApplication;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.base.LazyViewFragment;
import com.ixnemex.yanghuadaquan.login.LoginActivity;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.garden.GardenActivity;
import com.ixnemex.yanghuadaquan.mine.integral.IntegralActivity;
import com.ixnemex.yanghuadaquan.mine.moment.FansActivity;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.mine.near.NearActivity;
import com.ixnemex.yanghuadaquan.mine.privateletter.MyPrivateLetterActivity;
import com.ixnemex.yanghuadaquan.mine.systemconfig.SystemConfigActivity;
import com.ixnemex.yanghuadaquan.utils.DisplayUtil;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.GuideTools;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.wedgit.MyScrollView;
import com.ixnemex.yanghuadaquan.wedgit.badgeview.BadgeView;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

import io.reactivex.observers.DisposableObserver;

import me.leolin.shortcutbadger.ShortcutBadger;

import java.util.HashMap;
import java.util.Map;

import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

/**
 * Implements UtilDialog.ConfirmListener so the login prompt shown by UtilDialog.login(context,
 * this) can call back onConfirmClick, which opens LoginActivity.
 */
public class MineFragment extends LazyViewFragment implements UtilDialog.ConfirmListener {
    @BindView(R.id.rl_mine_head)
    RelativeLayout rlMineHead;
    @BindView(R.id.sc_mine)
    MyScrollView scMine;
    @BindView(R.id.iv_mineBack_head)
    ImageView ivMineBackT;
    @BindView(R.id.iv_mineSysConfig_head)
    ImageView ivMineSysConfigT;
    @BindView(R.id.rl_mine_head_title)
    RelativeLayout rlMineHeadT;
    @BindView(R.id.iv_mine_chat_head)
    ImageView ivMineChatT;

    @BindView(R.id.civ_mine_headpic)
    ImageView civMineHeadpic;
    @BindView(R.id.tv_mine_username)
    TextView tvMineUsername;
    @BindView(R.id.tv_mine_username_head)
    TextView tvMineUsernameT;
    @BindView(R.id.tv_mine_login_des)
    TextView tvMineLoginDes;
    @BindView(R.id.iv_mine_level)
    ImageView ivMineLevel;
    @BindView(R.id.iv_mine_chat)
    ImageView ivMineChat;
    @BindView(R.id.iv_mine_sys_config)
    ImageView ivMineSysConfig;
    @BindView(R.id.iv_mine_admin)
    ImageView ivMineAdmin;
    @BindView(R.id.tv_mine_admin)
    TextView tvMineAdmin;

    @BindView(R.id.rl_mine_reading_his)
    RelativeLayout rlMineReadingHis;
    @BindView(R.id.rl_mine_invite)
    RelativeLayout rlMineInvite;
    @BindView(R.id.rl_mine_play)
    RelativeLayout rlMinePlay;
    @BindView(R.id.rl_mine_integration)
    RelativeLayout rlMineIntegration;
    @BindView(R.id.rl_mine_near)
    RelativeLayout rlMineNear;
    @BindView(R.id.ll_mine_garden)
    LinearLayout llMineGarden;

    @BindView(R.id.ll_mine_praise)
    LinearLayout llMinePraise;
    @BindView(R.id.ll_mine_follow)
    LinearLayout llMineFollow;
    @BindView(R.id.ll_mine_notice)
    LinearLayout llMineNotice;
    @BindView(R.id.ll_mine_fans)
    LinearLayout llMineFans;
    @BindView(R.id.ll_mine_collection)
    LinearLayout llMineCollection;
    @BindView(R.id.ll_mine_community)
    LinearLayout llMineCommunity;
    @BindView(R.id.ll_mine_flower)
    LinearLayout llMineFlower;
    @BindView(R.id.ll_mine_reward)
    LinearLayout llMineReward;

    @BindView(R.id.tv_mine_praise_num)
    TextViewFont tvMinePraiseNum;
    @BindView(R.id.tv_mine_follow_num)
    TextViewFont tvMineFollowNum;
    @BindView(R.id.tv_mine_fans_num)
    TextViewFont tvMineFansNum;
    @BindView(R.id.tv_mine_notice_num)
    TextViewFont tvMineNoticeNum;

    private Unbinder unbinder;
    /**
     * Captured once in createView and used for every Intent, badge and Glide request;
     * refreshUserInfo skips the avatar load when it is null.
     */
    private Context context;
    /**
     * Latest profile, taken from the session in refreshUserInfo or replaced by a valid server
     * reply in loadUserInfo; null until one of those runs.
     */
    public UserInfo2 userInfo;

    /**
     * Badge on the settings icon in the page body; refreshUpdateBadges keeps it in step with
     * settingsTitleBadge.
     */
    public BadgeView settingsBadge;

    public BadgeView settingsTitleBadge;
    /**
     * Set in loadData and used by showMainPopup, so it is null until loadData has run.
     */
    private MainActivity mainActivity;
    /**
     * Static, so each loadData call replaces them with new BadgeView objects bound to this
     * fragment's current views; resetBadges clears them only when all three are set.
     */
    public static BadgeView praiseBadge, fansBadge, noticeBadge;
    /**
     * Cached copy of the "update_version" preference, reread before each settings-badge refresh;
     * the preference read defaults to true when the key was never written.
     */
    private boolean hasNewVersion;

    /**
     * Runs after the settings screen returns OK. It clears MainActivity's first two badges, sets
     * its third by the same update rule as refreshUpdateBadges, clears the three count badges and
     * removes the launcher icon count. getActivity must be a MainActivity or the cast fails.
     */
    private void resetBadges() {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity.badgeView1 != null && mainActivity.badgeView2 != null && mainActivity.badgeView3 != null) {
            mainActivity.badgeView1.setBadgeNumber(0);
            mainActivity.badgeView2.setBadgeNumber(0);
            hasNewVersion = PreferenceUtil.getBoolean(getContext(), "update_version", true);
            // Both conditions must hold; since the preference defaults to true, an unwritten key
            // leaves the choice to Global.NEW_VERSION alone, e.g. NEW_VERSION true gives -1 and
            // false gives 0.
            if (hasNewVersion && Global.NEW_VERSION) {
                mainActivity.badgeView3.setBadgeNumber(-1);
                // The offset is applied only in the update case; the cleared branch leaves any
                // earlier offset in place.
                mainActivity.badgeView3.setGravityOffset(18.0f, 4.0f, true);
            } else {
                mainActivity.badgeView3.setBadgeNumber(0);
            }
        }
        if (praiseBadge != null && fansBadge != null && noticeBadge != null) {
            praiseBadge.setBadgeNumber(0);
            fansBadge.setBadgeNumber(0);
            noticeBadge.setBadgeNumber(0);
        }
        // Clears the count on the launcher icon, separately from the in-app badges above.
        ShortcutBadger.removeCount(getContext());
    }

    // gravity 0 puts the badge at the end, vertically centered; otherwise at the top end
    private void attachBadge(BadgeView badgeView, View targetView, int badgeNum, int gravity) {
        badgeView.bindTarget(targetView);
        badgeView.setShowShadow(true);
        if (gravity == 0) {
            badgeView.setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        } else {
            badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
        }
        // Every caller in this class passes 0, so each badge starts cleared and gets its value
        // from later calls.
        badgeView.setBadgeNumber(badgeNum);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must happen before any @BindView field is read; loadData, the refresh methods
        // and the click handler all rely on it.
        unbinder = ButterKnife.bind(MineFragment.this, view);
        // Read here while the fragment is attached and kept for later use.
        context = getContext();
        return view;
    }

    /**
     * Left empty; setup that needs badges and session data happens in loadData.
     */
    @Override
    protected void initView() {

    }

    /**
     * Builds the five badges, sets the settings badges, fills the page for a logged-in user, then
     * refreshes login state, may prompt about notifications and hooks the scroll fade. createView
     * must have bound the views first, since each step writes to them.
     */
    @Override
    protected void loadData() {
        mainActivity = (MainActivity) getActivity();
        praiseBadge = new BadgeView(context);
        attachBadge(praiseBadge, tvMinePraiseNum, 0, 1);
        fansBadge = new BadgeView(context);
        attachBadge(fansBadge, tvMineFansNum, 0, 1);
        noticeBadge = new BadgeView(context);
        // Extra padding only for the notice badge; the other count badges keep the default.
        noticeBadge.setBadgePadding(3.0f, true);
        attachBadge(noticeBadge, tvMineNoticeNum, 0, 1);
        settingsBadge = new BadgeView(context);
        // The body and title-bar settings badges use vertical offsets of 3 and 5 respectively.
        settingsBadge.setGravityOffset(0.0f, 3.0f, true);
        attachBadge(settingsBadge, ivMineSysConfig, 0, 1);

        settingsTitleBadge = new BadgeView(context);
        settingsTitleBadge.setGravityOffset(0.0f, 5.0f, true);
        attachBadge(settingsTitleBadge, ivMineSysConfigT, 0, 1);

        // Must be read before refreshUpdateBadges, which uses the field rather than the
        // preference.
        hasNewVersion = PreferenceUtil.getBoolean(getContext(), "update_version", true);
        refreshUpdateBadges();

        // The cached session user is drawn at once; refreshLoginState below also fetches fresh
        // data from the server, which redraws through refreshUserInfo on success.
        if (UserSessionManager.isLoggedIn()) {
            refreshUserInfo();
            showUnreadBadges((MainActivity) getActivity(), null);
        }
        refreshLoginState();

        // The prompt appears only when GuideTools.startNotification returns true and the system
        // reports notifications disabled for the app; the method reference passed opens the app's
        // details settings page.
        if (GuideTools.startNotification(context) && !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            UtilDialog.showAlertDialog(getContext(), "提示",
                    "是否开启系统通知？",
                    "取消", "去开启", null, this::openNotificationSettings);
        }
        // Every scroll of the page body goes through updateTitleAlpha to fade the title bar.
        scMine.setmOnScrollViewListenner(this::updateTitleAlpha);
    }

    /**
     * Refreshes state that may have changed while the page was hidden: the update preference,
     * unread badges and login state. It reuses the badges from loadData, so loadData must have run
     * first or refreshUpdateBadges dereferences null.
     */
    @Override
    protected void onVisibleRefresh() {
        hasNewVersion = PreferenceUtil.getBoolean(getContext(), "update_version", true);
        refreshUpdateBadges();
        if (UserSessionManager.isLoggedIn()) {
            showUnreadBadges((MainActivity) getActivity(), null);
        }
        refreshLoginState();
    }

    /**
     * Sets -1 on both settings badges when an update is flagged and 0 otherwise, so the body and
     * title-bar icons always match.
     */
    private void refreshUpdateBadges() {
        if (hasNewVersion && Global.NEW_VERSION) {
            settingsBadge.setBadgeNumber(-1);
            settingsTitleBadge.setBadgeNumber(-1);
        } else {
            settingsBadge.setBadgeNumber(0);
            settingsTitleBadge.setBadgeNumber(0);
        }
    }

    /**
     * Draws the session user into the header: avatar, name in both body and title bar, role badge,
     * level icon and counts. The session must hold a user, because userInfo is dereferenced
     * without a null check.
     */
    private void refreshUserInfo() {
        userInfo = UserSessionManager.getUserInfo();
        if (context != null) {
            // Circle-cropped, with both disk and memory caches bypassed and default_icon on
            // failure, so each call fetches the avatar again.
            RequestOptions options = RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).error(R.mipmap.default_icon).dontAnimate();
            // the timestamp keeps a cached avatar from being shown
            com.bumptech.glide.RequestBuilder<Drawable> rb = com.bumptech.glide.Glide.with(context)
                    .load(userInfo.getAvatar() + "?" + System.currentTimeMillis());
            rb.apply(options);
            // A SimpleTarget receives the drawable and sets it on the ImageView by hand.
            rb.into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    civMineHeadpic.setImageDrawable(resource);
                }
            });
        }
        tvMineUsername.setText(userInfo.getUsername());
        tvMineUsernameT.setText(userInfo.getUsername());
        // Hidden only for a non-admin whose daren flag is "0". Example: isadmin "0" and daren "2"
        // fails this test, skips the admin branch and shows the daren badge; a null daren also
        // reaches that branch, since "0".equals(null) is false.
        if (!"1".equals(userInfo.getIsadmin()) && "0".equals(userInfo.getDaren())) {
            ivMineAdmin.setVisibility(View.INVISIBLE);
            tvMineAdmin.setVisibility(View.INVISIBLE);
        } else {
            if ("1".equals(userInfo.getIsadmin())) {
                // An admin with medalindex "0" shows the title from getLevel; three known titles
                // pick an icon and color, and any other title is shown as text while icon and
                // color stay as they were.
                if ("0".equals(userInfo.getMedalindex())) {
                    tvMineAdmin.setVisibility(View.VISIBLE);
                    ivMineAdmin.setVisibility(View.VISIBLE);
                    String level = userInfo.getLevel();
                    tvMineAdmin.setText(level);
                    if ("超级管理员".equals(level)) {
                        ivMineAdmin.setImageResource(R.mipmap.icon_superadmin);
                        tvMineAdmin.setTextColor(getResources().getColor(R.color.my_level_color_one));
                    } else if ("管理员".equals(level)) {
                        ivMineAdmin.setImageResource(R.mipmap.admin_icon);
                        tvMineAdmin.setTextColor(getResources().getColor(R.color.my_level_color));
                    } else if ("版主".equals(level)) {
                        ivMineAdmin.setImageResource(R.mipmap.icon_plateadmin);
                        tvMineAdmin.setTextColor(getResources().getColor(R.color.master_icon_color));
                    }
                } else if (!"0".equals(userInfo.getDaren()) && "1".equals(userInfo.getMedalindex())) {
                    // Reached by an admin with medalindex "1" and a daren flag other than "0"; an
                    // admin with any other medalindex leaves both views as they were.
                    ivMineAdmin.setVisibility(View.VISIBLE);
                    ivMineAdmin.setImageResource(R.mipmap.icon_dashen);
                    tvMineAdmin.setVisibility(View.VISIBLE);
                    tvMineAdmin.setText(userInfo.getDarenname());
                    tvMineAdmin.setTextColor(getResources().getColor(R.color.green));
                }
            } else if (!"0".equals(userInfo.getDaren())) {
                ivMineAdmin.setVisibility(View.VISIBLE);
                ivMineAdmin.setImageResource(R.mipmap.icon_dashen);
                tvMineAdmin.setVisibility(View.VISIBLE);
                tvMineAdmin.setText(userInfo.getDarenname());
                tvMineAdmin.setTextColor(getResources().getColor(R.color.green));
            }
        }
        // Levels map to icons: 1 is plant_level_one, 2 to 9 are flower icons one to eight, 10 to
        // 18 are plant icons two to ten; e.g. level 12 gives plant_level_four.
        if (userInfo.getLevelindex() == 1) {
            ivMineLevel.setImageResource(R.mipmap.plant_level_one);
        } else if (userInfo.getLevelindex() == 2) {
            ivMineLevel.setImageResource(R.mipmap.level_flower_one);
        } else if (userInfo.getLevelindex() == 3) {
            ivMineLevel.setImageResource(R.mipmap.level_flower_two);
        } else if (userInfo.getLevelindex() == 4) {
            ivMineLevel.setImageResource(R.mipmap.level_flower_three);
        } else if (userInfo.getLevelindex() == 5) {
            ivMineLevel.setImageResource(R.mipmap.level_flower_four);
        } else if (userInfo.getLevelindex() == 6) {
            ivMineLevel.setImageResource(R.mipmap.level_flower_five);
        } else if (userInfo.getLevelindex() == 7) {
            ivMineLevel.setImageResource(R.mipmap.level_flower_six);
        } else if (userInfo.getLevelindex() == 8) {
            ivMineLevel.setImageResource(R.mipmap.level_flower_seven);
        } else if (userInfo.getLevelindex() == 9) {
            ivMineLevel.setImageResource(R.mipmap.level_flower_eight);
        } else if (userInfo.getLevelindex() == 10) {
            ivMineLevel.setImageResource(R.mipmap.plant_level_two);
        } else if (userInfo.getLevelindex() == 11) {
            ivMineLevel.setImageResource(R.mipmap.plant_level_three);
        } else if (userInfo.getLevelindex() == 12) {
            ivMineLevel.setImageResource(R.mipmap.plant_level_four);
        } else if (userInfo.getLevelindex() == 13) {
            ivMineLevel.setImageResource(R.mipmap.plant_level_five);
        } else if (userInfo.getLevelindex() == 14) {
            ivMineLevel.setImageResource(R.mipmap.plant_level_six);
        } else if (userInfo.getLevelindex() == 15) {
            ivMineLevel.setImageResource(R.mipmap.plant_level_seven);
        } else if (userInfo.getLevelindex() == 16) {
            ivMineLevel.setImageResource(R.mipmap.plant_level_eight);
        } else if (userInfo.getLevelindex() == 17) {
            ivMineLevel.setImageResource(R.mipmap.plant_level_nine);
        } else if (userInfo.getLevelindex() == 18) {
            ivMineLevel.setImageResource(R.mipmap.plant_level_ten);
        } else {
            // Any level outside 1 to 18 clears the image, since resource id 0 sets no drawable.
            ivMineLevel.setImageResource(0);
        }
        // Appending "" makes the argument a String, so the text overload of setText is used and a
        // numeric count is not taken as a resource id.
        tvMinePraiseNum.setText(userInfo.getZan_count() + "");
        tvMineFollowNum.setText(userInfo.getGz_count() + "");
        tvMineFansNum.setText(userInfo.getFs_count() + "");
    }

    /**
     * Switches the header between logged-in and logged-out views. When logged in it starts a
     * server refresh and shows the system-message count from Global.unread; when logged out it
     * shows the default avatar, a login prompt in place of the name and zero counts.
     */
    private void refreshLoginState() {
        if (UserSessionManager.isLoggedIn()) {
            // Asynchronous: the page keeps what it shows now until refreshUserInfo redraws it when
            // the reply arrives.
            loadUserInfo();
            ivMineLevel.setVisibility(View.VISIBLE);
            tvMineLoginDes.setVisibility(View.GONE);
            if (Global.unread != null) {
                tvMineNoticeNum.setText(Global.unread.getSysmsgcount() + "");
                // The badge is cleared for zero but left unchanged for a positive count.
                if (Global.unread.getSysmsgcount() == 0) {
                    noticeBadge.setBadgeNumber(0);
                }

            }
        } else {
            // Only the views are reset here; userInfo keeps its last value.
            GlideUtil.displayCenterCrop(context, R.mipmap.default_icon, civMineHeadpic, R.mipmap.default_icon, -1);
            tvMineUsername.setText("点击登录");
            tvMineUsernameT.setText("点击登录");
            ivMineLevel.setVisibility(View.GONE);
            tvMineLoginDes.setVisibility(View.VISIBLE);
            tvMinePraiseNum.setText("0");
            tvMineFollowNum.setText("0");
            tvMineFansNum.setText("0");
            tvMineNoticeNum.setText("0");
            tvMineAdmin.setVisibility(View.INVISIBLE);
            ivMineAdmin.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * One handler for all clickable header and entry views, dispatched on the view id; a new entry
     * must also be listed in the annotation for its case to be reached.
     */
    @OnClick({R.id.iv_mineBack_head, R.id.tv_mine_username_head, R.id.iv_mine_chat_head,
            R.id.iv_mineSysConfig_head, R.id.civ_mine_headpic, R.id.tv_mine_username,
            R.id.tv_mine_login_des, R.id.iv_mine_level, R.id.iv_mine_chat, R.id.iv_mine_sys_config,
            R.id.ll_mine_praise, R.id.ll_mine_follow, R.id.ll_mine_notice, R.id.ll_mine_fans,
            R.id.ll_mine_collection, R.id.rl_mine_reading_his, R.id.rl_mine_integration,
            R.id.ll_mine_community, R.id.ll_mine_flower, R.id.ll_mine_reward, R.id.rl_mine_play,
            R.id.rl_mine_near, R.id.ll_mine_garden, R.id.rl_mine_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Restores the header views and scrolls the page back to the top.
            case R.id.iv_mineBack_head:
                civMineHeadpic.setVisibility(View.VISIBLE);
                if (UserSessionManager.isLoggedIn()) {
                    ivMineLevel.setVisibility(View.VISIBLE);
                }
                tvMineUsername.setVisibility(View.VISIBLE);
                scMine.scrollTo(0, 0);
                break;
            // Profile group: a logged-in user gets MomentsActivity for their own uid; otherwise
            // LoginActivity opens directly for a result, without the confirmation dialog the other
            // gated entries show.
            case R.id.civ_mine_headpic:
            case R.id.tv_mine_username_head:
            case R.id.tv_mine_username:
            case R.id.tv_mine_login_des:
            case R.id.iv_mine_level:
                if (UserSessionManager.isLoggedIn()) {
                    Intent mi = new Intent(context, MomentsActivity.class);
                    mi.putExtra("data", UserSessionManager.getUid());
                    context.startActivity(mi);
                } else {
                    startActivityForResult(new Intent(context, LoginActivity.class), Global.CODE.REQUESTCODE_DENGLU);
                }
                break;
            case R.id.iv_mine_chat:
            case R.id.iv_mine_chat_head:
                // Gated entries like this one show UtilDialog.login first; only confirming it
                // reaches onConfirmClick and the login screen.
                if (UserSessionManager.isLoggedIn()) {
                    startActivity(new Intent(context, MyPrivateLetterActivity.class));
                } else {
                    UtilDialog.login(context, this);
                }
                break;
            // Opened for a result so that returning with RESULT_OK clears badges through
            // resetBadges.
            case R.id.iv_mine_sys_config:
            case R.id.iv_mineSysConfig_head:
                startActivityForResult(new Intent(context, SystemConfigActivity.class), Global.CODE.REQUESTCODE_SYSTEM_CONFIG);
                break;
            case R.id.ll_mine_praise:
                if (UserSessionManager.isLoggedIn()) {
                    startActivity(new Intent(context, PraiseActivity.class));
                } else {
                    UtilDialog.login(context, this);
                }
                break;
            // Following and fans share FansActivity, told apart by "data" 1 or 2, with the user's
            // uid in "data2".
            case R.id.ll_mine_follow: //关注
                if (UserSessionManager.isLoggedIn()) {
                    Intent fs = new Intent(context, FansActivity.class);
                    fs.putExtra("data", 1);
                    fs.putExtra("data2", UserSessionManager.getUid());
                    context.startActivity(fs);
                } else {
                    UtilDialog.login(context, this);
                }
                break;
            case R.id.ll_mine_notice:
                if (UserSessionManager.isLoggedIn()) {
                    startActivity(new Intent(context, MyNewsActivity.class));
                } else {
                    UtilDialog.login(context, this);
                }
                break;
            case R.id.ll_mine_fans:
                if (UserSessionManager.isLoggedIn()) {
                    Intent fs = new Intent(context, FansActivity.class);
                    fs.putExtra("data", 2);
                    fs.putExtra("data2", UserSessionManager.getUid());
                    context.startActivity(fs);
                } else {
                    UtilDialog.login(context, this);
                }
                break;
            case R.id.ll_mine_collection:
                if (UserSessionManager.isLoggedIn()) {
                    startActivity(new Intent(context, CollectionActivity.class));
                } else {
                    UtilDialog.login(context, this);
                }
                break;
            // Reading history opens without a login check, as do settings and the play entry.
            case R.id.rl_mine_reading_his:
                startActivity(new Intent(context, HistoryActivity.class));
                break;
            case R.id.rl_mine_integration:
                if (UserSessionManager.isLoggedIn()) {
                    startActivity(new Intent(context, IntegralActivity.class));
                } else {
                    UtilDialog.login(context, this);
                }
                break;
            case R.id.ll_mine_community:
                if (UserSessionManager.isLoggedIn()) {
                    startActivity(new Intent(context, MyCommunityActivity.class));
                } else {
                    UtilDialog.login(context, this);
                }
                break;
            case R.id.ll_mine_flower:
                if (UserSessionManager.isLoggedIn()) {
                    startActivity(new Intent(context, MyFlowerActivity.class));
                } else {
                    UtilDialog.login(context, this);
                }
                break;
            case R.id.ll_mine_reward:
                if (UserSessionManager.isLoggedIn()) {
                    startActivity(new Intent(context, MyRewardActivity.class));
                } else {
                    UtilDialog.login(context, this);
                }
                break;
            case R.id.rl_mine_play:
                // new Handler() here binds to the main thread's looper, so showMainPopup runs on
                // the UI thread about 100 ms after the click.
                new Handler().postDelayed(this::showMainPopup, 100);
                break;
            case R.id.rl_mine_near:
                if (UserSessionManager.isLoggedIn()) {
                    startActivity(new Intent(getContext(), NearActivity.class));
                } else {
                    UtilDialog.login(context, this);
                }
                break;
            case R.id.ll_mine_garden:
                if (UserSessionManager.isLoggedIn()) {
                    startActivity(new Intent(context, GardenActivity.class));
                } else {
                    UtilDialog.login(context, this);
                }
                break;
            case R.id.rl_mine_invite:
                if (UserSessionManager.isLoggedIn()) {
                    startActivity(new Intent(getContext(), InviteActivity.class));
                } else {
                    UtilDialog.login(context, this);
                }
                break;
        }
    }

    /**
     * Requests the current profile from the server and, on a valid reply, stores it in the session
     * and redraws. The JSON body also feeds Global.getHeaders, so both are built from the same
     * string.
     */
    public void loadUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        // From refreshLoginState, which calls this only when logged in, "aid" is added and equals
        // "uid".
        if (UserSessionManager.isLoggedIn()) {
            map.put("aid", UserSessionManager.getUid());
        }
        String json = new Gson().toJson(map);
        DisposableObserver<UserInfo2> ob = new DisposableObserver<UserInfo2>() {
            // Errors are dropped, so a failed request leaves the page showing the session data.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(UserInfo2 entity) {
                // A reply without a non-empty uid is ignored, so an empty or partial response
                // never overwrites the stored session user.
                if (entity != null && entity.getUid() != null && !entity.getUid().isEmpty()) {
                    userInfo = entity;
                    UserSessionManager.saveUserInfo(entity);
                    refreshUserInfo();
                }
            }
        };
        // The observer is handed to the presenter together with the personal-info request.
        presenter.subscribeAndTrack(ob,
                presenter.getService().getPersonalInfo(Global.getHeaders(json), json));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK results act; a cancelled login or settings screen changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // After login the page is redrawn from the session user, without a server call.
                case Global.CODE.REQUESTCODE_DENGLU: //登录
                    refreshUserInfo();
                    break;
                // Java rejects duplicate case labels, so the two named request codes differ from 2
                // and from each other.
                case 2:
                    refreshLoginState();
                    break;
                case Global.CODE.REQUESTCODE_SYSTEM_CONFIG:
                    resetBadges();
                    break;
            }
        }
    }

    /**
     * Uses the same request code as the profile group, so the login result is handled the same way
     * in onActivityResult.
     */
    @Override
    public void onConfirmClick() {
        startActivityForResult(new Intent(context, LoginActivity.class), Global.CODE.REQUESTCODE_DENGLU);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references; the views must not be touched after this.
        unbinder.unbind();

    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Opens this app's details page in the system settings
    private void openAppSettings() {
        // Both branches send the same ACTION_APPLICATION_DETAILS_SETTINGS intent whose data is a
        // package-scheme URI of the application's package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) {
            startActivity(new Intent().setAction(ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", MyApplication.getContext().getPackageName(), null)));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(new Intent().setAction(ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", MyApplication.getContext().getPackageName(), null)));
        }
    }

    /**
     * Notification settings are reached through the app details page.
     */
    private void openNotificationSettings() {
        openAppSettings();
    }

    // Fades the title bar in over the first 90dp of scrolling
    private void updateTitleAlpha(MyScrollView scrollView, int l, int t, int oldl, int oldt) {
        // At or above the top the title bar is hidden and fully transparent.
        if (t <= 0) {
            rlMineHeadT.setVisibility(View.GONE);
            rlMineHeadT.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
            ivMineBackT.setAlpha((float) 0);
            ivMineSysConfigT.setAlpha((float) 0);
            tvMineUsernameT.setTextColor(Color.argb((int) 0, 0, 0, 0));
        } else if (t > 0 && t < DisplayUtil.dp2px(90)) {
            rlMineHeadT.setVisibility(View.VISIBLE);
            // Scale runs from 0 to 1 over the first 90dp; e.g. if dp2px(90) returns 270 and t is
            // 135, scale is 0.5 and alpha 127.5, cast to 127 for the background and title text.
            float scale = (float) t / DisplayUtil.dp2px(90);
            float alpha = 255 * scale;
            ivMineBackT.setAlpha(scale);
            ivMineSysConfigT.setAlpha(scale);
            tvMineUsernameT.setTextColor(Color.argb((int) alpha, 0, 0, 0));
            rlMineHeadT.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {
            // Past 90dp the bar is fully opaque white with black text; visibility is set only in
            // the branches above.
            rlMineHeadT.setBackgroundColor(getResources().getColor(R.color.white));
            ivMineBackT.setAlpha((float) 1);
            ivMineSysConfigT.setAlpha((float) 1);
            tvMineUsernameT.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Registers a tab-state listener on MainActivity whose callback clicks the third tab button
     * passed to it, then asks MainActivity to refresh its tab buttons; mainActivity comes from
     * loadData.
     */
    private void showMainPopup() {
        mainActivity.setTabStateListener((tab0, tab1, tab2) -> tab2.performClick());
        mainActivity.refreshTabButtons();
    }
}
