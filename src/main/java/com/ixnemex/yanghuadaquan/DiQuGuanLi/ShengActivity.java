/*
 * Loads the top-level list of AddressItem rows and shows it through a ShengAdapter. onCreate sets
 * up the RecyclerView with an empty list and posts {"act":"sheng"} as the jsonStr form field
 * through OkHttpUtil.postSubmitForm. The reply is parsed with the Gson instance kept on OkHttpUtil
 * and appended to the list the adapter was built with. onActivityResult passes a successful result
 * from a screen opened with request code 1001 back to this activity's own caller.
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

public class ShengActivity extends Activity {


    private RecyclerView shengRv;
    private List<AddressItem> items;
    private ShengAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheng);
        shengRv = (RecyclerView) findViewById(R.id.rv_sheng);
        items = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        shengRv.setLayoutManager(manager);
        adapter = new ShengAdapter(items, this);
        shengRv.setAdapter(adapter);
        shengPost();
    }

    private void shengPost() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "sheng");
        OkHttpUtil.postSubmitForm(URLString.SHENG_SHI_QU, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("wode", json);
                List<AddressItem> items = OkHttpUtil.gson.fromJson(json,
                        new TypeToken<List<AddressItem>>() {
                        }.getType());
                // A null or empty result returns early, so the list keeps whatever it already
                // held.
                if (items == null || items.size() == 0) {
                    return;
                }
                ShengActivity.this.items.addAll(items);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(String url, String error) {
                // On failure the list is left unchanged, and the handling is left to
                // CeShiShuChu.wangluo with this activity as context.
                CeShiShuChu.wangluo(ShengActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 together with RESULT_OK closes this screen. The returned Intent
        // is not forwarded, so the caller receives the result code alone.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
