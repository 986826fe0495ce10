/*
 * Shows one article as a vertical list whose first row is the article's web page, followed by a
 * related-reading section and a comment section. From this screen the user can share the article,
 * favorite it, like comments and post a comment. The tupu extra picks between two sets of
 * endpoints and decides what cont_type the requests send. onCreate fires several independent form
 * posts through OkHttpUtil. The related-reading reply triggers the comment request, and the
 * comment reply calls shuaXin, which rebuilds the displayed list; isShoucang and cid hold the
 * favorite state that the check, add and delete requests keep in step with the icon.
 */
package com.ixnemex.yanghuadaquan.bankuai_zhishi_xiangqing;

import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.URLString;
import com.ixnemex.yanghuadaquan.bankuai_zhishi_pinglun.PingLunLieBiaoActivity;
import com.ixnemex.yanghuadaquan.utils.ShareUtil;
import com.ixnemex.yanghuadaquan.fragment_dialog.ZhiShiXiangQingPingLunFragment;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.hc.base.util.DialogUtil;
import com.ixnemex.yanghuadaquan.gongjubao.OkHttpUtil;
import com.ixnemex.yanghuadaquan.gongjubao.SetBarColor;
import com.ixnemex.yanghuadaquan.utils.DeviceIDUtil;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click handler, as the adapter's like callback (ZZXQListener) and as the comment
 * dialog's submit callback (plListener); the dialog fragment is created once in onCreate and
 * reused each time it is opened.
 */
