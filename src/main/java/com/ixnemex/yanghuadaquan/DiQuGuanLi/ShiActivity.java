/*
 * Lists the AddressItem rows under one parent id, taken from the "shengid" extra, through a
 * ShiAdapter. After setting up the RecyclerView with an empty list, onCreate posts the query once
 * through OkHttpUtil.postSubmitForm. The reply is parsed with OkHttpUtil's shared Gson and
 * appended to the adapter's list, followed by a redraw. When a screen opened with request code
 * 1001 reports RESULT_OK, this screen passes RESULT_OK to its caller and finishes.
 */
package com.ixnemex.yanghuadaquan.DiQuGuanLi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.URLString;
import com.ixnemex.yanghuadaquan.gongjubao.OkHttpUtil;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShiActivity extends Activity {


    private RecyclerView shengRv;
    private List<AddressItem> items;
    private ShiAdapter adapter;
    /**
     * Taken from the "shengid" extra. It falls back to 0 when the extra is missing and is still
     * sent.
     */
    private int shengid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheng);
        shengRv = (RecyclerView) findViewById(R.id.rv_sheng);
        shengid = getIntent().getIntExtra("shengid",0);
        items = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        shengRv.setLayoutManager(manager);
        adapter = new ShiAdapter(items, this);
        shengRv.setAdapter(adapter);
        shiPost();
    }

    private void shiPost() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "shi");
        // For example, shengid 3 yields the form field jsonStr={"act":"shi","shengid":3}, with key
        // order left to the HashMap.
        map.put("shengid", shengid);
        OkHttpUtil.postSubmitForm(URLString.SHENG_SHI_QU, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("wode", json);
                List<AddressItem> items = OkHttpUtil.gson.fromJson(json,
                        new TypeToken<List<AddressItem>>() {
                        }.getType());
                // Returns early on a null or empty array, so no rows are added and the adapter is
                // not notified.
                if(items == null || items.size() == 0){
                    return;
                }
                ShiActivity.this.items.addAll(items);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(ShiActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards only the result code. The data Intent from the finished screen is dropped.
        if(requestCode == 1001 && resultCode ==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
