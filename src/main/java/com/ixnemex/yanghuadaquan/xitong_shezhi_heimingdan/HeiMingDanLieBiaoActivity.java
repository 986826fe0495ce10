/*
 * Lists the users the signed-in user has blacklisted and removes one when its row button is
 * tapped. onCreate wires a HeiMingDanAdapter to the shared items list and asks for the first page;
 * each response is appended to items and the adapter is notified. A tap reaches OnHeiListener as a
 * list position, and yiHeiPost posts the removal of that entry's author id, then drops the entry
 * from items on status 1.
 */
package com.ixnemex.yanghuadaquan.xitong_shezhi_heimingdan;

import com.ixnemex.yanghuadaquan.mine.entity.BlackListEntity;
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

import org.json.JSONException;
import org.json.JSONObject;

public class HeiMingDanLieBiaoActivity extends SwipeBackActivity implements View.OnClickListener, HeiMingDanAdapter.HeiListener {
    private ImageView backIv;
    private RecyclerView recyclerView;
    /**
     * Page number sent with each list request; 0 is the first page.
     */
    private int page=0;
    /**
     * The same list object the adapter reads; it is changed only through addAll and remove and is
     * never reassigned, so the adapter stays in step with it.
     */
    private List<BlackListEntity> items;
    private HeiMingDanAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hei_ming_dan_lie_biao);
        SetBarColor.setStatusBar(this);

        backIv = findViewById(R.id.heimingdan_back);
        recyclerView = findViewById(R.id.heimingdan_recycler);
        items = new ArrayList<>();
        backIv.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new HeiMingDanAdapter(this, items);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        getHeiListPost();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.heimingdan_back:
                onBackPressed();
                break;
        }
    }

    public void getHeiListPost() {
        String url = URLString.HEIMINGDAN_LIEBIAO;
        Map<String, Object> map = new HashMap<String, Object>();
        // A request made while logged out is sent without a uid.
        if (UserSessionManager.isLoggedIn() == true) {
            map.put("uid", UserSessionManager.getUid());
        }
        // Up to 50 entries per page.
        map.put("pagesize",50);
        map.put("page",page);

        OkHttpUtil.postSubmitForm(url, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                // The body is expected to be a JSON array of entries, parsed with the shared
                // OkHttpUtil.gson.
                List<BlackListEntity> items1 = OkHttpUtil.gson.fromJson(json, new TypeToken<List<BlackListEntity>>() {
                }.getType());
                // Appends instead of replacing, so each response adds its entries to those already
                // shown.
                items.addAll(items1);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(HeiMingDanLieBiaoActivity.this);
            }
        });
    }

    @Override
    public void OnHeiListener(int hid) {
        yiHeiPost(hid);
    }
    /**
     * buid is a list position, not a user id; the user id sent is the entry's author id.
     */
    private void yiHeiPost(final int buid) {
        String url = URLString.SHANCHU_HEIMINGDAN;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", UserSessionManager.getUid());
        // The entry is read before the request so that the callback can remove this exact object.
        final BlackListEntity entity = items.get(buid);
        map.put("black_uid",entity.getAuthorid());

        OkHttpUtil.postSubmitForm(url, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(HeiMingDanLieBiaoActivity.this, jb.getString("msg"));
                    // Any status other than 1 only shows the server's msg and keeps the entry.
                    if (jb.getInt("status") == 1) {
                        // Removes the same entry that was sent, even if the list changed while
                        // the request was pending.
                        items.remove(entity);
                        adapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(HeiMingDanLieBiaoActivity.this);
            }
        });
    }
}
