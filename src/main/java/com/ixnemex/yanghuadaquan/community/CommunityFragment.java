/*
 * Shows the community home screen: a tab strip and pager of forum boards loaded from the server,
 * plus buttons for search, flower identification and publishing. loadData registers an RxBus
 * listener, builds the adapter and the page listener, then calls loadTabs when the network is up.
 * loadTabs puts two fixed tabs in front of the server list and gives the combined tabEntities list
 * to both the tab strip and CommunityPagerAdapter. Each page change updates currentFid,
 * currentTabName, minScore, flagList and tips, which the publish button later passes to
 * CommunitySendActivity. selectTab and the end of loadTabs share pendingSelect and
 * pendingPosition, so a selection asked for before the tabs exist is applied once they load.
 */
package com.ixnemex.yanghuadaquan.community;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ItemInfo;
import com.hc.base.util.RxBus;
import com.hc.base.wedgit.EnhanceCommunityTabLayout;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.base.LazyViewFragment;
import com.ixnemex.yanghuadaquan.community.communitysend.CommunitySendActivity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityTabEntity;
import com.ixnemex.yanghuadaquan.knowledge.floweridentifiy.FlowerIdentificationActivity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.search.SearchActivity;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.NetworkAnomaly;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import com.ixnemex.yanghuadaquan.utils.ProgressView;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 社区首页
 */

public class CommunityFragment extends LazyViewFragment implements NetworkAnomaly.ReloadListener {

    @BindView(R.id.tl_fm_community)
    EnhanceCommunityTabLayout tlFmCommunity;
    @BindView(R.id.vp_fm_community)
    ViewPager vpFmCommunity;
    @BindView(R.id.na_fm_community)
    NetworkAnomaly naFmCommunity;
    @BindView(R.id.pv_up_progress)
    ProgressView pvUpProgress;
    @BindView(R.id.rl_community_search)
    RelativeLayout rlCommunitySearch;
    @BindView(R.id.rl_community_identify)
    RelativeLayout rlCommunityIdentify;
    @BindView(R.id.iv_community_identify)
    ImageView ivCommunityIdentify;
    @BindView(R.id.iv_fm_community_publish)
    ImageView ivFmCommunityPublish;

    /**
     * Shared by the tab strip, the adapter and the page listener, so an index in this list is also
     * the page position.
     */
    private List<CommunityTabEntity> tabEntities;
    public LoadingDialog loadingDialog;
    private CommunityPagerAdapter pagerAdapter;
    private Unbinder unbinder;
    private Observable busSubscription;
    private Context context;
    private IntegralPopupWindow sendPopup;

    /**
     * Board label passed to the publish screen; it keeps this default while a fixed tab is
     * selected.
     */
    private String currentTabName = "请选择版块";
    private List<CommunityTabEntity.FlagBean> flagList;
    /**
     * Starts at "-1", the fid of the first fixed tab, so it is correct before any page-change
     * event fires.
     */
    private String currentFid = "-1";//默认推荐
    /**
     * Set by onReloadListener so that a successful response also hides the network error view.
     */
    private boolean reloading = false;
    /**
     * Stays true until the first successful load, so onError shows the error view only when no
     * tabs have ever loaded.
     */
    private boolean firstLoad = true;
    /**
     * A tab selection asked for by selectTab that could not yet be applied; pendingPosition is
     * reset to -1 once it is handled.
     */
    private boolean pendingSelect;
    private int pendingPosition;
    /**
     * Compared with the user's points before the publish screen may open.
     */
    private int minScore =0;//板块所需积分
    private ArrayList<String> tips;

