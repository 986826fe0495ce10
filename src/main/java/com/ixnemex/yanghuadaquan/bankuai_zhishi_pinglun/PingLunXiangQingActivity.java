/*
 * Shows one entry, passed in as the serializable "neirong" extra, as a header row, with the
 * entries loaded by its rid listed below it. Tapping the bottom button or any row opens a popup
 * addressed to that target: `prid` is set to the target's rid first, and plListener then posts the
 * typed text with the header's articleid and cont_type. Rows also support a like toggle. `items`
 * is shared with the adapter and changed in place, and `nowpage` is sent with each load and reset
 * before a reload.
 */
package com.ixnemex.yanghuadaquan.bankuai_zhishi_pinglun;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.URLString;
import com.ixnemex.yanghuadaquan.bankuai_zhishi_xiangqing.PopupWindowPingLun;
import com.ixnemex.yanghuadaquan.knowledge.entity.KnowledgeReplyEntity;
import com.ixnemex.yanghuadaquan.bankuai_zhishi_xiangqing.ZiShiXiangQingItem;
import com.ixnemex.yanghuadaquan.fragment_gerenzhongxin.GeRenDongTaiActivity;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.gongjubao.OkHttpUtil;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PingLunXiangQingActivity extends SwipeBackActivity implements View.OnClickListener,
        PingLunXiangQingAdapter.OnItemClickZanListener,PopupWindowPingLun.ZhiShiPingLunListener {

    private ImageView backIv;
    private TextView ping, yuanwen;
    private RecyclerView recyclerView;
    private PingLunXiangQingAdapter adapter;
    private List<KnowledgeReplyEntity> items;
    /**
     * The entry passed in. onCreate copies its rid, cont_type and articleid, and showTouData fills
     * the header from it.
     */
    private ZiShiXiangQingItem neirong;
    /**
     * Inflated from the same layout as the list rows and given to the adapter as row 0.
     */
    private View header;

    /**
     * 头部
     */
    private CircleImageView touHeader;
    private TextView touName, touShijian, touNeirong, touZanNum;
    private ImageView touZan;

    /**
     * Sent as "nowpage" with each load; it is reset to 0 before a reload that follows a successful
     * reply.
     */
    private int nowpage;
    /**
     * `prid` holds the rid of the target picked last. onClick or onItemsClick sets it just before
     * the popup opens, and plListener reads it.
     */
    private String rid, prid, articleid;
    private int cont_type;
    private PopupWindowPingLun pingLunPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping_lun_xiang_qing);
        nowpage = 0;
        // The intent must carry "neirong"; the next lines dereference it without a null check.
        neirong = (ZiShiXiangQingItem) getIntent().getSerializableExtra("neirong");
        rid = neirong.getRid();
        cont_type = neirong.getCont_type();
        articleid = neirong.getArticleid();
        initView();
        initData();
    }

    private void initView() {
        backIv = (ImageView) findViewById(R.id.pinglun_xiangqing_back);
        yuanwen = (TextView) findViewById(R.id.pinglun_xiangqing_yuanwen);
        ping = (TextView) findViewById(R.id.pinglun_xiangqing_ping);
        recyclerView = (RecyclerView) findViewById(R.id.pinglun_xiangqing_recycler);
        addListner();
    }

    private void initData() {
        items = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new PingLunXiangQingAdapter(this, items);
        recyclerView.setAdapter(adapter);
        // The view is inflated against the RecyclerView for layout params but not attached, so the
        // adapter can attach it as the header.
        header = LayoutInflater.from(this).inflate(R.layout.zhishi_xiangqing_pinglun_item01, recyclerView, false);
        touHeader = (CircleImageView) header.findViewById(R.id.zhishi_xiangqing_ping_header);
        touName = (TextView) header.findViewById(R.id.zhishi_xiangqing_ping_name);
        touShijian = (TextView) header.findViewById(R.id.zhishi_xiangqing_ping_time);
        touZan = (ImageView) header.findViewById(R.id.zhishi_xiangqing_ping_zan);
        touZanNum = (TextView) header.findViewById(R.id.zhishi_xiangqing_ping_zannum);
        touNeirong = (TextView) header.findViewById(R.id.zhishi_xiangqing_ping_neirong);
        touHeader.setOnClickListener(this);
        showTouData();
        // Once the header is set, the adapter shifts every data row down by one position.
        adapter.setHeaderView(header);
        adapter.setOnItemClickListener(this);
        getPingLunPost();
    }

    private void showTouData() {
        Glide.with(this).load(neirong.getAvatar()).into(touHeader);
        touName.setText(neirong.getAuthor());
        touShijian.setText(neirong.getDateline());
        // The "" + prefix turns the count into a String; passing a bare int to setText would be
        // read as a resource id.
        touZanNum.setText("" + neirong.getRecommend_add());
        touNeirong.setText(neirong.getMessage());
        // Only likestatus 1 shows the filled icon; any other value shows the default one.
        if (neirong.getLikestatus() == 1) {
            touZan.setImageResource(R.drawable.zhishi_xiangqing_zanok);
        } else {
            touZan.setImageResource(R.drawable.zhishi_xiangqing_zan);
        }

    }

    private void createAndShowPing(String beihui) {
        // A new popup is built for each reply so it carries the target author's name; the previous
        // instance is simply replaced.
        pingLunPopupWindow = new PopupWindowPingLun(PingLunXiangQingActivity.this,beihui);
        pingLunPopupWindow.setLister(this);
        if (UserSessionManager.isLoggedIn()) {
            pingLunPopupWindow.showAtLocation(ping, Gravity.BOTTOM, 0, 0);
            pingLunPopupWindow.setFocusable(true);
            //设置可以获取焦点弹出软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // 设置软键盘显示
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            // When not logged in, a login dialog appears instead of the popup.
            UtilDialog.login(PingLunXiangQingActivity.this);
        }
    }

    private void addListner() {
        backIv.setOnClickListener(this);
        yuanwen.setOnClickListener(this);
        ping.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pinglun_xiangqing_back:
                onBackPressed();
                break;

            case R.id.pinglun_xiangqing_yuanwen:
                onBackPressed();
                break;

            case R.id.pinglun_xiangqing_ping:
                // The bottom button replies to the header entry itself, so `prid` is the header's
                // rid.
                prid = neirong.getRid();
                String name = neirong.getAuthor();
                createAndShowPing(name);
                break;

            case R.id.zhishi_xiangqing_ping_header:
                // Tapping the header avatar opens the page for that entry's authorid.
                GeRenDongTaiActivity.qiDongWo(this,neirong.getAuthorid());
                break;
        }
    }

    private void getPingLunPost() {
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("rid", rid);
        map.put("nowpage", nowpage);
        OkHttpUtil.postSubmitForm(URLString.ZHISHI_XIANGQING_PINGLUN_XIANGQING, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                List<KnowledgeReplyEntity> items2 = OkHttpUtil.gson.fromJson(json, new TypeToken<List<KnowledgeReplyEntity>>() {
                }.getType());
                // A null or empty response leaves the list unchanged, and no placeholder row is
                // added.
                if (items2 != null && items2.size() != 0) {
                    items.addAll(items2);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(PingLunXiangQingActivity.this);
            }
        });
    }

    @Override
    public void onItemsClick(View view, int position) {
        // `position` is already a data index, because the adapter subtracts the header before
        // calling back.
        prid = items.get(position).getRid();
        String name = items.get(position).getAuthor();
        createAndShowPing(name);
    }

    @Override
    public void onZanClick(View view, int position) {
        if (UserSessionManager.isLoggedIn()) {
            zanPost(UserSessionManager.getUserInfo().getUid(), position);
        } else {
            UtilDialog.login(PingLunXiangQingActivity.this);
        }
    }

    public void zanPost(final String uid, final int position) {
        // The entry is captured before the request, and the callback updates that object.
        final KnowledgeReplyEntity item = items.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("rid", item.getRid());
        OkHttpUtil.postSubmitForm(URLString.ZHISHI_XIANGQING_ZAN, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(PingLunXiangQingActivity.this, jb.getString("msg"));
                    // Status 1 sets likestatus 1 and adds one to the count; status 2 sets
                    // likestatus 2 and subtracts one. Only list rows change here; the header's
                    // count stays as it was passed in.
                    if (jb.getInt("status") == 1) {
                        item.setLikestatus(1);
                        item.setRecommend_add(item.getRecommend_add() + 1);
                    } else if (jb.getInt("status") == 2) {
                        item.setLikestatus(2);
                        item.setRecommend_add(item.getRecommend_add() - 1);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(PingLunXiangQingActivity.this);
            }
        });
    }

    @Override
    public void plListener(View view, String neirong) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("articleid", articleid);
        // The reply goes to the target chosen last through `prid`, while articleid and cont_type
        // always come from the header entry.
        map.put("rid", prid);
        map.put("cont_type", cont_type);
        map.put("message", neirong);
        OkHttpUtil.postSubmitForm(URLString.HUIFU_PINGLUN, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(PingLunXiangQingActivity.this, jb.getString("msg"));
                    if (jb.getInt("status") == 1) {
                        // On success the page is reset and the list is cleared and redrawn right
                        // away; the reload then appends the fresh results.
                        nowpage = 0;
                        items.clear();
                        adapter.notifyDataSetChanged();
                        getPingLunPost();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(PingLunXiangQingActivity.this);
            }
        });
    }
}
