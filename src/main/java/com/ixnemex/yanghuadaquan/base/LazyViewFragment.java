package com.ixnemex.yanghuadaquan.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.community.CommunityAdapter;
import com.ixnemex.yanghuadaquan.entity.UnreadEntity;
import com.ixnemex.yanghuadaquan.flower.FlowerListAdapter;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.MineFragment;
import com.ixnemex.yanghuadaquan.network.api.MainApiService;
import com.ixnemex.yanghuadaquan.utils.Global;

/**
 * 懒加载 Fragment：第一次可见时 initView、loadData，之后每次可见 onVisibleRefresh，不可见 onInvisible。
 * 可见 = 已创建视图、resumed、ViewPager 的 userVisibleHint 为 true、未被 hide。
 */
public abstract class LazyViewFragment extends Fragment {

    public MainApiService presenter;
    private boolean loaded, visible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter is created once and survives detach and re-attach until destroy cancels
        // its requests.
        if (presenter == null) {
            presenter = new MainApiService();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    /**
     * 子类返回根布局（LazyBadgeFragment 的子类直接重写 onCreateView）
     */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Returning null leaves getView null, so the fragment never counts as visible and never
        // loads.
        return null;
    }

    protected abstract void initView();

    protected abstract void loadData();

    protected void onVisibleRefresh() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    private void checkVisible() {
        // setUserVisibleHint can arrive before the view exists. The null view check keeps it
        // counted as not visible then.
        boolean now = getView() != null && isResumed() && getUserVisibleHint() && !isHidden();
        // Repeated lifecycle callbacks with no change in visibility do nothing.
        if (now == visible) {
            return;
        }
        visible = now;
        if (!now) {
            onInvisible();
            return;
        }
        onVisible();
        if (loaded) {
            onVisibleRefresh();
        } else {
            // loaded is set before initView and loadData run, so a failure inside them is not
            // retried until the view is rebuilt.
            loaded = true;
            initView();
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Checks again on pause, so leaving the resumed state reports onInvisible.
        checkVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图重建后要重新初始化
        loaded = false;
        visible = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancelAll();
    }

    /**
     * 按 Global.unread 显示社区、花现 tab 的角标，我的页面的赞、通知角标，并刷新列表头的未读条
     */
    public void showUnreadBadges(MainActivity activity, CommunityAdapter adapter) {
        UnreadEntity unread = Global.unread;
        if (activity == null || unread == null || !UserSessionManager.isLoggedIn()) {
            return;
        }
        // Community tab badge from bbs_self, flower tab badge from ffg_self.
        activity.badgeView1.setBadgeNumber(unread.getBbs_self());
        activity.badgeView2.setBadgeNumber(unread.getFfg_self());
        // Only praiseBadge is checked. noticeBadge is assumed to be set along with it.
        if (MineFragment.praiseBadge != null) {
            MineFragment.praiseBadge.setBadgeNumber(unread.getZancount());
            MineFragment.noticeBadge.setBadgeNumber(unread.getSysmsgcount());
        }
        if (adapter != null) {
            adapter.setUnreadEntity(unread);
        }
    }

    /**
     * 花现列表：tab 角标和列表头的未读条
     */
    public void attachAdapter(MainActivity activity, FlowerListAdapter adapter) {
        // The adapter must be non-null whenever these three conditions hold.
        if (activity != null && Global.unread != null && UserSessionManager.isLoggedIn()) {
            activity.badgeView2.setBadgeNumber(Global.unread.getFfg_self());
            adapter.setUnreadEntity(Global.unread);
        }
    }

    /**
     * 悬赏列表：只更新社区 tab 角标
     */
    public void updateBadge(MainActivity activity, RecyclerView.Adapter adapter) {
        if (activity != null && Global.unread != null && UserSessionManager.isLoggedIn()) {
            activity.badgeView1.setBadgeNumber(Global.unread.getBbs_self());
        }
    }
}
