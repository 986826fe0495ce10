package com.ixnemex.yanghuadaquan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hc.base.util.PreferenceUtil;
import com.ixnemex.yanghuadaquan.community.CommunityFragment;
import com.ixnemex.yanghuadaquan.community.communitysend.CommunitySendActivity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityTabEntity;
import com.ixnemex.yanghuadaquan.entity.PushEntity;
import com.ixnemex.yanghuadaquan.entity.SpeakingStatusEntity;
import com.ixnemex.yanghuadaquan.entity.UnreadEntity;
import com.ixnemex.yanghuadaquan.flower.FlowerFragment;
import com.ixnemex.yanghuadaquan.flower.flowersend.FlowerSendActivity;
import com.ixnemex.yanghuadaquan.knowledge.KnowledgeFragment;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.MineFragment;
import com.ixnemex.yanghuadaquan.play.PlayFragment;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.wedgit.badgeview.BadgeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.observers.DisposableObserver;

/**
 * 主页：底部 tab 首页、社区、玩乐、(发布)、花现、我的。
 * 各 tab 的 Fragment 一次全部加入、切换时 hide/show，LazyViewFragment 在第一次显示时加载数据。
 */
public class MainActivity extends MBaseAty {

    // 社区版块，社区页加载后填入
    public static List<CommunityTabEntity> communityTabs = new ArrayList<>();
    // 是否被禁言（各处用的名字不同，意思相同）
    public static boolean isSpeaking, speaking, isBanned, JINYANZHONG;

    // 社区、花现、我的 tab 的角标
    public BadgeView badgeView1, badgeView2, badgeView3;

    /**
     * 拿到前三个 tab 按钮（首页、社区、玩乐）后执行一次
     */
    public interface TabStateListener {
        void onTabs(RadioButton first, RadioButton second, RadioButton third);
    }

