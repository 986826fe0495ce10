/*
 * Lists plants in a two-column grid. They are fetched page by page from the listGardens service
 * with an optional search keyword, and the refresh layout drives pull-to-refresh and load-more.
 * The shared fields page, keyword, loadingMore and firstLoad steer each request. Every path that
 * restarts the list (refresh, a search edit, a return from the add or moment screen) sets page to
 * 0, clears loadingMore and the no-more-data flag, then calls loadGardens. The gardens list feeds
 * both the adapter and item clicks. A RESULT_OK from the add or moment screen reloads from page 0.
 */
package com.ixnemex.yanghuadaquan.mine.garden;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.DialogUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.GardenListEntity;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GardenActivity extends MBaseAty implements OnLoadMoreListener, OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.iv_garden_list)
    ImageView ivGardenList;
    @BindView(R.id.rlv_garden_list)
    RecyclerView rlvGardenList;
    @BindView(R.id.cf_garden_list)
    ClassicsFooter cfGardenList;
    @BindView(R.id.srl_garden_list)
    SmartRefreshLayout srlGardenList;
    @BindView(R.id.tv_no_des)
    TextView tvNoDes;
    @BindView(R.id.tv_no_send)
    TextView tvNoSend;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    @BindView(R.id.tv_garden_add)
    TextView tvGardenAdd;
    @BindView(R.id.et_garden_search)
    EditText etGardenSearch;
    /**
     * Self reference used as the Context for dialogs, Glide, the adapter and intents, including
     * from the anonymous listeners.
     */
    private GardenActivity activity;

    /**
     * Search text sent with each request; it starts empty and is replaced on every edit of the
     * search box.
     */
    private String keyword = "";

    private void exit() {
        finish();
    }

    private LoadingDialog loadingDialog;
    private List<GardenListEntity.ListBean> gardens;
    private GardenListAdapter adapter;
    /**
     * Zero-based page sent to the service; 0 means the list is rebuilt, higher values append to
     * it.
     */
    private int page = 0;
    /**
     * True until the first response or error, so the blocking loading dialog appears only for the
     * initial request.
     */
    private boolean firstLoad = true;

    /**
     * Builds the request map (uid only when logged in, then page and keyword) and serialises it
     * with Gson. The same JSON goes both to Global.getHeaders and in the body. Responses arrive in
     * the DisposableObserver passed to subscribeAndTrack.
     */
    private void loadGardens() {
        if (firstLoad)
            DialogUtil.showDialog(loadingDialog);
        Map<String, Object> params = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            params.put("uid", UserSessionManager.getUid());
        }
        params.put("page", page);
        params.put("keyword", keyword);
        String paramsEncrypt = new Gson().toJson(params);
        mainApiService.subscribeAndTrack(new io.reactivex.observers.DisposableObserver<GardenListEntity>() {
            @Override
            public void onNext(GardenListEntity result) {
                if (firstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                    firstLoad = false;
                }
                // Page 0 empties the list before new items are added, so a refresh that returns
                // nothing leaves an empty list.
                if (page == 0) {
                    gardens.clear();
                    adapter.setDatas(gardens);
                }
                // On a later page, a null or empty result leaves the items already shown in place.
                if (result != null && result.getList() != null && result.getList().size() > 0) {
                    gardens.addAll(result.getList());
                    adapter.setDatas(gardens);
                } else {
                    // A null or empty page marks the footer as having no more data; the restart
                    // paths undo this with setNoMoreData(false).
                    srlGardenList.finishLoadMoreWithNoMoreData();
                }
                // && binds tighter than ||, so the grid stays visible whenever a keyword is set or
                // items exist. Example: keyword "rose" with zero results keeps the empty grid
                // shown. The add-your-plant prompt appears only when there is no keyword and no
                // items.
                if (keyword != null && !keyword.isEmpty() || gardens != null && gardens.size() != 0) {
                    srlGardenList.setVisibility(View.VISIBLE);
                    llNoContent.setVisibility(View.GONE);
                } else {
                    srlGardenList.setVisibility(View.GONE);
                    llNoContent.setVisibility(View.VISIBLE);
                    tvNoDes.setText("快把你的花添加到花园，记录它的生长");
                }
                // Both finish calls run whatever gesture started the request, ending any running
                // refresh or load-more animation.
                srlGardenList.finishRefresh();
                srlGardenList.finishLoadMore();
            }

            @Override
            public void onError(Throwable e) {
                if (firstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                    firstLoad = false;
                }
                srlGardenList.finishRefresh();
                srlGardenList.finishLoadMore();
                // a failed load-more request gives its page number back
                if (loadingMore) {
                    loadingMore = false;
                    // Example: a load-more from page 2 sets page to 3. If that request fails, page
                    // returns to 2, so the next load-more asks for page 3 again.
                    page--;
                }
            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().listGardens(Global.getHeaders(paramsEncrypt), paramsEncrypt));
    }

    /**
     * Set to true only by onLoadMore. It marks that the pending request advanced page, so onError
     * knows whether to roll page back.
     */
    private boolean loadingMore = false;

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets paging to the first page and re-enables load-more before requesting.
        loadingMore = false;
        page = 0;
        srlGardenList.setNoMoreData(false);
        loadGardens();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the bound fields
        // already exist when the superclass's onCreate runs.
        setContentView(R.layout.aty_garden);
        this.activity = this;
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setSwipeBackEnable(false);
        setTitle("我的花园");
        loadingDialog = DialogUtil.createDialog(activity);
        gardens = new ArrayList<>();
        srlGardenList.setOnRefreshListener(this);
        srlGardenList.setOnLoadMoreListener(this);
        // A zero finish duration makes the footer close at once when a load-more ends.
        cfGardenList.setFinishDuration(0);
        RequestBuilder<GifDrawable> builder = Glide.with(activity)
                .asGif();
        builder.load(R.mipmap.no_network_bg);
        builder.into(ivGardenList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        rlvGardenList.setLayoutManager(gridLayoutManager);
        adapter = new GardenListAdapter(activity, R.layout.aty_garden_item);
        rlvGardenList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        tvGardenAdd.setOnClickListener(this);
        etGardenSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit starts a new page-0 request with the whole text of the box; an emptied
                // box brings back the unfiltered list.
                keyword = etGardenSearch.getText().toString();
                srlGardenList.setNoMoreData(false);
                loadingMore = false;
                page = 0;
                loadGardens();
            }
        });
        loadGardens();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == Global.CODE.REQUESTCODE_ADD_PLANT) {
                loadingMore = false;
                page = 0;
                srlGardenList.setNoMoreData(false);
                loadGardens();
            }
            // 27 is the request code used by onItemClick, so an OK return from the moment screen
            // reloads the list from page 0.
            if (requestCode == 27) {
                loadingMore = false;
                page = 0;
                srlGardenList.setNoMoreData(false);
                loadGardens();
            }
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    public void onClick(View v) {
        // Handles tvGardenAdd, whose listener is set in initWeight, and iv_back, which closes the
        // screen the same way the back key does.
        switch (v.getId()) {
            case R.id.tv_garden_add:
                startActivityForResult(new Intent(activity, AddPlantActivity.class), Global.CODE.REQUESTCODE_ADD_PLANT);
                break;
            case R.id.iv_back:
                exit();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent toMoments = new Intent(activity, GardenMomentActivity.class);
        // position indexes gardens directly; gardens holds the same items last passed to the
        // adapter.
        GardenListEntity.ListBean item = gardens.get(position);
        toMoments.putExtra("data", new Gson().toJson(item));
        // The current uid goes along as data2. The moment screen compares it with the logged-in
        // uid to decide whether owner controls appear.
        toMoments.putExtra("data2", UserSessionManager.getUid());
        startActivityForResult(toMoments, 27);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Advances page before the request and flags the request, so a failure can step page back.
        loadingMore = true;
        page++;
        loadGardens();
    }
}
