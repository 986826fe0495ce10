/*
 * Screen for editing subscriptions, with two four-column grids: the user's current subscriptions
 * and the remaining unselected ones. In onCreate it posts to the list endpoint, adding the uid
 * when logged in, and fills both lists from the mineSubscibe and recSubscibe arrays of the reply.
 * Tapping a cell in either grid moves that entry into the other list through the adapter
 * callbacks. Save collects the sid of each entry now in the subscribed list and posts them. A
 * reply status of 1 sets RESULT_OK and closes the screen.
 */
package com.ixnemex.yanghuadaquan.fragment_zhishi_dingyue;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.URLString;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.gongjubao.OkHttpUtil;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DingYueActivity extends Activity implements View.OnClickListener, WeiDingYueAdapter.OnWeiDingListener, DingYueAdapter.DingListener {
    private ImageView backIv;
    private TextView baocunTv;
    private RecyclerView dingyueRecycler, weidingRecycler;
    /**
     * These list instances are the ones handed to the adapters, so changing them and then
     * notifying is what redraws the grids.
     */
    private List<DingYueItemZi> dingyueItems, weidingItems;
    private DingYueAdapter dingyueAdapter;
    private WeiDingYueAdapter weidingAdapter;
    /**
     * Last parsed reply from the subscription-list request.
     */
    private DingYueItem item;
    /**
     * Sids sent on save, rebuilt from the subscribed list on each tap of the save button.
     */
    private List<String> subs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ding_yue);
        backIv = (ImageView) findViewById(R.id.dingyue_back);
        baocunTv = (TextView) findViewById(R.id.dingyue_baocun);
        backIv.setOnClickListener(this);
        baocunTv.setOnClickListener(this);
        subs = new ArrayList<>();
        dingyueRecycler = (RecyclerView) findViewById(R.id.dingyue_wode);
        dingyueItems = new ArrayList<>();
        weidingRecycler = (RecyclerView) findViewById(R.id.dingyue_weixuan);
        weidingItems = new ArrayList<>();
        GridLayoutManager dingManager = new GridLayoutManager(this, 4);
        dingyueRecycler.setLayoutManager(dingManager);
        dingyueAdapter = new DingYueAdapter(this, dingyueItems);
        dingyueRecycler.setAdapter(dingyueAdapter);
        GridLayoutManager weidingManager = new GridLayoutManager(this, 4);
        weidingRecycler.setLayoutManager(weidingManager);
        weidingAdapter = new WeiDingYueAdapter(this, weidingItems);
        weidingRecycler.setAdapter(weidingAdapter);
        // Listeners are registered before the request starts, so taps on any loaded cell reach
        // this activity.
        dingyueAdapter.setListener(this);
        weidingAdapter.setListener(this);

        getDingYuePost();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dingyue_back:
                onBackPressed();
                break;
            case R.id.dingyue_baocun:
                if (UserSessionManager.isLoggedIn()) {
                    // Cleared first so that saving twice does not send the same sids twice.
                    subs.clear();
                    for (int i = 0; i < dingyueItems.size(); i++) {
                        subs.add(dingyueItems.get(i).getSid());
                    }
                    xiuGaiPost();
                } else {
                    // When not logged in, only the login dialog is shown and no request is sent.
                    UtilDialog.login(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDingClick(int position) {
        DingYueItemZi item = dingyueItems.get(position);
        weidingItems.add(item);
        dingyueItems.remove(position);
        // Both grids are fully refreshed because both lists changed size. The rebind also gives
        // each cell a click listener carrying its new position.
        weidingAdapter.notifyDataSetChanged();
        dingyueAdapter.notifyDataSetChanged();
    }

    @Override
    public void onWeiDingListener(int position) {
        DingYueItemZi item = weidingItems.get(position);
        dingyueItems.add(item);
        weidingItems.remove(position);
        weidingAdapter.notifyDataSetChanged();
        dingyueAdapter.notifyDataSetChanged();
    }

    /**
     * 获取订阅列表的
     */
    private void getDingYuePost() {
        Map<String, Object> map = new HashMap<>();
        // Without a login the request carries no uid.
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        OkHttpUtil.postSubmitForm(URLString.DINGYUE_LIEBIAO, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String requestUrl, String resultJson) {
                CeShiShuChu.dayin(resultJson);
                item = OkHttpUtil.gson.fromJson(resultJson, DingYueItem.class);
                // Appends rather than replaces, so each list holds only what this reply returns as
                // long as this request runs once, from onCreate.
                dingyueItems.addAll(item.getMineSubscibe());
                weidingItems.addAll(item.getRecSubscibe());
                dingyueAdapter.notifyDataSetChanged();
                weidingAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String requestUrl, String errorMsg) {
                CeShiShuChu.wangluo(DingYueActivity.this);
            }
        });
    }

    /**
     * 修改完成后
     */
    private void xiuGaiPost() {
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("subs", subs);
        CeShiShuChu.dayin(subs.toString());
        OkHttpUtil.postSubmitForm(URLString.DINGYUE_XIUGAI, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String requestUrl, String resultJson) {
                CeShiShuChu.dayin(resultJson);
                try {
                    JSONObject jb = new JSONObject(resultJson);
                    // The server's msg is shown for any parsable reply, whether or not the save
                    // succeeded.
                    CeShiShuChu.tishi(DingYueActivity.this, jb.getString("msg"));
                    // Only status 1 closes the screen with RESULT_OK. Any other status leaves the
                    // user on the screen to try again.
                    if (jb.getInt("status")==1){
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String requestUrl, String errorMsg) {
                CeShiShuChu.wangluo(DingYueActivity.this);
            }
        });
    }
}