    private final KnowledgeFragment knowledgeFragment = new KnowledgeFragment();
    private final CommunityFragment communityFragment = new CommunityFragment();
    private final FlowerFragment flowerFragment = new FlowerFragment();
    // 与 tabs 一一对应；首页必须第一个加入（FirstPageFragment 取 getFragments().get(0)）
    private final Fragment[] fragments = {knowledgeFragment, communityFragment, new PlayFragment(), flowerFragment, new MineFragment()};
    private RadioButton[] tabs;
    private View llMainSend;
    private TabStateListener tabStateListener;
    private View lastTab;
    private long lastTabTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before super.onCreate, because the base class looks up views and
        // then calls initWeight.
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        // 上传用的 OSS 地址和 bucket，启动时取一次（Global.getOSS 在取到之前返回 null）
        Global.getOSSInfo();
        routeData(getIntent());
    }

    @Override
    public void initWeight() {
        // The main page cannot be closed by swiping.
        setSwipeBackEnable(false);
        tabs = new RadioButton[]{findViewById(R.id.rb_main_knowledge), findViewById(R.id.rb_main_community),
                findViewById(R.id.rb_main_play), findViewById(R.id.rb_main_flower), findViewById(R.id.rb_main_mine)};
        llMainSend = findViewById(R.id.ll_main_send);
        badgeView1 = bindBadge(R.id.v_main_badge_community);
        badgeView2 = bindBadge(R.id.v_main_badge_flower);
        badgeView3 = bindBadge(R.id.v_main_badge_mine);

        // Every tab fragment is added once, with only the first left showing. Later switches only
        // hide and show them.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            ft.add(R.id.fl_main_content, fragment);
            if (fragment != knowledgeFragment) {
                ft.hide(fragment);
            }
        }
        ft.commit();

        ((RadioGroup) findViewById(R.id.rg_main)).setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        for (RadioButton tab : tabs) {
            tab.setOnClickListener(this::onTabClick);
        }
        for (int id : new int[]{R.id.iv_main_send, R.id.ll_main_send, R.id.tv_main_send_community, R.id.tv_main_send_flower, R.id.tv_main_send_reward}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    private BadgeView bindBadge(int targetId) {
        BadgeView badgeView = new BadgeView(this);
        badgeView.bindTarget(findViewById(targetId));
        return badgeView;
    }

    /**
     * fragments[i] belongs to tabs[i], so the two arrays must keep the same order.
     */
    private void showTab(int checkedId) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i].getId() == checkedId) {
                ft.show(fragments[i]);
            } else {
                ft.hide(fragments[i]);
            }
        }
        // Allowing state loss lets a switch after onSaveInstanceState go through without throwing.
        // That switch may be lost on restore.
        ft.commitAllowingStateLoss();
    }

    //双击当前 tab 刷新页面
    private void onTabClick(View tab) {
        long now = System.currentTimeMillis();
        // A double tap is two clicks on the same tab within 500 ms. For example, clicks at 1000
        // and 1400 refresh, but 1000 and 1600 do not. The play and mine tabs have no refresh.
        if (tab == lastTab && now - lastTabTime < 500) {
            if (tab == tabs[0]) {
                knowledgeFragment.refreshCurrentPage();
            } else if (tab == tabs[1]) {
                communityFragment.sendRefreshEvent();
            } else if (tab == tabs[3]) {
                flowerFragment.refreshList();
            }
        }
        // Every click restarts the window, so three quick taps refresh twice.
        lastTab = tab;
        lastTabTime = now;
    }

    public void setTabStateListener(TabStateListener listener) {
        tabStateListener = listener;
    }

    public void refreshTabButtons() {
        // The listener is cleared before it runs, so it fires at most once per registration. A
        // listener registered again inside onTabs is kept.
        TabStateListener listener = tabStateListener;
        tabStateListener = null;
        if (listener != null) {
            listener.onTabs(tabs[0], tabs[1], tabs[2]);
        }
    }

    /**
     * 社区页要打开的版块：页码，29 为悬赏版块
     */
    public void setPendingTab(boolean pending, int tab) {
        // When pending is false, nothing changes.
        if (pending) {
            communityFragment.selectTab(tab);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        routeData(intent);
    }

    // 微信带来的 data（PushEntity，type 88 时内容在 xiaochengxu）按推送点击跳转
    private void routeData(Intent intent) {
        String data = intent.getStringExtra("data");
        if (data == null) {
            return;
        }
        try {
            // Any parse or routing exception is printed and ignored, so a bad payload opens
            // nothing.
            PushEntity push = Global.getGson().fromJson(data, PushEntity.class);
            new PushReceiver().routeNotification(this, "88".equals(push.getType()) ? push.getXiaochengxu() : data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 推送、积分任务要打开的 tab
        openFlagTab(Global.KEY_PREFERENCE.PUSH_FLOWER_FRAGMENT, tabs[3]);
        openFlagTab(Global.KEY_PREFERENCE.INTEGRAL_FRAGMENT_FLOWER, tabs[3]);
        openFlagTab(Global.KEY_PREFERENCE.INTEGRAL_FRAGMENT_COMMUNITY, tabs[1]);
        openFlagTab(Global.KEY_PREFERENCE.INTEGRAL_FRAGMENT_KNOWLEDGE, tabs[0]);
        if (UserSessionManager.isLoggedIn()) {
            loadSpeakingStatus();
            loadUnread();
        } else {
            // After logout all four ban flags go back to false.
            isSpeaking = speaking = isBanned = JINYANZHONG = false;
        }
    }

    private void openFlagTab(String key, RadioButton tab) {
        if (PreferenceUtil.getBoolean(this, key, false)) {
            PreferenceUtil.remove(this, key);
            tab.setChecked(true);
        }
    }

    //禁言状态
    private void loadSpeakingStatus() {
        String json = Global.getGson().toJson(Collections.singletonMap("uid", UserSessionManager.getUid()));
        mainApiService.subscribeAndTrack(new DisposableObserver<SpeakingStatusEntity>() {
            @Override
            public void onNext(SpeakingStatusEntity data) {
                // Only 1 means banned. Any other value clears all four flags, and an error leaves
                // them unchanged.
                isSpeaking = speaking = isBanned = JINYANZHONG = data.getSpeaking() == 1;
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().checkUserBlacklisted(Global.getHeaders(json), json));
    }

    //未读消息数，显示角标
    private void loadUnread() {
        String json = Global.getGson().toJson(Collections.singletonMap("uid", UserSessionManager.getUid()));
        mainApiService.subscribeAndTrack(new DisposableObserver<UnreadEntity>() {
            @Override
            public void onNext(UnreadEntity data) {
                // The shared unread data is replaced first. With a null adapter, only the tab and
                // mine badges are updated.
                Global.unread = data;
                knowledgeFragment.showUnreadBadges(MainActivity.this, null);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().getWarningCount(Global.getHeaders(json), json));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_main_send) {
            //发布：登录、未封号、未禁言
            if (!UserSessionManager.isLoggedIn()) {
                UtilDialog.login(this);
            } else if (Global.onCloseUser() && Global.onNotSpeak()) {
                // A tap toggles the send panel. Any other view routed here hides the panel first.
                llMainSend.setVisibility(llMainSend.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
            return;
        }
        llMainSend.setVisibility(View.GONE);
        if (v.getId() == R.id.tv_main_send_community) {
            startActivity(new Intent(this, CommunitySendActivity.class).putExtra("data2", "请选择版块"));
        } else if (v.getId() == R.id.tv_main_send_flower) {
            startActivity(new Intent(this, FlowerSendActivity.class));
        } else if (v.getId() == R.id.tv_main_send_reward) {
            //悬赏版块 fid 29
            String name = "悬赏";
            // If the community tabs are not loaded yet, the default name stays. The last tab with
            // fid 29 wins.
            for (CommunityTabEntity tab : communityTabs) {
                if ("29".equals(tab.getFid())) {
                    name = tab.getName();
                }
            }
            startActivity(new Intent(this, CommunitySendActivity.class).putExtra("data", "29").putExtra("data2", name));
        }
    }
}