public class ZhiShiXiangQingActivity extends SwipeBackActivity implements View.OnClickListener, ZhiShiXiangQingAdapter.ZhiShiXiangQingListener, ZhiShiXiangQingPingLunFragment.ZhiShiPingLunListener {
    /**
     * First share record returned by getFenXiangShuJu; stays null until that reply arrives, and
     * while it is null the share buttons refetch instead of sharing.
     */
    private ZhiShiXiangQingFenXiangItem fenxiang;
    private ZhiShiXiangQingPingLunFragment pingLunFragment;
    private ZhiShiXiangQingAdapter adapter;
    /**
     * id is the article id from the intent; cid is the favorite record id the server returns and
     * deletePost sends back; jiekou is the share-data endpoint, fixed in onCreate from tupu.
     */
    private String id, cid, jiekou;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * items is the list given to the adapter and is rebuilt by shuaXin as one web row, then
     * xgItems (related reading with its header), then plItems (comments with their header); the
     * two sections are kept apart so either reply can refresh the display without losing the
     * other.
     */
    private List<ZiShiXiangQingItem> items, xgItems, plItems;
    private Dialog dialog;
    private TextView pingTv;
    private ImageView moreIv, shouIv, fenIv, pingIv;
    private TextView shuoTv;
    private ImageView backIv;
    /**
     * True for the picture-type article; it selects endpoints and makes requests send cont_type 2
     * instead of 0 or no cont_type at all.
     */
    private boolean tupu;
    /**
     * Mirrors the server's favorite state and decides whether the favorite button adds or removes;
     * it changes only on a matching status reply, so it stays false for guests or when the check
     * fails.
     */
    private boolean isShoucang = false;
    private AudioManager mAudioManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_shi_xiang_qing);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        dialog = DialogUtil.createDialog(this);
        // Created once and reused; setLister routes the typed comment back to plListener.
        pingLunFragment = new ZhiShiXiangQingPingLunFragment(null);
        pingLunFragment.setLister(this);
        id = getIntent().getStringExtra("id");
        tupu = getIntent().getBooleanExtra("tupu", false);
        // The share endpoint depends only on tupu, so it is fixed here before any request reads
        // jiekou.
        if (tupu) {
            jiekou = URLString.ZHISHI_XIANGQING_FENXIANG_TU;
        } else {
            jiekou = URLString.ZHISHI_XIANGQING_FENXIANG_PUTONG;
        }
        backIv = (ImageView) findViewById(R.id.zhishi_xiangqing_back);
        moreIv = (ImageView) findViewById(R.id.zhishi_xiangqing_more);
        shuoTv = (TextView) findViewById(R.id.zhishi_xiangqing_shuo);
        pingIv = (ImageView) findViewById(R.id.zhishi_xiangqing_ping);
        pingTv = (TextView) findViewById(R.id.zhishi_xiangqing_ping_num);
        shouIv = (ImageView) findViewById(R.id.zhishi_xiangqing_shou);
        fenIv = (ImageView) findViewById(R.id.zhishi_xiangqing_fen);
        recyclerView = (RecyclerView) findViewById(R.id.zhishi_xiangqing_recycler);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        items = new ArrayList<>();
        xgItems = new ArrayList<>();
        plItems = new ArrayList<>();
        // The adapter is built around the items list itself; later code changes that list in place
        // and calls notifyDataSetChanged instead of handing over a new list.
        adapter = new ZhiShiXiangQingAdapter(items, this);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        addListener();
        // The article body URL is the id appended to one of two base URLs, so id 42 in normal mode
        // gives ZHISHI_XIANGQING_LIAN_PUTONG followed by 42.
        if (!tupu) {
            adapter.setNeiRongUrl(URLString.ZHISHI_XIANGQING_LIAN_PUTONG + id);
        } else {
            adapter.setNeiRongUrl(URLString.ZHISHI_XIANGQING_LIAN_TUPU + id);
        }
        // The favorite check needs a uid, so it is skipped for guests and the icon keeps its
        // layout default.
        if (UserSessionManager.isLoggedIn()) {
            yanZhengCang();
        }
        // These requests run side by side and their replies can arrive in any order; only related
        // reading and comments depend on each other, through the chain in xiangGuanYueDuPost.
        addYueDuLiShiPost();
        SetBarColor.setStatusBar(this);
        xiangGuanYueDuPost();
        getFenXiangShuJu();
        getPingNum();
    }

    /**
     * Fetches the comment total for the badge on the comment icon; the reply's quantity field is
     * read as text and then parsed to an int.
     */
    private void getPingNum() {
        Map<String, Object> map = new HashMap<>();
        map.put("articleid", id);
        if (tupu) {
            map.put("cont_type", 2);
        } else {
            map.put("cont_type", 0);
        }
        OkHttpUtil.postSubmitForm(URLString.ZHISHI_XIANGQING_PINGLUN_NUM, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {

            @Override
            public void onResponse(String url, String json) {
                try {
                    String quantity = new JSONObject(json).optString("quantity");
                    int i = Integer.parseInt(quantity);
                    // Badge rules: 1 to 99 shows the number, so 42 shows 42; anything over 99,
                    // such as 150, shows two dots; 0 hides the badge; a negative value matches no
                    // branch and leaves the badge as it was.
                    if (i > 0 && i <= 99) {
                        pingTv.setVisibility(View.VISIBLE);
                        pingTv.setText(quantity);
                    } else if (i > 99) {
                        pingTv.setVisibility(View.VISIBLE);
                        pingTv.setText("..");
                    } else if (i == 0) {
                        pingTv.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pingTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(ZhiShiXiangQingActivity.this);
            }
        });
    }

    private void addListener() {
        backIv.setOnClickListener(this);
        moreIv.setOnClickListener(this);
        shuoTv.setOnClickListener(this);
        pingIv.setOnClickListener(this);
        shouIv.setOnClickListener(this);
        fenIv.setOnClickListener(this);
        // Infinite scroll for comments: each time scrolling stops with the last row visible, the
        // requested pagecount grows by 10 and the comment section is fetched again.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();
                    CeShiShuChu.ceshi(ZhiShiXiangQingActivity.this, lastVisibleItem + "到" + totalItemCount);
                    // Trace: with 25 rows and the last one (index 24) visible, pagecount goes from
                    // 10 to 20. With no rows, findLastVisibleItemPosition returns NO_POSITION
                    // (-1), and 0 minus 1 is also -1, so an empty list triggers a load as well.
                    if (lastVisibleItem == (totalItemCount - 1)) {
                        //加载更多功能的代码
                        pagecount = pagecount + 10;
                        // pingLunPost replaces plItems wholesale, so the reply for the larger
                        // pagecount takes the place of the comment section instead of being
                        // appended to it.
                        pingLunPost();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Share, comment and favorite actions require login and open the login prompt for guests;
        // back and opening the comment list do not.
        switch (view.getId()) {
            case R.id.zhishi_xiangqing_back:
                onBackPressed();
                break;
            // The more and share buttons use one handler.
            case R.id.zhishi_xiangqing_more:
            case R.id.zhishi_xiangqing_fen:
                if (UserSessionManager.isLoggedIn()) {
                    // If share data has not arrived, or its request failed, the tap only starts a
                    // new fetch and shares nothing; the user must tap again after the reply.
                    if (fenxiang == null) {
                        getFenXiangShuJu();
                        break;
                    }
                    // Both branches build the same page path with the article id and the matching
                    // cont_type; picture articles use galintro as the description and normal ones
                    // use daodu.
                    if (tupu) {
                        String path = "pages/article-detail/article-detail?articleid=" + id + "&cont_type=2";
                        ShareUtil.shareApp(this, fenxiang.getMt_picname(), fenxiang.getTitle(), fenxiang.getGalintro(), fenxiang.getUrl_path(),fenxiang.getUrl_path(),path);
                    } else {
                        String path = "pages/article-detail/article-detail?articleid=" + id + "&cont_type=0";
                        ShareUtil.shareApp(this, fenxiang.getMt_picname(), fenxiang.getTitle(), fenxiang.getDaodu(), fenxiang.getUrl_path(),fenxiang.getUrl_path(),path);
                    }
                } else {
                    UtilDialog.login(this);
                }
                break;
            case R.id.zhishi_xiangqing_shuo:
                //说一说
                if (UserSessionManager.isLoggedIn()) {
                    // While the global JINYANZHONG flag is set, a notice is shown instead of the
                    // comment dialog.
                    if (MainActivity.JINYANZHONG)
                        CeShiShuChu.jinYanTiShi();
                    else {
                        FragmentManager manager = getFragmentManager();
                        pingLunFragment.show(manager, "custom");
                    }
                } else {
                    UtilDialog.login(this);
                }
                break;
            case R.id.zhishi_xiangqing_ping:
                //评论
                Intent intent = new Intent(this, PingLunLieBiaoActivity.class);
                // The comment list screen receives the same id and tupu extras this screen was
                // started with.
                intent.putExtra("id", id);
                intent.putExtra("tupu", tupu);
                startActivity(intent);
                break;
            case R.id.zhishi_xiangqing_shou:
                if (UserSessionManager.isLoggedIn()) {
                    // The action depends on the cached isShoucang, so a favorite state not yet
                    // confirmed by yanZhengCang is treated as not favorited.
                    if (isShoucang) {
                        deletePost();
                    } else {
                        ShouCangPost();
                    }
                } else {
                    UtilDialog.login(this);
                }
                break;
        }
    }

    /**
     * Loads share metadata from jiekou; the reply is a JSON array and only its first element is
     * kept, so an empty array leaves fenxiang unchanged.
     */
    private void getFenXiangShuJu() {
        Map<String, Object> map = new HashMap<>();
        map.put("articleid", id);
        OkHttpUtil.postSubmitForm(jiekou, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    List<ZhiShiXiangQingFenXiangItem> items = OkHttpUtil.gson.fromJson(json, new TypeToken<List<ZhiShiXiangQingFenXiangItem>>() {
                    }.getType());
                    if (items != null && items.size() != 0) {
                        fenxiang = items.get(0);
                        CeShiShuChu.dayin("分享分享。。。。。。。"+fenxiang.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(ZhiShiXiangQingActivity.this);
            }
        });
    }

    /**
     * Loads the comment section with the current pagecount; uid is added only for a logged-in
     * user, and cont_type is sent only for picture articles.
     */
    private void pingLunPost() {
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("articleid", id);
        if (tupu)
            map.put("cont_type", 2);
        map.put("pagecount", pagecount);
        OkHttpUtil.postSubmitForm(URLString.ZHISHI_XIANGQING_PINGLUN, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                // Every returned comment is tagged HUIFU_TYPE so the adapter draws it as a reply
                // row, then a header row with the section title is put in front.
                List<ZiShiXiangQingItem> items = OkHttpUtil.gson.fromJson(json, new TypeToken<List<ZiShiXiangQingItem>>() {
                }.getType());
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setType(ZiShiXiangQingItem.HUIFU_TYPE);
                }
                ZiShiXiangQingItem it = new ZiShiXiangQingItem();
                it.setType(ZiShiXiangQingItem.XIANGGUAN_HUIFU_FENGE);
                it.setTitle("妙语连珠");
                items.add(0, it);
                // A size of 1 means only the header is present, so no comments came back; an
                // empty-state row is added after the header.
                if (items.size() == 1) {
                    ZiShiXiangQingItem kong = new ZiShiXiangQingItem();
                    kong.setType(ZiShiXiangQingItem.WUNEIRONG);
                    items.add(kong);
                }
                // The section is replaced, not extended, and shuaXin then rebuilds the whole
                // displayed list.
                plItems.clear();
                plItems.addAll(items);
                shuaXin();
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(ZhiShiXiangQingActivity.this);
            }
        });
    }

    /**
     * Loads related reading from the picture or normal endpoint, stores it in xgItems and then
     * requests comments, so on the first load comments arrive only after this reply parses to a
     * non-null list.
     */
    public void xiangGuanYueDuPost() {
        Map<String, Object> map = new HashMap<>();
        map.put("articleid", id);
        // This local jiekou shadows the field of the same name, so the share endpoint is left
        // untouched.
        String jiekou;
        if (tupu)
            jiekou = URLString.ZHISHI_XIANGQING_TUPU;
        else
            jiekou = URLString.ZHISHI_XIANGQING;
        OkHttpUtil.postSubmitForm(jiekou, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                try {
                    CeShiShuChu.dayin(json);
                    List<ZiShiXiangQingItem> items = OkHttpUtil.gson.fromJson(json, new TypeToken<List<ZiShiXiangQingItem>>() {
                    }.getType());
                    if (items != null) {
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).setType(ZiShiXiangQingItem.XIANGGUAN_TYPE);
                        }
                        ZiShiXiangQingItem it = new ZiShiXiangQingItem();
                        it.setType(ZiShiXiangQingItem.WEB_XIANGGUAN_FENGE);
                        it.setTitle("延展阅读");
                        // The section header goes first, so xgItems becomes the header followed by
                        // the related rows.
                        items.add(0, it);
                        // A web row is also put at the front of the displayed list right away;
                        // shuaXin later clears that list and adds its own web row when the
                        // comments arrive.
                        ZiShiXiangQingItem wb = new ZiShiXiangQingItem();
                        wb.setType(ZiShiXiangQingItem.WEB_TYPE);
                        ZhiShiXiangQingActivity.this.items.add(0, wb);

                        xgItems.clear();
                        xgItems.addAll(items);
                        pingLunPost();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(ZhiShiXiangQingActivity.this);
            }
        });
    }

    /**
     * Rebuilds the displayed list in section order: one web row, then related reading, then
     * comments. For example, 3 related items and 2 comments give 1 + (1 + 3) + (1 + 2) = 8 rows.
     */
    private void shuaXin() {
        items.clear();
        ZiShiXiangQingItem wb = new ZiShiXiangQingItem();
        wb.setType(ZiShiXiangQingItem.WEB_TYPE);
        items.add(0, wb);
        items.addAll(xgItems);
        items.addAll(plItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks the server whether this article is already a favorite: status 0 means no, status 1
     * means yes and carries the cid needed for deletion; any other status leaves the state and
     * icon as they were.
     */
    private void yanZhengCang() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("artiid", id);
        if (tupu) {
            map.put("cont_type", 2);
        } else {
            map.put("cont_type", 0);
        }
        OkHttpUtil.postSubmitForm(URLString.YANZHENG_SHOUCANG, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.ceshi(ZhiShiXiangQingActivity.this, jb.getString("msg"));
                    if (jb.getInt("status") == 0) {
                        isShoucang = false;
                        shouIv.setImageResource(R.drawable.zhishi_xiangqing_shoucang);
                    } else if (jb.getInt("status") == 1) {
                        isShoucang = true;
                        cid = jb.optString("cid");
                        shouIv.setImageResource(R.drawable.zhishi_xiangqing_shoucangok);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(ZhiShiXiangQingActivity.this);
            }
        });
    }

    //收藏
    private void ShouCangPost() {
        // Adds the favorite; on status 1 the icon switches and the returned cid is stored so the
        // next tap can delete it, while other statuses leave the state unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("artiid", id);
        if (tupu) {
            map.put("cont_type", 2);
        } else {
            map.put("cont_type", 0);
        }
        OkHttpUtil.postSubmitForm(URLString.ZHISHI_XIANGQING_SHOUCANG, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(ZhiShiXiangQingActivity.this, jb.getString("msg"));
                    if (jb.getInt("status") == 1) {
                        shouIv.setImageResource(R.drawable.zhishi_xiangqing_shoucangok);
                        cid = jb.optString("cid");
                        isShoucang = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(ZhiShiXiangQingActivity.this);
            }
        });
    }

    //删除收藏
    private void deletePost() {
        // Removes the favorite by the cid from the last check or add; on status 1 the icon
        // reverts, isShoucang clears and cid is overwritten from the reply.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("cid", cid);
        OkHttpUtil.postSubmitForm(URLString.SHANCHU_SHOUCANG, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(ZhiShiXiangQingActivity.this, jb.getString("msg"));
                    if (jb.getInt("status") == 1) {
                        shouIv.setImageResource(R.drawable.zhishi_xiangqing_shoucang);
                        cid = jb.optString("cid");
                        isShoucang = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(ZhiShiXiangQingActivity.this);
            }
        });
    }

    //zan
    public void zanPost(String uid, int position) {
        // position indexes the combined displayed list, so it must match the adapter's current
        // rows; the item is looked up before the request and captured for the reply.
        final ZiShiXiangQingItem item = items.get(position);
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("rid", item.getRid());
        OkHttpUtil.postSubmitForm(URLString.ZHISHI_XIANGQING_ZAN, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(ZhiShiXiangQingActivity.this, jb.getString("msg"));
                    // The server reports the new state: status 1 marks the comment liked and adds
                    // one to its count, status 2 marks it unliked and subtracts one, so a count of
                    // 7 becomes 8 or 6.
                    if (jb.getInt("status") == 1) {
                        item.setLikestatus(1);
                        item.setRecommend_add(item.getRecommend_add() + 1);
                    } else if (jb.getInt("status") == 2) {
                        item.setLikestatus(2);
                        item.setRecommend_add(item.getRecommend_add() - 1);
                    }
                    // The whole list is redrawn even when the status matched neither case.
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(ZhiShiXiangQingActivity.this);
            }
        });
    }

    /**
     * Entry point for other screens: puts the article id and the picture flag in the same extras
     * that onCreate reads.
     */
    public static void qiDongWo(Context context, String wenzhangid, boolean shifoutupu) {
        Intent intent = new Intent(context, ZhiShiXiangQingActivity.class);
        intent.putExtra("id", wenzhangid);
        intent.putExtra("tupu", shifoutupu);
        context.startActivity(intent);
    }

    @Override
    public void ZZXQListener(View view, int position) {
        // Like callback from the adapter; guests only get a prompt.
        if (UserSessionManager.isLoggedIn()) {
            zanPost(UserSessionManager.getUserInfo().getUid(), position);
        } else {
            CeShiShuChu.tishi(this, "请先登录");
        }
    }

    @Override
    public void plListener(View view, String neirong) {
        // Submit callback from the comment dialog: posts the text, and on status 1 reloads the
        // comment section so the new comment appears.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("articleid", id);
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
                    CeShiShuChu.tishi(ZhiShiXiangQingActivity.this, jb.getString("msg"));
                    if (jb.getInt("status") == 1) {
                        pingLunPost();
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(ZhiShiXiangQingActivity.this);
            }
        });
    }

    //记录浏览历史
    private void addYueDuLiShiPost() {
        // Records a view of this article: the device key is always sent so guests are counted too,
        // uid only when logged in, and cont_type only for picture articles.
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn())
            map.put("uid", UserSessionManager.getUid());
        map.put("key", DeviceIDUtil.getUniqueId(getApplicationContext()));
        map.put("aid", id);
        if (tupu) {
            map.put("cont_type", 2);
        }
        OkHttpUtil.postSubmitForm(URLString.ADD_YUEDU_LISHI, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.ceshi(ZhiShiXiangQingActivity.this, jb.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(ZhiShiXiangQingActivity.this);
            }
        });
    }

    /**
     * Tracks whether the screen is in the background; the audio focus listener reads it.
     */
    private boolean isPause = false;

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter's web view is destroyed only if one was created, and the audio focus
        // listener is given up in the same step.
        if (adapter.webView != null) {
            adapter.webView.destroy();
            mAudioManager.abandonAudioFocus(audioFocusChangeListener);
        }
    }

    /**
     * Comment amount sent by pingLunPost; starts at 10 and grows by 10 with each scroll to the
     * bottom, and nothing here ever lowers it.
     */
    private int pagecount = 10;
    //音频焦点监听器
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only a permanent loss while paused asks for focus again; transient losses, and any
            // change while the screen is in front, are ignored.
            if (isPause && focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                //暂停状态且焦点完全丢失，重新获取音频焦点
                requestAudioFocus();
            }
        }
    };

    //获取音频焦点
    private void requestAudioFocus() {
        // Requests transient focus on the music stream with the same listener, so a later loss
        // reaches the handler above again.
        mAudioManager.requestAudioFocus(audioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }
}
