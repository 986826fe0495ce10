/*
 * Runs search in one screen with two states: a start panel of history and hot words, and a results
 * panel whose ViewPager holds one fragment per tab. Every search goes through search(). It
 * publishes the keyword and refresh flags as static fields for the result fragments, saves the
 * keyword to Room history and shows the results panel. All history reads and writes go through
 * history(), which runs a Callable and redraws the tag list from its result. Hot words come from
 * the server once, in initData.
 */
package com.ixnemex.yanghuadaquan.search;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.db.database.AppDatabase;
import com.ixnemex.yanghuadaquan.i.SearchHistoryEntity;
import com.ixnemex.yanghuadaquan.i.b.SearchHistoryDao;
import com.ixnemex.yanghuadaquan.search.entity.SearchEntity;
import com.ixnemex.yanghuadaquan.search.entity.SearchHotEntity;
import com.ixnemex.yanghuadaquan.utils.FragmentViewPagerAdapter;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.SoftKeyboardUtil;
import com.ixnemex.yanghuadaquan.wedgit.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

/**
 * 搜索：搜索历史（Room history_table）、热门搜索词，搜索后按 全部/花现/社区/百科/植物/用户 分页显示结果。
 * extra "data" 为结果页的 tab 序号，"data2" 为直接搜索的关键词。
 */
public class SearchActivity extends MBaseAty {

    /**
     * Tab titles in the same order as the fragments list built in initWeight. A title's position
     * is the tab index that the extra data selects.
     */
    private static final String[] TITLES = {"全部", "花现", "社区", "百科", "植物", "用户"};

    /**
     * 当前关键词，结果列表按它请求
     */
    public static String keyword;
    /**
     * 新的搜索后置 true，各结果列表再次可见时重新加载并清掉
     */
    public static boolean needRefresh, needRefreshCommunity, needRefreshPlant, needRefreshFlower, needRefreshAll;

