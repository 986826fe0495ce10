/*
 * Shows one post from the discovery section: a header with the author, text, images or video,
 * follow state and counts, above a paged list that switches between the post's comments and its
 * likes. onCreate reads the post id from the Intent, builds the header, then asks for the post
 * details and the first comment page. The details fill item, and xianShiTouBu draws item into the
 * header and the bottom like icon. Follow, like, comment and delete replies change item and call
 * xianShiTouBu again. The items list feeds the adapter, and nowpage and PING_ZAN decide which page
 * of which list loads next.
 */
package com.ixnemex.yanghuadaquan.fragment_faxian;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.URLString;
import com.ixnemex.yanghuadaquan.flower.VideoPlayActivity;
import com.ixnemex.yanghuadaquan.fragment_dialog.HuaXianXiangQingPingLunFragment;
import com.ixnemex.yanghuadaquan.fragment_gerenzhongxin.GeRenDongTaiActivity;
import com.ixnemex.yanghuadaquan.fragment_shequ.SheQuXiangQingAdapter;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.hc.base.util.DialogUtil;
import com.ixnemex.yanghuadaquan.gongjubao.OkHttpUtil;
import com.ixnemex.yanghuadaquan.gongjubao.SetBarColor;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;
import com.ixnemex.yanghuadaquan.tupianchakanqi.ChaKanTuPianPopupWindow;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现评论详情
 */
