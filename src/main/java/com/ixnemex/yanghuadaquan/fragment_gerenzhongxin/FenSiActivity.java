/*
 * Shows a paged list of users for the person whose id arrives in the launch intent, and lets the
 * logged-in user follow users from that list. The title is 关注 when the type extra is 1 and 粉丝 when
 * it is 2. onCreate connects the list to a FenSiAdapter that shares this activity's items list,
 * then requests page 0. Each scroll that settles on the last row advances page and requests again,
 * and the results are appended to that same list. Follow taps come back through guanzhuLis, which
 * posts the follow request and rewrites that row's state from the reply.
 */
package com.ixnemex.yanghuadaquan.fragment_gerenzhongxin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.URLString;
import com.hc.base.util.DialogUtil;
import com.ixnemex.yanghuadaquan.gongjubao.OkHttpUtil;
import com.ixnemex.yanghuadaquan.gongjubao.SetBarColor;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FenSiActivity extends Activity implements View.OnClickListener, FenSiAdapter.GuanZhuListener {

    private ImageView fanhui;
    private TextView biaoti;
    private RecyclerView recyclerView;
    private FenSiAdapter adapter;
    private List<FenSiItem> items;
    private Dialog dialog;
    private RelativeLayout wuneirong;
    /**
     * Launch extra "type": 1 and 2 pick the title, and the same value is sent as the request's
     * direction field.
     */
    private int type;
    private String uid,aid;
    private int direction;
    /**
     * Zero-based index of the last requested page; it is incremented before each load-more request
     * and stepped back when that page comes back empty.
     */
    private int page = 0;
    private int pagesize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fen_si);
        SetBarColor.setStatusBar(this);
        // Created once here so that listPost can show it and both of its callbacks can dismiss it.
        dialog = DialogUtil.createDialog(this);
        type = getIntent().getIntExtra("type", 0);
        uid = getIntent().getStringExtra("id");
        fanhui = (ImageView) findViewById(R.id.fensi_back);
        biaoti = (TextView) findViewById(R.id.fensi_biaoti);
        wuneirong = (RelativeLayout) findViewById(R.id.fensi_wuneirong);
        recyclerView = (RecyclerView) findViewById(R.id.fensi_recycler);
        fanhui.setOnClickListener(this);

        if (type == 1) {
            biaoti.setText("关注");
        } else if (type == 2) {
            biaoti.setText("粉丝");
        } else {
            biaoti.setText("未知");
        }
        // The adapter keeps this same list object, so new rows appear by appending to items and
        // then notifying the adapter.
        items = new ArrayList<>();
        // 使用LinearLayoutManager，设置RecyclerView为竖向
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new FenSiAdapter(this, items);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        /** 设置监听-判断是否加载更多 */
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {// 没有滚动
                    // Only a fully visible last row counts as the bottom. With an empty list, this
                    // position and totalItemCount - 1 are both -1, so an idle event also requests
                    // the next page.
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // 判断是否滚动到最底部
                    if (lastVisibleItem == (totalItemCount - 1)) {
                        // 执行加载更多的逻辑
                        page++;
                        // page is advanced before the request because listPost sends the current
                        // value of page.
                        listPost();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // First load, with page still 0.
        listPost();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fensi_back:
                onBackPressed();
                break;
        }
    }

    /**
     * 列表
     */
    private void listPost() {
        // Shown for every list request, including load-more requests; onResponse and onFailure
        // both dismiss it if it is still showing.
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        // aid is sent only when a user is logged in; uid is the profile whose list is shown.
        if (UserSessionManager.isLoggedIn()) {
            map.put("aid", UserSessionManager.getUid());
        }
        map.put("uid",uid);
        map.put("direction",type);
        map.put("page", page);
        map.put("pagesize", pagesize);
        CeShiShuChu.ceshi(this, map.toString());
        // The map is posted as a form field named jsonStr, and the reply is parsed as a JSON array
        // of FenSiItem.
        OkHttpUtil.postSubmitForm(URLString.GUANZHU_FENSI, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {

            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A body that does not parse as an array is handled like an empty page by the
                // check below.
                List<FenSiItem> items2;
                try {
                    items2 = OkHttpUtil.gson.fromJson(json, new TypeToken<List<FenSiItem>>() {
                    }.getType());
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    items2 = null;
                }
                // A null, empty or unparseable reply undoes the scroll listener's page++, so the
                // next bottom scroll asks for the same page again. For example, page 0 is loaded,
                // a scroll makes it 1, an empty reply returns it to 0, and the next scroll
                // requests page 1 once more.
                if (items2 == null || items2.size() == 0) {
                    CeShiShuChu.MeiYouGengDuo();
                    page--;
                } else {
                    items.addAll(items2);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // page is not stepped back here, so the next load-more request moves on to the
                // following page.
                CeShiShuChu.wangluo(FenSiActivity.this);
            }
        });
    }

    /**
     * 关注好友
     */
    private void guanzhuPost(String fid, final int position) {
        // Posts a follow request for fid on behalf of the logged-in uid; position is captured so
        // that the reply updates the row that was tapped.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("fid", fid);
        OkHttpUtil.postSubmitForm(URLString.GUANZHU_HAOYOU, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                // If the msg or status key is missing, a JSONException is thrown and caught, and
                // the row stays unchanged.
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(FenSiActivity.this, jb.getString("msg"));
                    //status（1为已关注2为未关注）
                    if (jb.getInt("status") == 1) {
                        items.get(position).setState(1);
                    } else if (jb.getInt("status") == 2) {
                        items.get(position).setState(2);
                    }
                    // Status values other than 1 or 2 leave the row's state as it was, but the
                    // whole list is still redrawn.
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(FenSiActivity.this);
            }
        });
    }

    @Override
    public void guanzhuLis(View view, int position) {
        // Only logged-in users reach the request, and items.get(position) supplies the row's fid.
        if (UserSessionManager.isLoggedIn()) {
            guanzhuPost(items.get(position).getFid(), position);
        } else {
            CeShiShuChu.dengLuTiShi();
        }
    }

    //启动我
    public static void QiDongWo(Context context, int type,String id) {
        // The extra keys must match the ones onCreate reads: "type" and "id".
        Intent intent = new Intent(context, FenSiActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
