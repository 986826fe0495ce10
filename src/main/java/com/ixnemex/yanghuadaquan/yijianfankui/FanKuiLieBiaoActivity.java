/*
 * Lists feedback entries. onCreate wires the back button and a vertical RecyclerView backed by an
 * initially empty list, then getListPost asks the server for entries. Gson parses the response
 * JSON into FanKuiLieBiaoItem objects, which are appended to the same list the
 * FanKuiLieBiaoAdapter holds. The adapter is then told to redraw. A network failure is passed to
 * CeShiShuChu.wangluo with this activity.
 */
package com.ixnemex.yanghuadaquan.yijianfankui;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.URLString;
import com.ixnemex.yanghuadaquan.gongjubao.OkHttpUtil;
import com.ixnemex.yanghuadaquan.gongjubao.SetBarColor;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 意见反馈列表页面
 */

public class FanKuiLieBiaoActivity extends SwipeBackActivity implements View.OnClickListener {
    private ImageView backIv;
    private RecyclerView recyclerView;
    /**
     * Shared by reference with the adapter, so new rows appear only after addAll followed by
     * notifyDataSetChanged.
     */
    private List<FanKuiLieBiaoItem> items;
    private FanKuiLieBiaoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_kui_lie_biao);
        SetBarColor.setStatusBar(this);
        backIv = (ImageView) findViewById(R.id.fankui_liebiao_fanhui);
        recyclerView = (RecyclerView) findViewById(R.id.fankui_liebiao_recycler);
        backIv.setOnClickListener(this);
        items = new ArrayList<FanKuiLieBiaoItem>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The adapter must exist before getListPost runs, because the response callback notifies
        // it.
        adapter = new FanKuiLieBiaoAdapter(this, items);
        recyclerView.setAdapter(adapter);
        getListPost();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fankui_liebiao_fanhui:
                onBackPressed();
                break;
        }
    }

    private void getListPost() {
        // uid is sent only when a session is logged in; otherwise the key is left out. nowpage 0
        // and pagecount 12 ask for page 0 with a page size of 12, and only this one page is
        // requested here.
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn())
            map.put("uid", UserSessionManager.getUid());
        map.put("nowpage", 0);
        map.put("pagecount", 12);
        OkHttpUtil.postSubmitForm(URLString.YIJIAN_FANKUI_LIEBIAO, "jsonStr",
                map, new OkHttpUtil.OnDownDataListener() {
                    @Override
                    public void onResponse(String url, String json) {
                        CeShiShuChu.dayin(json);
                        // The anonymous TypeToken subclass keeps the generic
                        // List<FanKuiLieBiaoItem> type for Gson at runtime. An empty body makes
                        // Gson return null.
                        List<FanKuiLieBiaoItem> items2 = OkHttpUtil.gson.fromJson(
                                json,
                                new TypeToken<List<FanKuiLieBiaoItem>>() {
                                }.getType());
                        // Null or an empty array leaves the list and the adapter untouched.
                        if (items2 == null || items2.size() == 0)
                            return;
                        items.addAll(items2);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String url, String error) {
                        CeShiShuChu.wangluo(FanKuiLieBiaoActivity.this);
                    }
                });
    }
}