public class FaXianXiangQingActivity extends Activity implements View.OnClickListener,
        FaXianXiangQingAdapter.FaXianXiangQingListener {
    /**
     * Bottom-bar back, like and share buttons; zan's icon is also switched by xianShiTouBu to show
     * the current like state.
     */
    private ImageView fanhui, zan, fen;
    private RecyclerView recyclerView;
    private RecyclerView topTuPian;
    private FaXianXiangQingAdapter adapter;
    private List<FaXianPingLunItem> items;
    private TextView shuo, shanchuTv;
    /**
     * repid and repname are the comment being replied to, set by FaXianHuiFuListener and passed
     * into the comment dialog; tid is the post id from the Intent and is sent by most requests
     * here.
     */
    private String repid, repname, tid;
    /**
     * The comment dialog most recently shown by showPingKuang; pingLunPost calls huifuchenggong on
     * it after a comment is accepted.
     */
    private HuaXianXiangQingPingLunFragment frag;
    private View topView;
    private CircleImageView topTouXiang;
    private TextView topMingZi, topDengJi, topGuanZhu, topNeiRong, topPingTv, topZanTv;
    private RelativeLayout danAll;
    private ImageView danImg, danBo, topPingIv, topZanIv;
    private LinearLayout topPingAll, topZanAll;
    /**
     * Loading dialog, shown only while a comment page is loading.
     */
    private Dialog proressDialo;
    /**
     * Post details parsed from the server; null until topXinXiPost gets a reply, so every method
     * that reads it must wait for that reply or check for null.
     */
    private FaXianItem item;
    /**
     * 1 selects the likes list; this value decides which request the scroll-to-end paging sends.
     */
    private int PING_ZAN = 0;//0是评论
    private boolean PING = true;
    /**
     * Zero-based page index sent with list requests. Paging raises it before a request, and a
     * failed request lowers it again.
     */
    private int nowpage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_xian_details);
        SetBarColor.setStatusBar(this);
        // Every request on this screen depends on this id; it is read once here and never changed.
        tid = getIntent().getStringExtra("tid");
        proressDialo = DialogUtil.createDialog(this);
        fanhui = (ImageView) findViewById(R.id.faxian_xiangqing_fanhui);
        recyclerView = (RecyclerView) findViewById(R.id.faxian_xiangqing_recycler);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        shuo = (TextView) findViewById(R.id.faxian_xiangqing_shuo);
        zan = (ImageView) findViewById(R.id.faxian_xiangqing_zan);
        fen = (ImageView) findViewById(R.id.faxian_xiangqing_fen);
        fanhui.setOnClickListener(this);
        zan.setOnClickListener(this);
        shuo.setOnClickListener(this);
        fen.setOnClickListener(this);
        items = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The adapter is given the same list object, so later addAll, clear and remove calls on
        // items take effect once notifyDataSetChanged runs.
        adapter = new FaXianXiangQingAdapter(this, items);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        // Paging: when the list comes to rest with its last row fully shown, the next page of the
        // current tab is fetched.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Checking only at SCROLL_STATE_IDLE sends one request per scroll gesture instead
                // of one per scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // The count comes from the adapter through the layout manager. For example,
                    // with 21 rows and row 20 fully visible, 20 == 21 - 1, so the next page loads.
                    if (lastVisibleItem == totalItemCount - 1) {
                        // The page is raised before the request is sent; the failure handlers
                        // lower it again so that the same page is asked for next time.
                        nowpage++;
                        if (PING_ZAN == 0) {
                            getPingLunPost();
                        } else {
                            getZanListPost();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // A long press on a comment row offers deletion; postion is used directly as an index into
        // items.
        adapter.setOnLongItemClickListener(new SheQuXiangQingAdapter.OnLongItemClickListener() {
            @Override
            public void onLongItemClick(View view, final int postion) {
                if (UserSessionManager.isLoggedIn()) {//已经登陆
                    // Only the logged-in author of the comment gets the dialog; a long press on
                    // anyone else's row does nothing.
                    if (UserSessionManager.getUid().equals(items.get(postion).getAuthorid())) {//是自己的
                        // 创建ADialog
                        AlertDialog.Builder builder = new AlertDialog.Builder(FaXianXiangQingActivity.this);
                        builder.setTitle("提示")
                                .setMessage("确定要删除该评论吗？")
                                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // The position was captured when the row was pressed, and
                                        // shangPingLunPost uses it both for the request and for
                                        // removing the row.
                                        shangPingLunPost(postion);
                                    }
                                })
                                .setNegativeButton("取消", null);
                        // 显示对话框
                        builder.create().show();
                    }
                }
            }
        });
        // The header views must exist before any reply arrives, because xianShiTouBu writes into
        // them.
        setTopView();
        // Details and the first page of comments are requested at the same time, and either may
        // arrive first. pingLunPost, guanZhuPost and zanPost return early until item has arrived;
        // the header clicks rely on it.
        topXinXiPost();
        getPingLunPost();
    }

    private void setTopView() {
        // The header is inflated against the RecyclerView for its layout params but not attached
        // to it; the adapter shows it through setHeaderView.
        topView = LayoutInflater.from(this).inflate(R.layout.faxian_xiangqing_top, recyclerView, false);
        topTouXiang = (CircleImageView) topView.findViewById(R.id.fxxp_top_touxiang);
        topMingZi = (TextView) topView.findViewById(R.id.fxxp_top_name);
        topDengJi = (TextView) topView.findViewById(R.id.fxxp_top_dengji);
        topGuanZhu = (TextView) topView.findViewById(R.id.fxxp_top_guanzhu);
        topNeiRong = (TextView) topView.findViewById(R.id.fxxp_top_neirong);
        topTuPian = (RecyclerView) topView.findViewById(R.id.fxxp_top_tupian);
        danAll = (RelativeLayout) topView.findViewById(R.id.fxxp_top_dan_all);
        danImg = (ImageView) topView.findViewById(R.id.fxxp_top_dan_img);
        danBo = (ImageView) topView.findViewById(R.id.fxxp_top_dan_bo);
        topPingAll = (LinearLayout) topView.findViewById(R.id.fxxp_top_pinglun_all);
        topPingTv = (TextView) topView.findViewById(R.id.fxxp_top_pinglun_text);
        topPingIv = (ImageView) topView.findViewById(R.id.fxxp_top_pinglun_img);
        topZanAll = (LinearLayout) topView.findViewById(R.id.fxxp_top_zan_all);
        topZanTv = (TextView) topView.findViewById(R.id.fxxp_top_zan_text);
        topZanIv = (ImageView) topView.findViewById(R.id.fxxp_top_zan_img);
        shanchuTv = (TextView) topView.findViewById(R.id.fxxp_top_shanchu);
        // Clicks on the header's tab switches, follow and delete buttons go to the same onClick
        // switch as the bottom bar.
        topZanAll.setOnClickListener(this);
        topPingAll.setOnClickListener(this);
        topGuanZhu.setOnClickListener(this);
        shanchuTv.setOnClickListener(this);
        adapter.setHeaderView(topView);
    }

    /**
     * Draws item into the header and the bottom like icon. It needs a non-null item, and it is
     * called again after each change to item so the whole header is redrawn from that one object.
     */
    private void xianShiTouBu() {
        Glide.with(this).load(item.getAvatar()).into(topTouXiang);
        topMingZi.setText(item.getAuthor());
        topNeiRong.setText(item.getMessage());
        topDengJi.setText(item.getGrouptitle());
        topPingTv.setText("评论 " + item.getComment_count());
        topZanTv.setText("赞 " + item.getLike_count());
        final List<String> imgItems = item.getImgthumb();
        // The layout is chosen by thumbnail count: none hides both image areas, one uses the
        // single large image, and two or more use the grid.
        if (imgItems == null || imgItems.size() == 0) {//没有图片
            topTuPian.setVisibility(View.GONE);
            danAll.setVisibility(View.GONE);
        } else if (imgItems.size() == 1) {//1个图片
            danAll.setVisibility(View.VISIBLE);
            topTuPian.setVisibility(View.GONE);
            Glide.with(this).load(imgItems.get(0)).into(danImg);
            // Attachment 1 marks a video post, so a play badge covers the single thumbnail.
            if (item.getAttachment() == 1) {//视频
                danBo.setVisibility(View.VISIBLE);
            } else {
                danBo.setVisibility(View.GONE);
            }
            // The listener reads the item field when it is clicked, so it uses the latest details
            // and not the ones that were current when it was set.
            danImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getAttachment() == 1) {//视频
                        Intent intent = new Intent(FaXianXiangQingActivity.this, VideoPlayActivity.class);
                        intent.putExtra("data", item.getVideourl());
                        // The video cover passed on is the first thumbnail, the same image shown
                        // in the header.
                        intent.putExtra("data2", item.getImgthumb().get(0));//视频封面
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } else {
                        // The viewer gets the full-size list from getImg and not the thumbnails,
                        // and opens at index 0.
                        ChaKanTuPianPopupWindow pop = new ChaKanTuPianPopupWindow(FaXianXiangQingActivity.this,
                                item.getImg(), 0, FaXianXiangQingActivity.this);
                        // On API 21 and above the popup's private mLayoutInScreen field is set by
                        // reflection so that the viewer covers the whole screen. If the field
                        // cannot be found or set, the error is printed and the popup is shown
                        // without it.
                        if (Build.VERSION.SDK_INT >= 21) {//android21以上，让PopWindow布局在整个屏幕内
                            try {
                                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                                mLayoutInScreen.setAccessible(true);
                                mLayoutInScreen.set(pop, true);
                            } catch (NoSuchFieldException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                        pop.showAtLocation(danAll, Gravity.CENTER, 0, 0);
                    }
                }
            });
        } else {//多个图片
            topTuPian.setVisibility(View.VISIBLE);
            danAll.setVisibility(View.GONE);
            // Three columns, so for example 5 thumbnails fill one full row and a second row of 2.
            GridLayoutManager manager = new GridLayoutManager(FaXianXiangQingActivity.this, 3);
            topTuPian.setLayoutManager(manager);
            // This local adapter hides the field of the same name; it serves only the thumbnail
            // grid.
            FaXianImgAdapter adapter = new FaXianImgAdapter(FaXianXiangQingActivity.this, imgItems,
                    item.getImg(), FaXianXiangQingActivity.this);
            topTuPian.setAdapter(adapter);
        }
        topTuPian.setFocusableInTouchMode(false);
        // Status 1 or 3 counts as followed, and any other value shows the follow button.
        // guanZhuPost itself only ever writes 1 or 2.
        if (item.getIsfollow() == 1 || item.getIsfollow() == 3) {//已关注
            topGuanZhu.setText("已关注");
            topGuanZhu.setTextColor(getResources().getColor(R.color.fensi_guanzhu_ok));
            topGuanZhu.setBackgroundResource(R.drawable.fensi_guanzhu_anniu_ok);
        } else {//未关注
            topGuanZhu.setText("关注");
            topGuanZhu.setTextColor(getResources().getColor(R.color.pure_light));
            topGuanZhu.setBackgroundResource(R.drawable.shequ_guanzhu_no);
        }
        // The delete-post button is shown only when the logged-in user is the post's author; in
        // every other case it is hidden.
        if (UserSessionManager.isLoggedIn()) {
            if (UserSessionManager.getUid().equals(item.getAuthorid())) {//是本人的
                shanchuTv.setVisibility(View.VISIBLE);
            } else {
                shanchuTv.setVisibility(View.GONE);
            }
        } else {
            shanchuTv.setVisibility(View.GONE);
        }
        // Likestatus 1 shows the filled icon on the bottom bar; any other value shows the empty
        // one.
        if (item.getLikestatus() == 1) {
            zan.setImageResource(R.drawable.shequ_zand_ok);
        } else {
            zan.setImageResource(R.drawable.shequ_zand_no);
        }
    }


    /**
     * 获取动态详情的Post请求
     */
    public void topXinXiPost() {
        // uid is added only for a logged-in user; an anonymous request carries tid alone.
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {//已经登陆,传入uid
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("tid", tid);
        OkHttpUtil.postSubmitForm(URLString.DONGTAI_XIANGQING, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {

            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                // The whole item is replaced by the parsed reply, and the header is redrawn from
                // it.
                item = OkHttpUtil.gson.fromJson(json, FaXianItem.class);
                xianShiTouBu();
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(FaXianXiangQingActivity.this);
            }
        });
    }

    /**
     * 获取评论
     */
    private void getPingLunPost() {
        // The loading dialog is dismissed on both success and failure. On failure, the network
        // notice from wangluo is shown as well.
        proressDialo.show();
        // Asks for page nowpage of the comments; the rows that come back are added below the rows
        // already loaded.
        Map<String, Object> map = new HashMap<>();
        map.put("tid", tid);
        map.put("nowpage", nowpage);
        CeShiShuChu.dayin("xxxxXXXXXXXXXX" + map.toString());
        OkHttpUtil.postSubmitForm(URLString.FAXIAN_PINGLUN_LIEBIAO, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {

            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin("dddddd" + json);
                // Type 102 tags each row as a comment for the adapter; the likes list tags its
                // rows 103 instead.
                List<FaXianPingLunItem> items2 = OkHttpUtil.gson.fromJson(json, new TypeToken<List<FaXianPingLunItem>>() {
                }.getType());
                for (int i = 0; i < items2.size(); i++) {
                    items2.get(i).setType(102);
                }
                // Rows are appended, so to start over a caller must clear items and set nowpage to
                // 0 first, as the tab switches and pingLunPost do.
                items.addAll(items2);
                adapter.notifyDataSetChanged();
                if (proressDialo.isShowing()) {
                    proressDialo.dismiss();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                if (proressDialo.isShowing()) {
                    proressDialo.dismiss();
                }
                // The guard keeps the page from going below zero. For example, if page 2 fails,
                // nowpage goes back to 1, and the next scroll to the end asks for page 2 again.
                if (nowpage > 0) {
                    nowpage--;
                }
                CeShiShuChu.wangluo(FaXianXiangQingActivity.this);
            }
        });
    }

    /**
     * 获取赞列表
     */
    private void getZanListPost() {
        // Same paging as getPingLunPost but for the likes list, and without the loading dialog.
        Map<String, Object> map = new HashMap<>();
        map.put("tid", tid);
        map.put("nowpage", nowpage);
        CeShiShuChu.dayin(map.toString());
        OkHttpUtil.postSubmitForm(URLString.FAXIAN_ZAN_LIEBIAO, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {

            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                List<FaXianPingLunItem> items2 = OkHttpUtil.gson.fromJson(json, new TypeToken<List<FaXianPingLunItem>>() {
                }.getType());
                for (int i = 0; i < items2.size(); i++) {
                    items2.get(i).setType(103);
                }
                items.addAll(items2);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String url, String error) {
                if (nowpage > 0) {
                    nowpage--;
                }
                CeShiShuChu.wangluo(FaXianXiangQingActivity.this);
            }
        });
    }


    /**
     * 显示PING评论框
     */
    public void showPingKuang() {
        // A new dialog is created on each call with the current reply target; repid null means the
        // comment goes to the post itself.
        if (UserSessionManager.isLoggedIn()) {
            FragmentManager manager = getFragmentManager();
            frag = new HuaXianXiangQingPingLunFragment(this, repname, repid);
            frag.show(manager, "custom");
        } else {
            CeShiShuChu.dengLuTiShi();
        }
    }

    /**
     * 评论的Post请求
     */
    public void pingLunPost(String repid, String message) {
        // The request needs item's tid, so nothing is sent until the details have arrived.
        if (item == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("tid", item.getTid());
        map.put("authorid", UserSessionManager.getUid());
        // With no reply target the repid key is left out of the form completely.
        if (repid != null) {
            map.put("repid", repid);
        }
        map.put("message", message);
        CeShiShuChu.dayin(map.toString() + ".......................................");
        OkHttpUtil.postSubmitForm(URLString.FAXIAN_PINGLUN, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {

            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(FaXianXiangQingActivity.this, jb.getString("msg"));
                    // On status 1 the dialog is told of the success, the comment count goes up by
                    // one locally, the header is redrawn, and the comment list reloads from page
                    // 0. The server's msg is shown whatever the status.
                    if (jb.getInt("status") == 1) {
                        frag.huifuchenggong();
                        item.setComment_count(item.getComment_count()+1);
                        xianShiTouBu();
                        items.clear();
                        nowpage = 0;
                        getPingLunPost();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(FaXianXiangQingActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks from both the bottom bar and the header view, set up in onCreate and
        // setTopView.
        switch (v.getId()) {
            case R.id.faxian_xiangqing_fanhui://返回
                onBackPressed();
                break;
            case R.id.faxian_xiangqing_shuo://说说
                if (UserSessionManager.isLoggedIn()) {
                    // Clears any reply target left over from an earlier reply, so that this
                    // comment goes to the post itself.
                    repid = null;
                    showPingKuang();
                } else {
                    UtilDialog.login(this);
                }
                break;
            case R.id.faxian_xiangqing_zan://赞
                if (UserSessionManager.isLoggedIn()) {//已经登陆
                    zanPost();
                } else {
                    UtilDialog.login(this);
                }
                break;
            case R.id.faxian_xiangqing_fen://分享
                // Only passes a text to CeShiShuChu.ceshi; no sharing is done here.
                CeShiShuChu.ceshi(this, "分享");
                break;
            case R.id.fxxp_top_guanzhu://关注
                if (UserSessionManager.isLoggedIn()) {
                    guanZhuPost();
                } else {
                    UtilDialog.login(this);
                }
                break;
            // No login check is made here; xianShiTouBu shows this button only to the post's
            // logged-in author.
            case R.id.fxxp_top_shanchu:
                // 创建ADialog
                AlertDialog.Builder builder = new AlertDialog.Builder(FaXianXiangQingActivity.this);
                builder.setTitle("提示")
                        .setMessage("确定要删除该帖子吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                shanTieZiPost();
                            }
                        })
                        .setNegativeButton("取消", null);
                // 显示对话框
                builder.create().show();
                break;
            case R.id.fxxp_top_pinglun_all://评论
                // Switching tabs sets the mode that paging reads, moves the indicator and text
                // colours, then empties the list and loads page 0 of the chosen list.
                PING_ZAN = 0;
                topZanIv.setVisibility(View.INVISIBLE);
                topPingIv.setVisibility(View.VISIBLE);
                topZanTv.setTextColor(getResources().getColor(R.color.fensi_guanzhu_ok));
                topPingTv.setTextColor(getResources().getColor(R.color.standard_topbar_selector));
                items.clear();
                nowpage = 0;
                getPingLunPost();
                break;
            case R.id.fxxp_top_zan_all://赞列表
                // Same steps as the comment tab, but for the likes list.
                PING_ZAN = 1;
                topPingIv.setVisibility(View.INVISIBLE);
                topZanIv.setVisibility(View.VISIBLE);
                topPingTv.setTextColor(getResources().getColor(R.color.fensi_guanzhu_ok));
                topZanTv.setTextColor(getResources().getColor(R.color.standard_topbar_selector));
                items.clear();
                nowpage = 0;
                getZanListPost();
                break;
        }
    }

    /**
     * 关注
     */
    private void guanZhuPost() {
        // Follows or unfollows the post's author; status 1 means now followed and 2 means not
        // followed.
        if (item == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("fid", item.getAuthorid());
        OkHttpUtil.postSubmitForm(URLString.GUANZHU_HAOYOU, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {

            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(FaXianXiangQingActivity.this, jb.getString("msg"));
                    // Any other status leaves isfollow as it was, but the header is still redrawn.
                    if (jb.getInt("status") == 1) {//已经关注
                        item.setIsfollow(1);
                    } else if (jb.getInt("status") == 2) {//未关注
                        item.setIsfollow(2);
                    }
                    xianShiTouBu();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(FaXianXiangQingActivity.this);
            }
        });
    }

    /**
     * 赞
     */
    private void zanPost() {
        // The server toggles the like. Status 1 means liked, so the count goes up; status 2 means
        // unliked, so it goes down. For example, a count of 7 with status 1 becomes 8 and the
        // filled icon is shown.
        if (item == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        // This uses the tid field from the Intent and not item's tid.
        map.put("tid", tid);
        OkHttpUtil.postSubmitForm(URLString.FAXIAN_ZAN_POST, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {

            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    if (jb.getInt("status") == 1) {//已经赞
                        item.setLikestatus(1);
                        item.setLike_count(item.getLike_count() + 1);
                    } else if (jb.getInt("status") == 2) {//未赞
                        item.setLikestatus(0);
                        item.setLike_count(item.getLike_count() - 1);
                    }
                    xianShiTouBu();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(FaXianXiangQingActivity.this);
            }
        });
    }

    @Override
    public void FaXianHuiFuListener(View view, int position) {
        if (UserSessionManager.isLoggedIn()) {
            repid = items.get(position).getPid();
            repname = items.get(position).getAuthor();
            showPingKuang();
        } else {
            UtilDialog.login(this);
        }
    }

    private void shanTieZiPost() {
        // Deletes the whole post; it is reached only through the confirmation dialog in onClick.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("tid", tid);
        OkHttpUtil.postSubmitForm(URLString.FAXIAN_SHAN_TIE, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {

            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(FaXianXiangQingActivity.this, jb.getString("msg"));
                    if (jb.getInt("status") == 1) {
                        // After the post is deleted, RESULT_OK and the static flag tell the
                        // calling screens to refresh before this screen closes.
                        setResult(Activity.RESULT_OK);
                        GeRenDongTaiActivity.GENGXIN = true;
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(FaXianXiangQingActivity.this);
            }
        });
    }

    /**
     * 删除评论的Post请求
     */
    private void shangPingLunPost(final int pos) {
        // The pid is read from items at pos when the request is built, so pos must still point at
        // the pressed row.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("pid", items.get(pos).getPid());
        OkHttpUtil.postSubmitForm(URLString.FAXIAN_SHAN_PINGLUN, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {

            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(FaXianXiangQingActivity.this, jb.getString("msg"));
                    if (jb.getInt("status") == 1) {
                        // The deleted comment is dropped from the list by the position captured
                        // when the long-press dialog opened, so the list must not be reloaded or
                        // reordered between that press and this reply.
                        // The server sends back the new total of replies, and that total replaces
                        // the local count instead of subtracting one locally.
                        int replies = jb.getInt("replies");
                        if (item != null) {
                            item.setComment_count(replies);
                        }
                        items.get(pos).setRecommend_add(replies+"");
                        items.remove(pos);
                        topPingTv.setText("评论 " + replies);
                    }
                    // The adapter is refreshed for every parsed reply, including those where
                    // status is not 1.
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(FaXianXiangQingActivity.this);
            }
        });
    }

}
