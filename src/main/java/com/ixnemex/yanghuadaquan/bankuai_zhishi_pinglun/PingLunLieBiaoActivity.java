/*
 * Displays the list of entries attached to the article whose id arrives in the intent, and lets a
 * logged-in user toggle an entry's like status or post a new message through a bottom popup.
 * onCreate reads the extras, then initView and initData wire the views and an adapter over the
 * shared `items` list, and initData starts the first fetch. Every network callback changes `items`
 * in place and then notifies the adapter. After a successful post, the list is cleared and fetched
 * again.
 */
package com.ixnemex.yanghuadaquan.bankuai_zhishi_pinglun;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.URLString;
import com.ixnemex.yanghuadaquan.bankuai_zhishi_xiangqing.PopupWindowPingLun;
import com.ixnemex.yanghuadaquan.bankuai_zhishi_xiangqing.ZhiShiXiangQingAdapter;
import com.ixnemex.yanghuadaquan.bankuai_zhishi_xiangqing.ZiShiXiangQingItem;
import com.ixnemex.yanghuadaquan.gongjubao.OkHttpUtil;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PingLunLieBiaoActivity extends Activity implements View.OnClickListener,
        ZhiShiXiangQingAdapter.ZhiShiXiangQingListener,PopupWindowPingLun.ZhiShiPingLunListener {

    private ImageView backIv;
    private TextView ping;
    private RecyclerView recyclerView;
    private ZhiShiXiangQingAdapter adapter;
    private List<ZiShiXiangQingItem> items;
    private PopupWindowPingLun pingLunPopupWindow;
    /**
     * Taken from the "id" extra and sent as "articleid" in both the list request and the post
     * request.
     */
    private String id;
    /**
     * Comes from the "tupu" extra, which defaults to false; it only chooses the "cont_type" value
     * sent when posting.
     */
    private boolean tupu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping_lun_lie_biao);
        // One popup is built here and reused for every post. Registering this activity as its
        // listener routes the typed text to plListener.
        pingLunPopupWindow = new PopupWindowPingLun(this, null);
        pingLunPopupWindow.setLister(this);
        id = getIntent().getStringExtra("id");
        tupu = getIntent().getBooleanExtra("tupu",false);
        // initView must run first, because initData uses the recyclerView it looks up.
        initView();
        initData();
    }

    private void initView() {
        backIv = (ImageView) findViewById(R.id.pinglun_liebiao_back);
        ping = (TextView) findViewById(R.id.pinglun_liebiao_ping);
        recyclerView = (RecyclerView) findViewById(R.id.pinglun_liebiao_recycler);
        addListner();
    }

    private void initData() {
        items = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The adapter keeps this same list instance, so callbacks only need to add or clear
        // `items` and call notifyDataSetChanged; assigning a new list to `items` would leave the
        // adapter showing the old one.
        adapter = new ZhiShiXiangQingAdapter(items, this);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        getPingLunPost();
    }

    private void addListner() {
        backIv.setOnClickListener(this);
        ping.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pinglun_liebiao_back:
                onBackPressed();
                break;

            case R.id.pinglun_liebiao_ping:
                // The popup opens only for a logged-in user; otherwise just the login hint is
                // shown.
                if (UserSessionManager.isLoggedIn()){
                    pingLunPopupWindow.showAtLocation(ping, Gravity.BOTTOM, 0, 0);
                }else {
                    CeShiShuChu.dengLuTiShi();
                }
                break;
        }
    }

    @Override
    public void ZZXQListener(View view, int position) {
        if (UserSessionManager.isLoggedIn()){
            // The adapter's position is used directly as an index into `items`.
            zanPost(UserSessionManager.getUserInfo().getUid(),position);
        }else {
            CeShiShuChu.tishi(this,"请先登录");
        }
    }

    private void getPingLunPost() {
        Map<String, Object> map = new HashMap<>();
        // "uid" is sent only when logged in, so a logged-out user still gets the list.
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("articleid", id);
        OkHttpUtil.postSubmitForm(URLString.ZHISHI_XIANGQING_PINGLUN, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                List<ZiShiXiangQingItem> items2 = OkHttpUtil.gson.fromJson(json, new TypeToken<List<ZiShiXiangQingItem>>() {
                }.getType());
                // Every fetched entry is forced to HUIFU_TYPE so the adapter renders it with that
                // row type.
                for (int i = 0; i < items2.size(); i++) {
                    items2.get(i).setType(ZiShiXiangQingItem.HUIFU_TYPE);
                }
                // An empty response becomes a single WUNEIRONG placeholder. For example, a reply
                // of [] leaves `items` with one placeholder row instead of none.
                if (items2.size() == 0) {
                    ZiShiXiangQingItem kong = new ZiShiXiangQingItem();
                    kong.setType(ZiShiXiangQingItem.WUNEIRONG);
                    items2.add(kong);
                }
                // Results are appended, not substituted, so a caller that wants a fresh list must
                // clear `items` first, as plListener does.
                items.addAll(items2);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(PingLunLieBiaoActivity.this);
            }
        });
    }

    public void zanPost(final String uid,final int position) {
        // The item is captured now, and the callback updates this object rather than looking up
        // the position again.
        final ZiShiXiangQingItem item = items.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("rid", item.getRid());
        OkHttpUtil.postSubmitForm(URLString.ZHISHI_XIANGQING_ZAN, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    // The server's "msg" is shown whatever the status is.
                    CeShiShuChu.tishi(PingLunLieBiaoActivity.this,jb.getString("msg"));
                    // Status 1 sets likestatus 1 and adds one to the count, so 5 becomes 6. Status
                    // 2 sets likestatus 2 and subtracts one. Any other status changes nothing but
                    // the message.
                    if (jb.getInt("status") == 1) {
                        item.setLikestatus(1);
                        item.setRecommend_add(item.getRecommend_add()+1);
                    } else if (jb.getInt("status") == 2){
                        item.setLikestatus(2);
                        item.setRecommend_add(item.getRecommend_add()-1);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(PingLunLieBiaoActivity.this);
            }
        });
    }

    @Override
    public void plListener(View view, String neirong) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("articleid", id);
        // "cont_type" is 2 when tupu is set and 0 otherwise.
        if (tupu) {
            map.put("cont_type", 2);
        } else {
            map.put("cont_type", 0);
        }
        map.put("message", neirong);
        OkHttpUtil.postSubmitForm(URLString.ZHISHI_XIANGQING_PING, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(PingLunLieBiaoActivity.this,jb.getString("msg"));
                    // On success the list is emptied, and the notify below runs at once, so the
                    // screen stays blank until the new fetch appends its rows.
                    if (jb.getInt("status") == 1) {
                        items.clear();
                        getPingLunPost();
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(PingLunLieBiaoActivity.this);
            }
        });
    }
}
