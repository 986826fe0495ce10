/*
 * Shows user results for the current search keyword in pages of 10, with pull-to-refresh,
 * load-more and a follow button on each row. Every load goes through loadUsers, which stores the
 * keyword it requested in searched. onVisibleRefresh compares that value with
 * SearchActivity.keyword, so a new search reloads from page 0. page and refreshing decide whether
 * a response replaces or extends the list, and whether the loading dialog shows.
 */
package com.ixnemex.yanghuadaquan.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.base.LazyViewFragment;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.UserListEntity;
import com.ixnemex.yanghuadaquan.mine.moment.UserFollowAdapter;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.observers.DisposableObserver;

/**
 * 用户搜索结果，按 SearchActivity.keyword 每页 10 个；关键词变了再次可见时重新加载
 */
public class UserListFragment extends LazyViewFragment implements OnRefreshListener, OnLoadMoreListener, UserFollowAdapter.OnFollowClickListener {
    @BindView(R.id.iv_search_list)
    ImageView ivSearchList;
    @BindView(R.id.rlv_search_list)
    RecyclerView rlvSearchList;
    @BindView(R.id.cf_search_list)
    ClassicsFooter cfSearchList;
    @BindView(R.id.srl_search_list)
    SmartRefreshLayout srlSearchList;
    @BindView(R.id.tv_no_content_des)
    TextView tvNoContentDes;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;

    private LoadingDialog loadingDialog;
    private List<UserListEntity> users = new ArrayList<>();
    private UserFollowAdapter adapter;
    /**
     * Zero-based page index sent to the server. Load-more raises it, and a failed load lowers it
     * back.
     */
    private int page = 0;
    /**
     * True only during pull-to-refresh, which has its own indicator, so the loading dialog is
     * skipped.
     */
    private boolean refreshing = false;
    /**
     * 已加载的关键词
     */
    private String searched;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_search_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        loadingDialog = DialogUtil.createDialog(getContext());
        srlSearchList.setOnRefreshListener(this);
        srlSearchList.setOnLoadMoreListener(this);
        // A zero finish duration ends the load-more footer animation at once.
        cfSearchList.setFinishDuration(0);
        rlvSearchList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UserFollowAdapter(getContext(), R.layout.item_userfollow_layout);
        rlvSearchList.setAdapter(adapter);
        adapter.setOnFollowClickListener(this);
    }

    @Override
    protected void loadData() {
        // First lazy load, using whatever keyword is current.
        loadUsers();
    }

    @Override
    protected void onVisibleRefresh() {
        // Nothing happens when the keyword matches the last request. Otherwise the list restarts
        // at page 0 with the dialog, and no-more-data is cleared so paging works again.
        if (!TextUtils.equals(searched, SearchActivity.keyword)) {
            page = 0;
            refreshing = false;
            srlSearchList.setNoMoreData(false);
            rlvSearchList.scrollToPosition(0);
            loadUsers();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshing = true;
        page = 0;
        srlSearchList.setNoMoreData(false);
        loadUsers();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshing = false;
        // Raised before the request. onError undoes it, so the next attempt asks for the same
        // page.
        page++;
        loadUsers();
    }

    private void loadUsers() {
        if (page == 0 && !refreshing) {
            DialogUtil.showDialog(loadingDialog);
        }
        searched = SearchActivity.keyword;
        Map<String, Object> map = new HashMap<>();
        // uid is added only when the user is logged in. The same JSON goes into both the headers
        // and the body.
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("keyword", searched);
        map.put("page", page);
        map.put("pagesize", 10);
        String json = new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<List<UserListEntity>>() {
            @Override
            public void onNext(List<UserListEntity> result) {
                DialogUtil.dismissDialog(loadingDialog);
                srlSearchList.finishRefresh();
                srlSearchList.finishLoadMore();
                // Page 0 replaces the list, and later pages append to it.
                if (page == 0) {
                    users.clear();
                }
                if (result != null) {
                    users.addAll(result);
                }
                adapter.setDatas(users);
                // An empty result on page 0 hides the list and shows the no-content view.
                srlSearchList.setVisibility(users.isEmpty() ? View.GONE : View.VISIBLE);
                llNoContent.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
                tvNoContentDes.setText("没有找到相关用户");
                // A short page ends paging. With 23 matches, pages 0 and 1 return 10 each and page
                // 2 returns 3, so load-more stops there.
                if (result == null || result.size() < 10) {
                    srlSearchList.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
                if (srlSearchList != null) {
                    srlSearchList.finishRefresh(false);
                    srlSearchList.finishLoadMore(false);
                }
                if (page > 0) {
                    page--;
                }
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().searchFriends(Global.getHeaders(json), json));
    }

    @Override
    public void onFollowClick(int position) {
        // Logged-out users get the login dialog. Otherwise follow runs only when both Global
        // checks return true.
        if (!UserSessionManager.isLoggedIn()) {
            UtilDialog.login(getContext());
        } else if (Global.onCloseUser() && Global.onNotSpeak()) {
            follow(position);
        }
    }

    /**
     * 关注/取消关注，status 1 已关注，2 已取消
     */
    private void follow(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        // The user object is captured here, so the reply updates that same entry.
        final UserListEntity user = users.get(position);
        map.put("fid", user.getUid());
        String json = new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                ToastUtil.showToast(getContext(), entity.getMsg());
                // Any other status value only shows the message.
                if (entity.getStatus() == 1 || entity.getStatus() == 2) {
                    user.setState(entity.getStatus());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().addFriend(Global.getHeaders(json), json));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog in case a request is still pending when the fragment is destroyed.
        DialogUtil.dismissDialog(loadingDialog);
    }
}
