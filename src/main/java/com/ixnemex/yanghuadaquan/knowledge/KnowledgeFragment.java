/*
 * Builds the tabbed knowledge screen. It fetches the user's subscribed labels, puts three fixed
 * tabs in front of them, and creates one page fragment per tab in a ViewPager. loadData wires the
 * listeners and, only when a network is available, calls loadLabels; otherwise it shows the
 * NetworkAnomaly view, whose reload callback retries. A page-change listener records currentTab,
 * which refreshCurrentPage uses to post a double-click event on RxBus, keyed by the class name of
 * the current page's fragment. The search and identify views open their activities.
 */
package com.ixnemex.yanghuadaquan.knowledge;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ItemInfo;
import com.hc.base.util.RxBus;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.EnhanceCommunityTabLayout;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.base.LazyViewFragment;
import com.ixnemex.yanghuadaquan.knowledge.entity.LableEntity;
import com.ixnemex.yanghuadaquan.knowledge.findflower.FindFlowerIndexFragment;
import com.ixnemex.yanghuadaquan.knowledge.floweridentifiy.FlowerIdentificationActivity;
import com.ixnemex.yanghuadaquan.search.SearchActivity;
import com.ixnemex.yanghuadaquan.utils.FragmentViewPagerAdapter;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.NetworkAnomaly;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowledgeFragment extends LazyViewFragment implements NetworkAnomaly.ReloadListener {
    @BindView(R.id.ll_konwledge_search)
    RelativeLayout llKonwledgeSearch;
    @BindView(R.id.iv_konwledge_identify)
    ImageView ivKonwledgeIdentify;
    @BindView(R.id.rl_konwledge_identify)
    RelativeLayout rlKonwledgeIdentify;
    @BindView(R.id.tab_konwledge)
    EnhanceCommunityTabLayout tabKonwledge;
    @BindView(R.id.vp_konwledge)
    ViewPager vpKonwledge;
    @BindView(R.id.na_fm_konwledge)
    NetworkAnomaly naFmKonwledge;
    private Unbinder unbinder;
    /**
     * Holds the tab order: indexes 0 to 2 are the fixed entries and the server labels come after
     * them. Positions match the fragments list and refreshCurrentPage's index lookups.
     */
    private List<LableEntity.EnclableBean> categories;
    private ArrayList<Fragment> fragments;
    private FragmentViewPagerAdapter pagerAdapter;
    public LoadingDialog loadingDialog;
    /**
     * Written by the page-change listener and read by refreshCurrentPage.
     */
    private int currentTab = 0;//当前顶部tab
    /**
     * Set only by onReloadListener, so a successful reload knows to hide the network error view.
     */
    private boolean isReloading = false;//是否正在重加载
    /**
     * While true, a failed request shows the error view; after the first success, failures leave
     * the existing tabs visible.
     */
    private boolean isFirstLoad = true;//第一次加载的标志

    @Override
    protected void initView() {
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_knowledge, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void onVisibleRefresh() {
        // The cast requires that the host activity is a MainActivity.
        showUnreadBadges((MainActivity) getActivity(), null);//显示小标记
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void loadData() {
        naFmKonwledge.setOnReloadListener(this);
        loadingDialog = DialogUtil.createDialog(getContext());
        categories = new ArrayList<>();
        fragments = new ArrayList<>();
        // The adapter wraps the same fragments list, which onNext fills; it is attached to the
        // pager only after that.
        pagerAdapter = new FragmentViewPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
        // The base listener keeps the tab strip's selection in step with swipes; the override also
        // records the page.
        vpKonwledge.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabKonwledge.getTabLayout()) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentTab = position;
            }
        });
        // When offline, no request is made; the user retries through the error view.
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            naFmKonwledge.setVisibility(View.GONE);
            loadLabels();
        } else {
            naFmKonwledge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 只加载订阅的标签
     */
    private void loadLabels() {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        map.put("issubscribe", 1);
        // The same JSON string is used both for the headers and as the request body.
        String mapJson = new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<LableEntity>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
                // The error view is shown only if no load has succeeded yet.
                if (isFirstLoad && naFmKonwledge != null) {
                    naFmKonwledge.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNext(LableEntity entity) {
                if (isReloading) {
                    isReloading = false;
                    if (naFmKonwledge != null)
                        naFmKonwledge.setVisibility(View.GONE);
                }
                if (isFirstLoad) {
                    isFirstLoad = false;
                }
                // With no response entity, no tabs are built at all, not even the fixed three, and
                // the pager gets no adapter.
                if (entity == null) {//没有数据,直接退出
                    DialogUtil.dismissDialog(loadingDialog);
                    return;
                }
                categories.clear();
                List<LableEntity.EnclableBean> list = entity.getMineEnclable();
                // The three fixed entries inserted below push the server labels to index 3 and
                // later. For example, labels A and B give five categories, with A at index 3 and B
                // at index 4.
                categories.addAll(list);
                //已关注
                LableEntity.EnclableBean followbean = new LableEntity.EnclableBean();
                // Every fixed entry has cat_id 0.
                followbean.setCat_id(0);
                followbean.setCat_name("关注");
                categories.add(0, followbean);
                //推荐
                LableEntity.EnclableBean firstbean = new LableEntity.EnclableBean();
                firstbean.setCat_id(0);
                firstbean.setCat_name("推荐");
                categories.add(1, firstbean);
                //找花
                LableEntity.EnclableBean flowerbean = new LableEntity.EnclableBean();
                flowerbean.setCat_id(0);
                flowerbean.setCat_name("找花");
                categories.add(2, flowerbean);
                for (int i = 0; i < categories.size(); i++) {
                    // A tab is added only for entries whose name is not null.
                    if (tabKonwledge != null && categories.get(i).getCat_name() != null) {
                        tabKonwledge.addTab(categories.get(i).getCat_name(), false, false);
                    }
                }
                for (int i = 0; i < categories.size(); i++) {
                    // Index picks the page type: 0 follow, 1 first page, 2 find-flower index, and
                    // 3 or more a labelled page that receives that category's id and name.
                    if (i == 0) {
                        fragments.add(FollowFragment.newInstance());
                    } else if (i == 1) {
                        fragments.add(FirstPageFragment.newInstance(categories.get(i).getCat_id(), categories.get(i).getCat_name()));
                    } else if (i == 2) {
                        fragments.add(FindFlowerIndexFragment.newInstance());
                    } else {
                        fragments.add(OtherPageFragment.newInstance(categories.get(i).getCat_id(), categories.get(i).getCat_name()));
                    }
                }
                if (vpKonwledge != null && pagerAdapter != null) {
                    vpKonwledge.setAdapter(pagerAdapter);
                    tabKonwledge.setupWithViewPager(vpKonwledge);
                    // Selects the tab at index 1, so the second fixed tab is shown first instead
                    // of tab 0.
                    tabKonwledge.getTabLayout().getTabAt(1).select();
                }
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().getEnableLabel(Global.getHeaders(mapJson), mapJson));
        // Runs right after the request is submitted, without waiting for its result.
        showUnreadBadges((MainActivity) getActivity(), null);//显示小标记
    }

    @Override
    public void onReloadListener() {
        // isReloading is set before the request so that onNext hides the error view; when offline,
        // the error view stays and only a toast appears.
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            isReloading = true;
            loadLabels();
        } else {
            ToastUtil.showToast(getContext(), "无网络连接");
        }
    }

    @OnClick({R.id.ll_konwledge_search, R.id.rl_konwledge_identify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_konwledge_search://搜索
                Intent searchIntent = new Intent(getContext(), SearchActivity.class);
                // The search screen is opened with the extra "data" set to 0.
                searchIntent.putExtra("data", 0);
                startActivity(searchIntent);
                break;
            case R.id.rl_konwledge_identify://识别
                startActivity(new Intent(getContext(), FlowerIdentificationActivity.class));
                break;
        }
    }

    /**
     * 刷新当前界面
     */
    public void refreshCurrentPage() {
        // Each fixed tab posts to its own fragment class's key. Every label tab shares the
        // OtherPageFragment key, so the event also carries that tab's cat_id; for example,
        // currentTab 4 sends categories.get(4).getCat_id().
        if (currentTab == 0) {
            RxBus.getInstance().post(FollowFragment.class.getSimpleName(), new ItemInfo(Global.CODE.RXBUS_DOUBLE_CLICK));
        } else if (currentTab == 1) {
            RxBus.getInstance().post(FirstPageFragment.class.getSimpleName(), new ItemInfo(Global.CODE.RXBUS_DOUBLE_CLICK));
        } else if (currentTab == 2) {
            RxBus.getInstance().post(FindFlowerIndexFragment.class.getSimpleName(), new ItemInfo(Global.CODE.RXBUS_DOUBLE_CLICK));
        } else {
            RxBus.getInstance().post(OtherPageFragment.class.getSimpleName(), new ItemInfo(Global.CODE.RXBUS_DOUBLE_CLICK, categories.get(currentTab).getCat_id()));
        }
    }
}
