/*
 * Shows the posts of one forum, whose id arrives as the "fid" extra, in a paged list with a header
 * row and a separately fetched list of pinned posts. onCreate wires the views and fires two POST
 * requests. The main-list response appends a page to `items` and redraws the adapter; the pinned
 * response fills `zdItems` and hands it to the adapter. `nowpage` goes up when the user scrolls to
 * the bottom. Pull-to-refresh, a tab switch, or an OK result from the compose or detail screens
 * resets `nowpage` to 0 and empties `items`. Like and follow taps post by list position and update
 * that item in place.
 */
package com.ixnemex.yanghuadaquan.fragment_shequ;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.URLString;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;
import com.ixnemex.yanghuadaquan.community.communitysend.CommunitySendActivity;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.hc.base.util.DialogUtil;
import com.ixnemex.yanghuadaquan.gongjubao.OkHttpUtil;
import com.ixnemex.yanghuadaquan.gongjubao.SetBarColor;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;
import com.ixnemex.yanghuadaquan.zidingyi_view.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SheQuTieZiLieBiaoActivity extends Activity implements SheQuAdapter.SheQuClickListener,
        View.OnClickListener,SheQuAdapter.LieBiaoTopListener{
 /**
  * Zero-based page index sent as "nowpage". It is raised before a load-more request and lowered
  * again if that request fails.
  */
 private int nowpage;
    private String name,fid;
    private RecyclerView recyclerView;
    /**
     * List given to the adapter. When the first response arrives after it was emptied, a
     * LIEBIAOTOP header entry goes in at index 0, and posts follow it.
     */
    private List<SheQuItem> items;
    private SheQuAdapter adapter;
    private SwipeRefreshLayout swipe;
    private List<SheQuTopZhiDingItem> zdItems;
    private TextView nameTv;
    private Dialog dialog;
    private ImageView backIv;
    /**
     * Request code for the compose screen. The detail screen uses the literal 901, and
     * onActivityResult handles both.
     */
    private final int FABU_TIAOZHUAN = 101;
    private ImageView fabuanniu;
    /**
     * Sent as the "type" form field on every main-list request; onQieHuanClick replaces it.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_she_qu_tie_zi_lie_biao);
        SetBarColor.setStatusBar(this);
        dialog = DialogUtil.createDialog(this);
        nowpage = 0;
        name = getIntent().getStringExtra("name");
        fid = getIntent().getStringExtra("fid");
        items = new ArrayList<>();
        zdItems = new ArrayList<>();
        swipe = (SwipeRefreshLayout) findViewById(R.id.luntan_teizi_swipe);
        nameTv = (TextView) findViewById(R.id.luntan_tiezi_name);
        backIv = (ImageView) findViewById(R.id.luntan_tiezi_back);
        fabuanniu = (ImageView) findViewById(R.id.fabu_anniu);
        backIv.setOnClickListener(this);
        fabuanniu.setOnClickListener(this);
        // An empty name keeps the title text set by the layout.
        if (!name.isEmpty()) {
            nameTv.setText(name);
        }
        recyclerView = (RecyclerView) findViewById(R.id.luntan_tiezi_recycler);
        // The scroll listener below casts the layout manager to LinearLayoutManager, so this class
        // has to stay a LinearLayoutManager subclass.
        RecyclerViewNoBugLinearLayoutManager manager=new RecyclerViewNoBugLinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new SheQuAdapter(this, items);
        adapter.setClickListene(this);
        adapter.setTopListener(this);
        recyclerView.setAdapter(adapter);

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing `items` makes the next response re-add the header row before page 0.
                nowpage = 0;
                items.clear();
                getMainListPost();
                getZhiDingPost();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // More is loaded only once scrolling stops with the last row fully visible. With a
                // header plus 10 posts, the count is 11 and the last position is 10, so nowpage
                // goes from 0 to 1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    if (lastVisibleItem == (totalItemCount - 1)) {
                        nowpage++;
                        getMainListPost();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        getMainListPost();
        getZhiDingPost();
    }

    /**
     * post请求置顶数据
     */
    private void getZhiDingPost() {
        // Only the forum id is sent, so the pinned list does not depend on `type`.
        Map<String, Object> map = new HashMap<>();
        map.put("fid", fid);
        OkHttpUtil.postSubmitForm(URLString.ZHIDING_DATA, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                List<SheQuTopZhiDingItem> items = OkHttpUtil.gson.fromJson(json, new TypeToken<List<SheQuTopZhiDingItem>>() {
                }.getType());
                // A null or empty result returns early, so the pinned items already shown stay in
                // place.
                if (items == null || items.size() == 0) {
                    return;
                }
                zdItems.clear();
                zdItems.addAll(items);
                adapter.setZhiDingData(zdItems);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(SheQuTieZiLieBiaoActivity.this);
            }
        });
    }

    /**
     * 主界面信息列表
     */
    private void getMainListPost() {
        // Shown for every page request and dismissed in both callbacks.
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("nowpage", nowpage);
        // The user id is only sent when a session exists.
        if(UserSessionManager.isLoggedIn()){
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("fid", fid);
        map.put("type", type);
        OkHttpUtil.postSubmitForm(URLString.LUNTAN_TIEZI_LIEBIAO, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
                // This local `items` shadows the field, which is why the field is reached as
                // SheQuTieZiLieBiaoActivity.this.items below.
                List<SheQuItem> items = OkHttpUtil.gson.fromJson(json,
                        new TypeToken<List<SheQuItem>>() {
                        }.getType());
                // The field list is empty only after a reset or on the first load. The header row
                // is inserted before any posts, so it holds position 0 and post positions start at
                // 1.
                if(SheQuTieZiLieBiaoActivity.this.items==null||SheQuTieZiLieBiaoActivity.this.items.size()==0){
                   SheQuItem it=new SheQuItem();
                    it.setType(SheQuItem.LIEBIAOTOP);
                    SheQuTieZiLieBiaoActivity.this.items.add(it);
                }
                // An empty page adds nothing but still notifies the adapter, so a cleared list and
                // a newly added header row are drawn at once.
                if(items==null||items.size()==0){
                 adapter.notifyDataSetChanged();
                 return;
                }
                // Pages are appended, not replaced. Resetting is left to the callers that clear
                // `items`.
                SheQuTieZiLieBiaoActivity.this.items.addAll(items);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(SheQuTieZiLieBiaoActivity.this);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
                // Undoes the increment made by the scroll listener, so the next scroll to the
                // bottom asks for the same page again. Page 0 stays 0.
                if (nowpage > 0) {
                    nowpage--;
                }
            }
        });
    }


    @Override
    public void onZanClick(View view, int position) {
        // Without a session no request is made.
        if (UserSessionManager.isLoggedIn()) {
            zanPost(position);
        } else {
           CeShiShuChu.wangluo(this);
        }
    }

    @Override
    public void onGuanZhuClick(View view, int position) {
        if (UserSessionManager.isLoggedIn()) {
            guanzhuPost(position);
        } else {
           CeShiShuChu.wangluo(this);
        }
    }

    @Override
    public void onFenXiangClick(View view, int position) {
        // Sharing only passes a fixed label to CeShiShuChu.ceshi.
        CeShiShuChu.ceshi(this,"分享");
    }

    @Override
    public void goToDetails(String tid) {
        Intent intentN = new Intent(this, CommunityDetailActivity.class);
        intentN.putExtra("data",tid);
        // Request code 901 lets onActivityResult reload page 0 when the detail screen returns
        // RESULT_OK.
        startActivityForResult(intentN, 901);
    }

    /**
     * post请求点赞
     *
     * @param position
     */
    public void zanPost(final int position) {
        // position indexes `items` directly, with the header row counted at index 0. The item is
        // captured so the callback updates that object even if the list changes meanwhile.
        final SheQuItem item = items.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("tid", item.getTid());
        OkHttpUtil.postSubmitForm(URLString.LUNTAN_TIEZI_DIANZAN, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    // The server's "msg" is shown for every parsed response, before the status is
                    // checked.
                    CeShiShuChu.tishi(SheQuTieZiLieBiaoActivity.this, jb.getString("msg"));
                    // Statuses 1 and 2 store that status as likestatus and take the new count from
                    // "recommend_add". Any other status leaves the item unchanged but still
                    // redraws.
                    if (jb.getInt("status") == 1) {
                        item.setLikestatus(1);
                        item.setLike_count(jb.getInt("recommend_add"));
                    } else if (jb.getInt("status") == 2) {
                        item.setLikestatus(2);
                        item.setLike_count(jb.getInt("recommend_add"));
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(SheQuTieZiLieBiaoActivity.this);
            }
        });
    }

    /**
     * post请求关注
     * @param position
     */
    private void guanzhuPost(final int position) {
        final SheQuItem item = items.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        // The "fid" field here carries the post author's id, not the forum id.
        map.put("fid", item.getAuthorid());
        OkHttpUtil.postSubmitForm(URLString.GUANZHU_HAOYOU, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(SheQuTieZiLieBiaoActivity.this, jb.getString("msg"));
                    // Status 1 or 2 is copied into isfollow. Other statuses only show the message.
                    if (jb.getInt("status") == 1) {
                        item.setIsfollow(1);
                    } else if (jb.getInt("status") == 2) {
                        item.setIsfollow(2);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(SheQuTieZiLieBiaoActivity.this);
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.luntan_tiezi_back:
                onBackPressed();
                break;
            case R.id.fabu_anniu:
                // Composing needs a session. Otherwise the login dialog from UtilDialog is shown.
                if(UserSessionManager.isLoggedIn()){
                    Intent intent= new Intent(this, CommunitySendActivity.class);
                    intent.putExtra("fid",fid);
                    CeShiShuChu.ceshi(this,""+fid);
                    startActivityForResult(intent,FABU_TIAOZHUAN);
                }else{
                    UtilDialog.login(this);
                }

                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For both request codes only the main list is reloaded from page 0. The pinned list is
        // not fetched again.
        switch (requestCode) {
            case FABU_TIAOZHUAN:
                if (resultCode == Activity.RESULT_OK) {
                    nowpage = 0;
                    items.clear();
                    getMainListPost();
                }
                break;
                case 901:
                if (resultCode == Activity.RESULT_OK) {
                    nowpage = 0;
                    items.clear();
                    getMainListPost();
                }
                break;
        }
    }

    @Override
    public void onQieHuanClick(View view, int type) {
        // Switching tabs stores the new type, then restarts paging and reloads both lists.
        this.type=type;
        items.clear();
        nowpage=0;
        getMainListPost();
        getZhiDingPost();
    }
}