    private SearchActivity activity;
    private EditText etSearch;
    private View llSearchStart, llSearchResult;
    private TabLayout tabSearch;
    private ViewPager vpSearch;
    private List<Fragment> fragments;
    private List<SearchEntity> histories = new ArrayList<>();
    private List<SearchEntity> hots = new ArrayList<>();
    private SearchAdapter hotAdapter;
    private SearchTagAdapter historyAdapter;
    private SearchHistoryDao historyDao;
    /**
     * Tab that the first search opens on. Later searches stay on whatever page is showing.
     */
    private int tabIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() {
        super.initWeight();
        // The static flags outlive the activity, so they are cleared each time the page is set up.
        needRefresh = needRefreshCommunity = needRefreshPlant = needRefreshFlower = needRefreshAll = false;
        tabIndex = getIntent().getIntExtra("data", 0);
        historyDao = AppDatabase.getInstance(activity).searchHistoryDao();
        etSearch = findViewById(R.id.et_search);
        llSearchStart = findViewById(R.id.ll_search_start);
        llSearchResult = findViewById(R.id.ll_search_result);
        tabSearch = findViewById(R.id.tab_search);
        vpSearch = findViewById(R.id.vp_search);
        findViewById(R.id.iv_search_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.iv_search_clear).setOnClickListener(this);
        // The keyboard's search key and the search button both send the trimmed text.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(etSearch.getText().toString().trim());
                return true;
            }
            return false;
        });

        historyAdapter = new SearchTagAdapter(activity, histories);
        historyAdapter.setListener(position -> search(histories.get(position).getName()));
        ((TagFlowLayout) findViewById(R.id.tfl_search_history)).setAdapter(historyAdapter);
        RecyclerView rlvSearchHot = findViewById(R.id.rlv_search_hot);
        rlvSearchHot.setLayoutManager(new LinearLayoutManager(activity));
        hotAdapter = new SearchAdapter(activity, hots);
        hotAdapter.setListener(this::search);
        rlvSearchHot.setAdapter(hotAdapter);

        fragments = Arrays.asList(new AllListFragment(), new FlowerListFragment(), new CommunityListSFragment(),
                new KnowledgeListFragment(), new PlantListFragment(), new UserListFragment());
        for (String title : TITLES) {
            tabSearch.addTab(tabSearch.newTab().setText(title));
        }
        // Links tabs and pages both ways, so a tab tap moves the page and a swipe moves the tab.
        tabSearch.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpSearch));
        vpSearch.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabSearch));
    }

    @Override
    public void initData() {
        super.initData();
        // 搜索历史
        history(historyDao::getAll);
        // 热门搜索
        mainApiService.subscribeAndTrack(new DisposableObserver<SearchHotEntity>() {
            @Override
            public void onNext(SearchHotEntity hotEntity) {
                // A null list leaves hots empty. Names are appended to hots and do not replace
                // earlier ones.
                if (hotEntity.getName() != null) {
                    for (String name : hotEntity.getName()) {
                        hots.add(new SearchEntity(name, 0));
                    }
                }
                hotAdapter.bindCount = 1;
                hotAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().getSearchKeyword(Global.getHeaders("")));
        // With data2 set, the search runs straight away and the page opens on the results.
        String key = getIntent().getStringExtra("data2");
        if (key != null && !key.isEmpty()) {
            search(key);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_search_back:
                finish();
                break;
            case R.id.tv_search:
                search(etSearch.getText().toString().trim());
                break;
            case R.id.iv_search_clear://清空搜索历史
                // Deletes every row and then reads back, so the tag list redraws empty.
                history(() -> {
                    historyDao.deleteAll();
                    return historyDao.getAll();
                });
                break;
        }
    }

    private void search(String key) {
        // Callers trim typed text, but history names and data2 arrive here as given. An empty key
        // only shows a toast.
        if (key.isEmpty()) {
            ToastUtil.showToast(activity, "请输入搜索内容");
            return;
        }
        // Set first, so the fragments read the new keyword when they load below.
        keyword = key;
        etSearch.setText(key);
        etSearch.setSelection(key.length());
        SoftKeyboardUtil.hideSoftKeyboard(activity);
        // 同名的旧记录删掉，新记录排到最前
        history(() -> {
            // Example: rows a, rose, b become a, b, rose after the delete and insert. history()
            // then shows them as rose, b, a.
            for (SearchHistoryEntity entity : historyDao.getAll()) {
                if (key.equals(entity.getName())) {
                    historyDao.deleteById(entity.getId());
                }
            }
            historyDao.insert(new SearchHistoryEntity(null, key));
            return historyDao.getAll();
        });
        llSearchStart.setVisibility(View.GONE);
        llSearchResult.setVisibility(View.VISIBLE);
        // The adapter is attached on the first search, which creates the fragment pages and opens
        // tabIndex without animation.
        if (vpSearch.getAdapter() == null) {
            vpSearch.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments));
            vpSearch.setCurrentItem(tabIndex, false);
        } else {
            // Later searches mark every list for reload. Toggling the visible hint makes the page
            // on screen react as if it were newly shown, and the other pages reload when they are
            // next shown.
            needRefresh = needRefreshCommunity = needRefreshPlant = needRefreshFlower = needRefreshAll = true;
            // 当前页重新可见一次，按新关键词加载
            Fragment current = fragments.get(vpSearch.getCurrentItem());
            current.setUserVisibleHint(false);
            current.setUserVisibleHint(true);
        }
    }

    /**
     * 数据库不能在主线程读写：在后台执行 work，再显示它返回的历史（新的在前）
     */
    private void history(Callable<List<SearchHistoryEntity>> work) {
        mainApiService.subscribeAndTrack(new DisposableObserver<List<SearchHistoryEntity>>() {
            @Override
            public void onNext(List<SearchHistoryEntity> list) {
                // Rebuilt in reverse order of the returned list, with type 1. Rows x, y, z become
                // z, y, x.
                histories.clear();
                for (SearchHistoryEntity entity : list) {
                    histories.add(0, new SearchEntity(entity.getName(), 1));
                }
                historyAdapter.notifyDataChanged();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, Observable.fromCallable(work));
    }
}