    /**
     * Shows the loading dialog and subscribes to listHotForumTabs through the presenter; the
     * dialog is dismissed in both onNext and onError, since onComplete does nothing.
     */
    private void loadTabs() {
        DialogUtil.showDialog(loadingDialog);
        presenter.subscribeAndTrack(new DisposableObserver<List<CommunityTabEntity>>() {
            @Override
            public void onNext(List<CommunityTabEntity> data) {
                if (firstLoad) {
                    firstLoad = false;

                }
                if (reloading) {
                    //重新加载成功
                    reloading = false;

                    naFmCommunity.setVisibility(View.GONE);
                }
                if (data != null) {
                    // The raw server list, without the two fixed tabs, is copied into
                    // MainActivity.communityTabs.
                    MainActivity.communityTabs.clear();
                    MainActivity.communityTabs.addAll(data);
                    tabEntities.clear();

                    CommunityTabEntity commendEntity = new CommunityTabEntity();//推荐页
                    commendEntity.setShow(true);
                    commendEntity.setName("推荐");
                    commendEntity.setFid("-1");

                    CommunityTabEntity dismantleEntity = new CommunityTabEntity();//精选页
                    dismantleEntity.setShow(true);
                    dismantleEntity.setName("精选");
                    dismantleEntity.setFid("-2");

                    // The fixed tabs take indexes 0 and 1, so server boards start at 2; for
                    // example, 3 boards give 5 pages with the first board at position 2.
                    tabEntities.add(0, commendEntity);
                    tabEntities.add(1, dismantleEntity);

                    tabEntities.addAll(data);

                    // Each tab gets two flags: the first is true when getIsnew is "1", the second
                    // only for fid "29", which picks one of four addTab calls.
                    for (int i = 0; i < tabEntities.size(); i++) {
                        if ("1".equals(tabEntities.get(i).getIsnew())) {
                            if ("29".equals(tabEntities.get(i).getFid())) {//悬赏版块高亮
                                tlFmCommunity.addTab(tabEntities.get(i).getName(), true, true);
                            } else {
                                tlFmCommunity.addTab(tabEntities.get(i).getName(), true, false);
                            }

                        } else {
                            if ("29".equals(tabEntities.get(i).getFid())) {//悬赏版块高亮
                                tlFmCommunity.addTab(tabEntities.get(i).getName(), false, true);
                            } else {
                                tlFmCommunity.addTab(tabEntities.get(i).getName(), false, false);
                            }

                        }

                    }
                    // The adapter is given the new list before being set on the pager so getCount
                    // and getPageTitle see it.
                    pagerAdapter.setTabs(tabEntities);
                    vpFmCommunity.setAdapter(pagerAdapter);
                    tlFmCommunity.setupWithViewPager(vpFmCommunity);
                }
                // Applies a selection stored by selectTab: a value of 29 is resolved to the index
                // of the tab with fid "29", any other value is used as a page index, and an index
                // past the end is ignored. For example, fid "29" at index 5 selects page 5. The
                // request is cleared after this single attempt.
                if (pendingSelect && tabEntities != null && pendingPosition >= 0) {
                    int targetPosition = pendingPosition;
                    if (targetPosition == 29) {
                        for (int i = 0; i < tabEntities.size(); i++) {
                            if ("29".equals(tabEntities.get(i).getFid())) {
                                targetPosition = i;
                                break;
                            }
                        }
                    }
                    if (tabEntities.size() > targetPosition) {
                        vpFmCommunity.setCurrentItem(targetPosition);
                    }
                    pendingSelect = false;
                    pendingPosition = -1;
                }
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onError(Throwable e) {
                // Before any success the error view is shown; after that a failed refresh leaves
                // the loaded tabs in place.
                if (firstLoad) {
                    //加载失败
                    if (naFmCommunity != null) naFmCommunity.setVisibility(View.VISIBLE);

                }
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }
        }, presenter.getService().listHotForumTabs(Global.getHeaders("")));
    }

    //通知当前版块刷新列表
    public void sendRefreshEvent() {
        // Posts to the reward fragment's bus key for fid "29" and to the list fragment's key
        // otherwise, carrying currentFid so receivers can match their own board.
        if ("29".equals(currentFid)) {//悬赏
            RxBus.getInstance().post(CommunityRewardFragment.class.getSimpleName(), new ItemInfo(Global.CODE.RXBUS_DOUBLE_CLICK, currentFid));

        } else {
            RxBus.getInstance().post(CommunityListFragment.class.getSimpleName(), new ItemInfo(Global.CODE.RXBUS_DOUBLE_CLICK, currentFid));

        }

    }

    /**
     * Same routing as sendRefreshEvent with event code 104; called on every page change and when
     * this fragment becomes visible.
     */
    public void sendTabVisibleEvent() {
        if ("29".equals(currentFid)) {//悬赏
            RxBus.getInstance().post(CommunityRewardFragment.class.getSimpleName(), new ItemInfo(104, currentFid));
        } else {
            RxBus.getInstance().post(CommunityListFragment.class.getSimpleName(), new ItemInfo(104, currentFid));
        }
    }

    /**
     * A value of 29 is looked up as a fid and any other value is treated as a page index. If the
     * pager or the tabs are not ready, the request is left pending for loadTabs to apply.
     */
    public void selectTab(int fid) {
        pendingPosition = fid;
        pendingSelect = true;
        if (vpFmCommunity == null || tabEntities == null || tabEntities.isEmpty() || fid < 0) {
            return;
        }
        int targetPosition = fid;
        if (targetPosition == 29) {
            for (int i = 0; i < tabEntities.size(); i++) {
                if ("29".equals(tabEntities.get(i).getFid())) {
                    targetPosition = i;
                    break;
                }
            }
        }
        if (tabEntities.size() > targetPosition) {
            vpFmCommunity.setCurrentItem(targetPosition);
        }
        pendingSelect = false;
        pendingPosition = -1;
    }


    @Override
    protected void initView() {
    }

    @Override
    protected void loadData() {
        // Cached for building the points popup in onViewClicked.
        context = getContext();
        // Events posted under this class's simple name are forwarded to the progress view on the
        // main thread; the registration is removed in onDestroyView.
        busSubscription = RxBus.getInstance().register(CommunityFragment.class.getSimpleName(), ItemInfo.class);
        busSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ItemInfo>() {
            @Override
            public void accept(ItemInfo itemInfo) throws Exception {
                if (pvUpProgress != null) pvUpProgress.rxBusCall(1, itemInfo);
            }
        });

        // The lists and adapter are created here, so a selectTab call made before loadData finds
        // tabEntities null and leaves its request pending.
        flagList = new ArrayList<>();
        tabEntities = new ArrayList<>();
        tips = new ArrayList<>();
        loadingDialog = DialogUtil.createDialog(getContext());
        pagerAdapter = new CommunityPagerAdapter(getChildFragmentManager());

        naFmCommunity.setOnReloadListener(this);

        // Extends TabLayoutOnPageChangeListener so that calling super keeps the tab indicator in
        // step with swipes.
        vpFmCommunity.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlFmCommunity.getTabLayout()) {
            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                currentFid = tabEntities.get(position).getFid();
                // The fixed tabs are matched by name and reset the label, points, flags and tips
                // to their defaults.
                if ("推荐".equals(tabEntities.get(position).getName())) {
                    currentTabName = "请选择版块";
                    minScore =0;
                    flagList.clear();
                    tips.clear();
                } else if ("精选".equals(tabEntities.get(position).getName())) {
                    currentTabName = "请选择版块";
                    minScore =0;
                    flagList.clear();
                    tips.clear();
                } else {
                    // Tips are refilled only for fid "29"; for other boards this step leaves tips
                    // unchanged.
                    if(currentFid.equals("29")){//悬赏提示语
                        tips.clear();
                        if(tabEntities.get(position)!= null && tabEntities.get(position).getTips()!= null){
                            tips.addAll(tabEntities.get(position).getTips());
                        }

                    }
                    flagList.clear();
                    currentTabName = tabEntities.get(position).getName();
                    // The board's required points come from getMinjifen and gate the publish
                    // button.
                    minScore = tabEntities.get(position).getMinjifen();
                    if(tabEntities.get(position)!= null && tabEntities.get(position).getFlag()!= null){
                        flagList.addAll(tabEntities.get(position).getFlag());
                    }

                }

                sendTabVisibleEvent();


            }
        });
        //加载数据中
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            naFmCommunity.setVisibility(View.GONE);
            loadTabs();
        } else {
            naFmCommunity.setVisibility(View.VISIBLE);
        }
        // The publish button is hidden here, so its branch in onViewClicked runs only if something
        // else makes the button visible.
        ivFmCommunityPublish.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fm_community_layout, container, false);
        // The unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisibleRefresh() {
        sendTabVisibleEvent();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which is why callbacks such as the bus consumer
        // null-check pvUpProgress before use.
        unbinder.unbind();
        if (busSubscription != null)
            RxBus.getInstance().unregister(this.getClass().getSimpleName(), busSubscription);
    }

    @Override
    public void onReloadListener() {
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            // Setting the flag before loadTabs lets onNext hide the error view on success.
            reloading = true;
            loadTabs();
        } else {
            com.hc.base.util.ToastUtil.showToast(getContext(), "无网络连接");
        }
    }


    /**
     * Builds one page per tab in the shared list: a CommunityRewardFragment for fid "29" and a
     * CommunityListFragment otherwise.
     */
    class CommunityPagerAdapter extends FragmentPagerAdapter {
        private List<CommunityTabEntity> tabs;
        private long baseId = 0;

        public CommunityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if ("29".equals(tabs.get(position).getFid())) {
                return CommunityRewardFragment.newInstance(tabs.get(position).getFid());//悬赏列表
            }
            return CommunityListFragment.newInstance(tabs.get(position).getFid());
        }

        public void setTabs(List<CommunityTabEntity> tabs) {
            this.tabs = tabs;
        }

        @Override
        public int getCount() {
            return tabs != null ? tabs.size() : 0;
        }

        //每次刷新数据都重新创建页面
        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the ViewPager treat every current page as removed when the data
            // changes, so all pages are rebuilt.
            return POSITION_NONE;
        }

        @Override
        public long getItemId(int position) {
            // baseId stays 0, so ids equal positions, and FragmentPagerAdapter uses the id to find
            // an existing fragment at that position.
            return baseId + position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getName();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            //不销毁fragment
        }
    }

    @OnClick({R.id.rl_community_search, R.id.rl_community_identify,R.id.iv_fm_community_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fm_community_publish:
                //发布
                if (UserSessionManager.isLoggedIn()) {
                    // Publishing goes ahead only when both Global checks return true; otherwise
                    // the click does nothing.
                    if (Global.onCloseUser() && Global.onNotSpeak()) {//是否封号、禁言
                        //判断积分是否足够
                        int point = UserSessionManager.getUserInfo() != null && UserSessionManager.getUserInfo().getJifen() != null && !UserSessionManager.getUserInfo().getJifen().trim().isEmpty() ? Integer.parseInt(UserSessionManager.getUserInfo().getJifen().trim())  : 0;
                        if(point >= minScore){//足够才去发布
                            Intent intent = new Intent(getContext(), CommunitySendActivity.class);
                            // The extras carry the board fid, label, required points and tags
                            // under the keys data, data2, data4 and data6.
                            intent.putExtra("data", currentFid);//版块fid
                            intent.putExtra("data2", currentTabName);
                            intent.putExtra("data4",minScore );//需要的积分
                            intent.putExtra("data6",(Serializable)flagList );//标签
                            // data7 is added only when the selected board supplied tips.
                            if(tips!= null && tips.size()>0){
                                intent.putExtra("data7", tips);//悬赏提示
                            }

                            startActivity( intent);
                        }else{//积分不足
                            // The popup is built once and reused, and it is anchored to the bottom
                            // of pvUpProgress.
                            if (sendPopup == null) {
                                sendPopup = new IntegralPopupWindow(context);
                            }
                            sendPopup.showPointsHint(minScore, 0);
                            sendPopup.showAtLocation(pvUpProgress, Gravity.BOTTOM, 0, 0);
                        }

                    }
                } else {
                    UtilDialog.login(getContext());
                }

                break;
            case R.id.rl_community_identify://识花
                Intent intent = new Intent(getContext(), FlowerIdentificationActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_community_search:
                //跳转搜索页面
                Intent intent1 = new Intent(getContext(), SearchActivity.class);
                // The search screen receives 2 under the key data.
                intent1.putExtra("data", 2);
                startActivity(intent1);
                break;
        }
    }
}
