/*
 * Lists the follows or the fans of a user in pages of 10, with pull-to-refresh, load-more paging,
 * a keyword search box and a follow button on each row. The Intent supplies the list type under
 * "data" and the user's uid under "data2". loadUsers builds the query from the shared page,
 * keyword and listType fields and handles the reply; refresh, search and load-more only change
 * those fields before calling it. Follow taps go through onFollowClick to updateFollow, which
 * changes the tapped row's state from the server's reply.
 */
package com.ixnemex.yanghuadaquan.mine.moment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.UserListEntity;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FansActivity extends MBaseAty implements UserFollowAdapter.OnFollowClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.et_fans_search)
    EditText etFansSearch;
    @BindView(R.id.iv_fans)
    ImageView ivFans;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    @BindView(R.id.tv_no_content_des)
    TextView tvNoContentDes;
    private LoadingDialog loadingDialog;
    private FansActivity activity;
    /**
     * 1关注关系 2粉丝关系
     */
    private int listType;
    @BindView(R.id.rlv_fans)
    RecyclerView rlvFans;
    @BindView(R.id.srl_fans)
    SmartRefreshLayout srlFans;
    @BindView(R.id.cf_fans)
    ClassicsFooter cfFans;
    private UserFollowAdapter adapter;
    private List<UserListEntity> list;
    /**
     * Uid of the user whose list is shown; sent as uid in every list request.
     */
    private String targetUid;

    /**
     * Zero-based page index: refresh and search reset it to 0, load-more increments it, and a
     * failed load-more undoes the increment.
     */
    private int page = 0;
    private int pagesize = 10;
    private String keyword = "";
    /**
     * True until the first reply or error, so the loading dialog is shown only for the first
     * request.
     */
    private boolean firstLoad = true;
    /**
     * Set only by onLoadMore, so onError can tell a failed next page, whose increment must be
     * undone, from a failed first page.
     */
    private boolean loadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and bindings are in place before super.onCreate, so the bound views are
        // already set if the base class reaches them during onCreate.
        setContentView(R.layout.activity_fans);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        // 创建加载对话框
        loadingDialog = DialogUtil.createDialog(activity);

        // Defaults to 0 when the extra is missing, which gives the "未知" title and is sent
        // unchanged as direction.
        listType = getIntent().getIntExtra("data", 0);
        targetUid = getIntent().getStringExtra("data2");
        // Plays the loading animation as a GIF in ivFans.
        RequestBuilder<GifDrawable> drawableRequestBuilder = Glide.with(activity).asGif();
        drawableRequestBuilder.load(R.drawable.qrcode__loading_text);
        drawableRequestBuilder.into(ivFans);
        srlFans.setOnRefreshListener(activity);
        srlFans.setOnLoadMoreListener(activity);
        // With a finish duration of 0 the footer drops its finished state at once when a page load
        // completes.
        cfFans.setFinishDuration(0);
        // 1 is the follow list and 2 the fan list, as in the field's comment.
        if (listType == 1) {
            setTitle("关注");
        } else if (listType == 2) {
            setTitle("粉丝");
        } else {
            setTitle("未知");
        }

        list = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rlvFans.setLayoutManager(linearLayoutManager);
        adapter = new UserFollowAdapter(activity, R.layout.item_userfollow_layout);
        rlvFans.setAdapter(adapter);
        adapter.setOnFollowClickListener(activity);

        etFansSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit starts a new search from page 0 with the whole text as keyword and
                // clears the no-more-data flag so paging can resume.
                keyword = etFansSearch.getText().toString();
                loadingMore = false;
                srlFans.setNoMoreData(false);
                page = 0;
                loadUsers();
            }
        });
    }

    @Override
    public void initData() throws NullPointerException {
        super.initData();
        // The first page loads with the keyword still empty, so the unfiltered list is shown.
        loadUsers();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets paging before reloading so the reply replaces the list instead of adding to it.
        page = 0;
        loadingMore = false;
        srlFans.setNoMoreData(false);
        loadUsers();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page is incremented before the request; onError steps it back, so a failed page 3
        // leaves page at 2 and the next load-more asks for page 3 again.
        page++;
        loadingMore = true;
        loadUsers();
    }

    /**
     * Sends page, pagesize, keyword and direction for targetUid; replies for page 0 replace the
     * list and later pages are appended.
     */
    private void loadUsers() {
        if (firstLoad) {
            DialogUtil.showDialog(loadingDialog);
        }
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            // The viewer's uid goes in as aid only when signed in; signed out, the request has no
            // aid key.
            map.put("aid", UserSessionManager.getUid());
        }
        map.put("uid", targetUid);
        // listType is sent as direction, so the server picks follows or fans from this value.
        map.put("direction", listType);
        map.put("page", page);
        map.put("keyword", keyword);
        map.put("pagesize", pagesize);
        String jsonStr = new Gson().toJson(map);
        DisposableObserver<List<UserListEntity>> observer = new DisposableObserver<List<UserListEntity>>() {
            @Override
            public void onError(Throwable e) {
                // finishRefresh(false) ends the pull animation as failed, and the loading dialog
                // is dismissed here too, so a first request that fails does not leave it showing.
                if (firstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                    firstLoad = false;
                }
                srlFans.finishRefresh(false);
                srlFans.finishLoadMore();
                // Only a failed load-more moves the page back; a failed refresh or search keeps
                // page at 0.
                if (loadingMore) {
                    loadingMore = false;
                    page--;
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<UserListEntity> t) {
                if (firstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                    firstLoad = false;
                }
                // A page-0 reply clears the old rows first, so a refresh or a new search never
                // mixes results.
                if (page == 0) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    DialogUtil.dismissDialog(loadingDialog);
                }
                srlFans.finishRefresh();
                srlFans.finishLoadMore();
                // Empty states show only when nothing is loaded; a non-empty reply shows the list
                // area again.
                if (t != null && t.size() != 0) {
                    llNoContent.setVisibility(View.GONE);
                    srlFans.setVisibility(View.VISIBLE);
                    list.addAll(t);
                    adapter.setDatas(list);
                }else if (list == null || list.size() == 0) {
                    // 列表为空时显示空状态
                    llNoContent.setVisibility(View.VISIBLE);
                    tvNoContentDes.setText("发表内容吸引大家的注意吧");
                    srlFans.setVisibility(View.GONE);
                }
                // A reply with fewer than 10 rows, e.g. 7, is taken as the last page and disables
                // further load-more until a refresh or search clears the flag.
                if (t != null && t.size() < 10) {
                    srlFans.finishLoadMoreWithNoMoreData();
                }
            }
        };
        mainApiService.subscribeAndTrack(observer,
                mainApiService.getService().listFriends(Global.getHeaders(jsonStr),
                        jsonStr));
    }

    /**
     * position indexes the shared list; following requires a signed-in user and both Global checks
     * must return true.
     */
    @Override
    public void onFollowClick(int position) {
        if (UserSessionManager.isLoggedIn()) {
            if (Global.onCloseUser() && Global.onNotSpeak())
                updateFollow(list.get(position).getUid(), position);
        } else {
            UtilDialog.login(activity);
        }
    }

    /**
     * Sends the same follow toggle request as the profile screen, with fid being the tapped row's
     * uid; status 1 marks the row followed and 2 not followed.
     */
    private void updateFollow(String fid, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("fid", fid);
        String jsonStr = new Gson().toJson(map);
        final UserListEntity item = list.get(position);

        DisposableObserver<ResultEntity> observer = new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity t) {
                ToastUtil.showToast(activity, t.getMsg());
                if (t.getStatus() == 1) {
                    // The row is captured when the request is sent; a refresh before the reply
                    // leaves it detached from the list.
                    item.setState(1);
                } else if (t.getStatus() == 2) {
                    item.setState(2);
                }
                // The whole list is redrawn after every reply, including replies whose status
                // changed nothing.
                adapter.notifyDataSetChanged();
            }
        };
        mainApiService.subscribeAndTrack(observer,
                mainApiService.getService().addFriend(Global.getHeaders(jsonStr),
                        jsonStr));
    }
}
