/*
 * Shows the AddressItem rows under one parent id, which arrives in the "shiid" intent extra.
 * onCreate wires an empty list into a QuAdapter on a vertical RecyclerView and then sends one
 * POST. When the reply arrives, its body is parsed on the UI thread and appended to that same
 * list, and the adapter is told to redraw. A failed request only shows a short toast.
 */
package com.ixnemex.yanghuadaquan.DiQuGuanLi;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.URLString;
import com.ixnemex.yanghuadaquan.gongjubao.CHttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.Response;

public class QuActivity extends Activity {


    private RecyclerView shengRv;
    /**
     * Shared with the adapter: the reply handler appends to this list in place instead of
     * replacing it, then notifies the adapter.
     */
    private List<AddressItem> items;
    private QuAdapter adapter;
    /**
     * Read from the "shiid" extra. It is 0 when the extra is absent and is sent to the server as
     * is.
     */
    private int shiid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheng);
        shengRv = (RecyclerView) findViewById(R.id.rv_sheng);
        shiid = getIntent().getIntExtra("shiid", 0);
        items = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        shengRv.setLayoutManager(manager);
        adapter = new QuAdapter(items, this);
        shengRv.setAdapter(adapter);
        shiPost();
    }

    private void shiPost() {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("act", "qu");
        map.put("shiid", shiid);
        // Sends a single form field, jsonStr, holding the map as JSON. For example, shiid 12 gives
        // jsonStr={"act":"qu","shiid":12}, with the key order left to the HashMap.
        RequestBody body = new FormBody.Builder().add("jsonStr", gson.toJson(map)).build();
        CHttpUtil.sendOkHttpRequest(URLString.SHENG_SHI_QU, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(QuActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read into a string here, before the
                // thread switch. Parsing and the list update are then posted to the UI thread,
                // where the adapter is used.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("wode", result);
                        List<AddressItem> items = gson.fromJson(result,
                                new TypeToken<List<AddressItem>>() {
                                }.getType());
                        // A null result, such as from an empty body, or an empty array leaves the
                        // list as it was and shows no message.
                        if (items == null || items.size() == 0) {
                            return;
                        }
                        QuActivity.this.items.addAll(items);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
