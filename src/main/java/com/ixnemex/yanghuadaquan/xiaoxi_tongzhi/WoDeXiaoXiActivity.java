/*
 * Shows two paged message lists, replies addressed to the user and messages the user sent, each in
 * a RecyclerView inside its own SwipeRefreshLayout, with two tab headers that switch which list is
 * visible. onCreate binds the views, wires the refresh and click listeners, builds both adapters
 * and then requests page 0 of each list. Each list keeps its own page counter and backing list:
 * pull-to-refresh resets the counter to 0 and clears the list, and reaching the end of the list
 * raises the counter. The POST callback appends the parsed page, sets hasMore and hands the
 * accumulated list to the adapter. One progress dialog is shared by both requests.
 */
package com.ixnemex.yanghuadaquan.xiaoxi_tongzhi;

import com.ixnemex.yanghuadaquan.entity.UnreadDetailEntity;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.URLString;
import com.ixnemex.yanghuadaquan.base.BaseLoadMoreHeaderAdapter;
import com.hc.base.util.DialogUtil;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import com.ixnemex.yanghuadaquan.gongjubao.OkHttpUtil;
import com.ixnemex.yanghuadaquan.gongjubao.SetBarColor;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WoDeXiaoXiActivity extends Activity implements View.OnClickListener {

    private ImageView backIv;
    private LinearLayout huifuwodeLl;
    private ImageView huifuwodeLine;
    private LinearLayout wofachudeLl;
    private ImageView wofachudeLine;
    private RecyclerView huifuwodeRcycler;
    private RecyclerView wofachudeRecycler;
    private WoDeXiaoXiAdapter huifuwodeAdapter;
    private WoDeXiaoXiAdapter wofachudeAdapter;
    /**
     * Zero-based page index sent as "nowpage" for the replies list. Load-more raises it, refresh
     * sets it to 0, and a failed request lowers it again; nowpageW plays the same role for the
     * sent list.
     */
    private int nowpageH = 0;
    private int nowpageW = 0;
    /**
     * Holds every item loaded so far for the replies list, in page order. This same list is passed
     * to setDatas after each page, so clearing it on refresh and appending in the callback are the
     * only places it changes.
     */
    private List<UnreadDetailEntity> huifuwodes;
    private List<UnreadDetailEntity> wofachudes;
    /**
     * A single dialog shared by both lists. Each request shows it, and whichever callback runs
     * first dismisses it if it is still showing.
     */
    private Dialog dialog;
    private SwipeRefreshLayout srl_huifu;
    private SwipeRefreshLayout srl_fachu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wo_de_xiao_xi);
        SetBarColor.setStatusBar(this);

        dialog = DialogUtil.createDialog(this);
        backIv = (ImageView) findViewById(R.id.wdxx_back);
        huifuwodeLl = (LinearLayout) findViewById(R.id.wdxx_huifuwode_ll);
        huifuwodeLine = (ImageView) findViewById(R.id.wdxx_huifuwode_line);
        wofachudeLl = (LinearLayout) findViewById(R.id.wdxx_wofachude_ll);
        wofachudeLine = (ImageView) findViewById(R.id.wdxx_wofachude_line);
        huifuwodeRcycler = (RecyclerView) findViewById(R.id.wdxx_huifuwode_recycler);
        wofachudeRecycler = (RecyclerView) findViewById(R.id.wdxx_wofachude_recycler);
        srl_huifu = (SwipeRefreshLayout) findViewById(R.id.srl_huifu);
        srl_fachu = (SwipeRefreshLayout) findViewById(R.id.srl_fachu);

        setRefreshListener();

        backIv.setOnClickListener(this);
        huifuwodeLl.setOnClickListener(this);
        wofachudeLl.setOnClickListener(this);

        // Has to run before the two requests below, because their callbacks append to huifuwodes
        // and wofachudes and call the adapters, and all of these are created here.
        initRecyclerView();
        getHuiFuWoDePost();
        getWoFaChuDePost();
    }

    private void initRecyclerView() {
        huifuwodes = new ArrayList<>();
        LinearLayoutManager hfwdManager = new LinearLayoutManager(this);
        huifuwodeRcycler.setLayoutManager(hfwdManager);
        huifuwodeAdapter = new WoDeXiaoXiAdapter(this, huifuwodeRcycler, R.layout.wode_xiaoxi_listitem_home);
        huifuwodeRcycler.setAdapter(huifuwodeAdapter);
        // A new page is requested only while the adapter reports more data. Example: page 0
        // returns 10 items, so hasMore is true; scrolling to the end sets nowpageH to 1 and
        // fetches page 1. If page 1 returns 4 items, hasMore becomes false and later scrolls do
        // nothing. setLoading(true) is cleared again in both callbacks.
        huifuwodeAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (huifuwodeAdapter.getHasMore()) {
                    nowpageH = nowpageH + 1;
                    huifuwodeAdapter.setLoading(true);
                    getHuiFuWoDePost();
                }
            }
        });
        wofachudes = new ArrayList<>();
        LinearLayoutManager wfcdManager = new LinearLayoutManager(this);
        wofachudeRecycler.setLayoutManager(wfcdManager);
        wofachudeAdapter = new WoDeXiaoXiAdapter(this, wofachudeRecycler, R.layout.wode_xiaoxi_listitem_home);
        wofachudeRecycler.setAdapter(wofachudeAdapter);
        wofachudeAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (wofachudeAdapter.getHasMore()) {
                    nowpageW = nowpageW + 1;
                    wofachudeAdapter.setLoading(true);
                    getWoFaChuDePost();
                }
            }
        });
    }

    private void setRefreshListener() {
        srl_fachu.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging only when a network is available. Without one, the list and
                // counter stay as they are, the spinner is stopped and a prompt to check the
                // network is shown.
                if (NetworkUtil.isNetworkAvailable(WoDeXiaoXiActivity.this)) {
                    nowpageW = 0;
                    wofachudes.clear();
                    getWoFaChuDePost();
                } else {
                    if (srl_fachu.isRefreshing()) {
                        srl_fachu.setRefreshing(false);
                    }
                    CeShiShuChu.tishi(WoDeXiaoXiActivity.this, "请检查网络");
                }
            }
        });
        srl_huifu.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtil.isNetworkAvailable(WoDeXiaoXiActivity.this)) {
                    nowpageH = 0;
                    huifuwodes.clear();
                    getHuiFuWoDePost();
                } else {
                    if (srl_huifu.isRefreshing()) {
                        srl_huifu.setRefreshing(false);
                    }
                    CeShiShuChu.tishi(WoDeXiaoXiActivity.this, "请检查网络");
                }
            }
        });
    }

    private void getWoFaChuDePost() {
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        // "uid" is only sent for a logged-in user; otherwise the form carries "nowpage" alone.
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("nowpage", nowpageW);
        // The form is posted under the field name "jsonStr". The callback runs the success or
        // failure branch, and in both the dialog and the refresh spinner are stopped.
        OkHttpUtil.postSubmitForm(URLString.WODE_XIAOXI_WOFACHU, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (srl_fachu.isRefreshing()) {
                    srl_fachu.setRefreshing(false);
                }
                // The body is parsed as a top-level JSON array of UnreadDetailEntity. When Gson
                // yields null, for example for an empty body, the list, hasMore and the adapter
                // are left untouched.
                List<UnreadDetailEntity> items = OkHttpUtil.gson.fromJson(json, new TypeToken<List<UnreadDetailEntity>>() {
                }.getType());
                if (items != null) {
                    wofachudes.addAll(items);
                    // A page of 10 or more items is taken to mean another page may exist. Example:
                    // 12 items set hasMore to true, and 9 items set it to false.
                    if (items.size() >= 10) {
                        wofachudeAdapter.setHasMore(true);
                    } else {
                        wofachudeAdapter.setHasMore(false);
                    }
                    wofachudeAdapter.setDatas(wofachudes);
                    wofachudeAdapter.setLoading(false);
                }
            }

            @Override
            public void onFailure(String url, String error) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (srl_fachu.isRefreshing()) {
                    srl_fachu.setRefreshing(false);
                }
                // Clears the loading flag so a later scroll can try again; the page counter is
                // stepped back so a retry asks for the same page again.
                if (nowpageW > 0) nowpageW = nowpageW - 1;
                wofachudeAdapter.setLoading(false);
                CeShiShuChu.wangluo(WoDeXiaoXiActivity.this);
            }
        });
    }

    private void getHuiFuWoDePost() {
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("nowpage", nowpageH);
        // Same request as the sent list, against the replies endpoint, using nowpageH, huifuwodes
        // and srl_huifu.
        OkHttpUtil.postSubmitForm(URLString.WODE_XIAOXI_HUIFUWO, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                if (srl_huifu.isRefreshing()) {
                    srl_huifu.setRefreshing(false);
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                List<UnreadDetailEntity> items = OkHttpUtil.gson.fromJson(json, new TypeToken<List<UnreadDetailEntity>>() {
                }.getType());
                if (items != null) {
                    huifuwodes.addAll(items);
                    if (items.size() >= 10) {
                        huifuwodeAdapter.setHasMore(true);
                    } else {
                        huifuwodeAdapter.setHasMore(false);
                    }
                    huifuwodeAdapter.setDatas(huifuwodes);
                    huifuwodeAdapter.setLoading(false);
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(WoDeXiaoXiActivity.this);
                // The greater-than-zero guard keeps the counter from dropping below 0 when the
                // very first page fails.
                if (nowpageH > 0) nowpageH = nowpageH - 1;
                huifuwodeAdapter.setLoading(false);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (srl_huifu.isRefreshing()) {
                    srl_huifu.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Switches tabs. The underline images use INVISIBLE, so both keep their layout space,
        // while the inactive list and its refresh layout use GONE and free theirs. Each tab case
        // sets all six views, so the result does not depend on the previous state.
        switch (view.getId()) {
            case R.id.wdxx_huifuwode_ll:// 回复我的
                huifuwodeLine.setVisibility(View.VISIBLE);
                wofachudeLine.setVisibility(View.INVISIBLE);
                huifuwodeRcycler.setVisibility(View.VISIBLE);
                srl_huifu.setVisibility(View.VISIBLE);
                srl_fachu.setVisibility(View.GONE);
                wofachudeRecycler.setVisibility(View.GONE);
                break;
            case R.id.wdxx_wofachude_ll:// 我发出的
                huifuwodeLine.setVisibility(View.INVISIBLE);
                wofachudeLine.setVisibility(View.VISIBLE);
                srl_fachu.setVisibility(View.VISIBLE);
                srl_huifu.setVisibility(View.GONE);
                huifuwodeRcycler.setVisibility(View.GONE);
                wofachudeRecycler.setVisibility(View.VISIBLE);
                break;
            case R.id.wdxx_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
