/*
 * Shows one user's profile header and a paged, date-grouped list of that user's posts, plus
 * actions aimed at that user. onCreate binds the views and fires two form posts: getUserInfoPost
 * fills the header through setInfo, and getDongTaiPost appends each page to the shared items list
 * and hands the whole list to the adapter. Paging state lives in nowpage and type:
 * pull-to-refresh, tab switching and the static GENGXIN flag checked in onResume reset nowpage to
 * 0 and clear items before reloading, onLoadMore increments nowpage, and a failed page load steps
 * it back. Follow and private chat check login first, and each action's reply message is passed to
 * CeShiShuChu.tishi.
 */
package com.ixnemex.yanghuadaquan.fragment_gerenzhongxin;

import com.ixnemex.yanghuadaquan.mine.entity.MomentsTimeEntity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.URLString;
import com.ixnemex.yanghuadaquan.base.BaseLoadMoreHeaderAdapter;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.hc.base.util.DialogUtil;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import com.ixnemex.yanghuadaquan.gongjubao.OkHttpUtil;
import com.ixnemex.yanghuadaquan.gongjubao.SetBarColor;
import com.ixnemex.yanghuadaquan.login.YongHuXinXi;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.moment.DataActivity;
import com.ixnemex.yanghuadaquan.popupwindow_dialog.GeRenDongTaiMorePopupWindow;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;
import com.ixnemex.yanghuadaquan.tupianchakanqi.ChaKanTuPianPopupWindow;
import com.ixnemex.yanghuadaquan.mine.entity.SpeakTimeItemEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class GeRenDongTaiActivity extends SwipeBackActivity implements View.OnClickListener, GeRenDongTaiMorePopupWindow.JiaHeiListener, SwipeRefreshLayout.OnRefreshListener, BaseLoadMoreHeaderAdapter.OnLoadMoreListener {
    /**
     * When this is true at onResume, the header and the first page of the current tab are reloaded
     * from scratch, and the flag is then cleared; it starts false, so a fresh activity is not
     * reloaded twice.
     */
    public static boolean GENGXIN = false;
    private Toolbar mToolbar;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout srl_dt;
    private CircleImageView geren_dongtai_top_img;
    private TextView geren_dongtai_top_name, geren_dongtai_top_guanzhu, geren_dongtai_top_fensi, geren_dongtai_dengji, geren_dongtai_guanzhu_tv, geren_dongtai_top_diqu, tv_ziliao;
    private ImageView geren_shequ_line, geren_huaxian_line, geren_dongtai_xingbie, geren_dongtai_guanzhu_img, ziliao_fanhui;
    private LinearLayout geren_huaxian_ll, geren_shequ_ll, geren_dongtai_guanzhu_ll, geren_dongtai_bottom, wuneirong;
    private LinearLayout geren_dongtai_top_guanzhu_all, geren_dongtai_top_fensi_all, geren_dongtai_siliao_ll;
    /**
     * Id of the user whose profile is shown, read from the "uid" extra in onCreate; it is sent in
     * the profile, list, follow, blacklist and mute requests.
     */
    private String uid;
    private Dialog dialog;
    private GeRenDongTaiAdapter adapter;
    private List<MomentsTimeEntity> items;
    private GeRenDongTaiMorePopupWindow morePopupWindow;
    private AlertDialog alertDialog1;
    private List<SpeakTimeItemEntity> jinyanItems;
    private TextView tv;
    /**
     * Zero-based page index sent as "nowpage". onLoadMore increments it before requesting,
     * refresh, tab switch and GENGXIN reset it to 0, and a failed list request decrements it
     * again.
     */
    private int nowpage = 0;
    /**
     * List type sent with each page request: 1 for the first tab, 0 for the second, set by
     * HXSQListener. The initial 1 matches the first tab's underline.
     */
    private int type = 1;
    /**
     * Parsed profile reply; it stays null until getUserInfoPost succeeds. The avatar viewer, the
     * detail page and private chat read it, and chat does nothing while it is null.
     */
    private YongHuXinXi xinxi;
    /**
     * Follow state from the last profile reply, -1 before any reply arrives; 1, 2 and 3 mean
     * followed, not followed and mutual. guanZhu reads it to choose the icon after a successful
     * follow, but never changes it.
     */
    private int isfollow = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ge_ren_dong_tai_gai);
        SetBarColor.setStatusBarYanSe(GeRenDongTaiActivity.this, R.color.quan_top_ge);

        // One loading dialog, reused for every page request, is shown in getDongTaiPost and
        // dismissed in both of its callbacks.
        dialog = DialogUtil.createDialog(GeRenDongTaiActivity.this);

        uid = getIntent().getStringExtra("uid");
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        geren_dongtai_top_img = (CircleImageView) findViewById(R.id.geren_dongtai_top_img);
        geren_dongtai_top_name = (TextView) findViewById(R.id.geren_dongtai_top_name);
        geren_dongtai_top_guanzhu = (TextView) findViewById(R.id.geren_dongtai_top_guanzhu);
        geren_dongtai_top_fensi = (TextView) findViewById(R.id.geren_dongtai_top_fensi);
        geren_huaxian_ll = (LinearLayout) findViewById(R.id.geren_huaxian_ll);
        geren_shequ_ll = (LinearLayout) findViewById(R.id.geren_shequ_ll);
        geren_shequ_line = (ImageView) findViewById(R.id.geren_shequ_line);
        geren_huaxian_line = (ImageView) findViewById(R.id.geren_huaxian_line);
        geren_dongtai_xingbie = (ImageView) findViewById(R.id.geren_dongtai_xingbie);
        geren_dongtai_dengji = (TextView) findViewById(R.id.geren_dongtai_dengji);
        geren_dongtai_guanzhu_ll = (LinearLayout) findViewById(R.id.geren_dongtai_guanzhu_ll);
        geren_dongtai_siliao_ll = (LinearLayout) findViewById(R.id.geren_dongtai_siliao_ll);
        geren_dongtai_top_guanzhu_all = (LinearLayout) findViewById(R.id.geren_dongtai_top_guanzhu_all);
        geren_dongtai_top_fensi_all = (LinearLayout) findViewById(R.id.geren_dongtai_top_fensi_all);
        geren_dongtai_guanzhu_img = (ImageView) findViewById(R.id.geren_dongtai_guanzhu_img);
        geren_dongtai_guanzhu_tv = (TextView) findViewById(R.id.geren_dongtai_guanzhu_tv);
        geren_dongtai_bottom = (LinearLayout) findViewById(R.id.geren_dongtai_bottom);
        geren_dongtai_top_diqu = (TextView) findViewById(R.id.geren_dongtai_top_diqu);
        wuneirong = (LinearLayout) findViewById(R.id.wuneirong);
        // 下拉刷新
        srl_dt = (SwipeRefreshLayout) findViewById(R.id.srl_dt);
        // The activity itself receives pull-to-refresh through onRefresh.
        srl_dt.setOnRefreshListener(this);

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        final CollapsingToolbarLayout c = (CollapsingToolbarLayout) findViewById(R.id.collapsing);
        tv_ziliao = (TextView) findViewById(R.id.tv_ziliao);
        ziliao_fanhui = (ImageView) findViewById(R.id.ziliao_fanhui);
        tv = (TextView) findViewById(R.id.tv_h);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and grows negative as it
                // collapses, so c.getHeight() + verticalOffset is the part still visible. Example:
                // with a 56px toolbar and a 300px collapsing layout, offset 0 leaves 300 > 112 and
                // the title stays hidden; offset -200 leaves 100 ≤ 112 and the title appears.
                if (mToolbar.getHeight() * 2 >= c.getHeight() + verticalOffset) {
                    tv.setVisibility(View.VISIBLE);
                } else {
                    tv.setVisibility(View.GONE);
                }
            }
        });
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("");
        ziliao_fanhui.setOnClickListener(this);
        tv_ziliao.setOnClickListener(this);
        geren_huaxian_ll.setOnClickListener(this);
        geren_shequ_ll.setOnClickListener(this);
        geren_dongtai_siliao_ll.setOnClickListener(this);
        geren_dongtai_guanzhu_ll.setOnClickListener(this);
        geren_dongtai_top_guanzhu_all.setOnClickListener(this);
        geren_dongtai_top_fensi_all.setOnClickListener(this);
        geren_dongtai_top_img.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.geren_dongtai_recycler);
        items = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The adapter handles load-more at the list end and calls back into onLoadMore, registered
        // just below.
        adapter = new GeRenDongTaiAdapter(this, recyclerView, R.layout.dongtai_listitem_home_main);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        // The "more" popup reports its blacklist and mute choices back through OnJiaHeiListener
        // and onJinYanListener.
        morePopupWindow = new GeRenDongTaiMorePopupWindow(this, null, uid);
        morePopupWindow.setListener(this);
        // The two requests are started one after the other. Only the list request shows the
        // loading dialog, so the header may fill in before or after the list.
        getUserInfoPost();
        getDongTaiPost();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (GENGXIN) {
            // The page index and list are reset before reloading; otherwise the first page would
            // be appended after the pages already shown.
            nowpage = 0;
            items.clear();
            getUserInfoPost();
            getDongTaiPost();
            GENGXIN = false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.geren_dongtai_top_img:
                // The viewer gets the avatar only when the profile has loaded and has a non-empty
                // avatar; otherwise it gets an empty list with start index 0.
                List<String> imgs=new ArrayList<>();
                if(xinxi!=null&&xinxi.getAvatar()!=null&&!xinxi.getAvatar().isEmpty()){
                    imgs.add(xinxi.getAvatar());
                }
                ChaKanTuPianPopupWindow pop=new ChaKanTuPianPopupWindow(GeRenDongTaiActivity.this,imgs,0,GeRenDongTaiActivity.this);
                // From API 21 the popup's private layout-in-screen flag is switched on by
                // reflection so it can cover the whole screen. If the field is absent or
                // inaccessible, the exception is printed and the popup is shown without it.
                if (Build.VERSION.SDK_INT >= 21) {
                    Field mf;
                    try {
                        mf = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                        mf.setAccessible(true);
                        mf.set(pop, true);

                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                // geren_huaxian_ll serves only as the anchor view that supplies the window; with
                // CENTER and zero offsets the viewer is centred on screen.
                pop.showAtLocation(geren_huaxian_ll, Gravity.CENTER, 0, 0);
                break;
            case R.id.geren_dongtai_top_guanzhu_all:
                if (UserSessionManager.isLoggedIn()) {
                    // The following-count block passes 1 and the fans-count block passes 2, each
                    // with the shown user's id.
                    FenSiActivity.QiDongWo(GeRenDongTaiActivity.this, 1,uid);
                } else {
                    //跳出登录对话框
                    UtilDialog.login(GeRenDongTaiActivity.this);
                }
                break;
            case R.id.geren_dongtai_top_fensi_all:
                if (UserSessionManager.isLoggedIn()) {
                    FenSiActivity.QiDongWo(GeRenDongTaiActivity.this, 2,uid);
                } else {
                    //跳出登录对话框
                    UtilDialog.login(GeRenDongTaiActivity.this);
                }
                break;
            case R.id.ziliao_fanhui:
                onBackPressed();
                break;
            case R.id.tv_ziliao:
                Intent intent = new Intent(GeRenDongTaiActivity.this, DataActivity.class);
                Bundle bundle=new Bundle();
                // If the profile has not loaded yet, null is put under "data".
                bundle.putSerializable("data",xinxi);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.geren_huaxian_ll:
                // The underline moves to the tapped tab before its list is reloaded. Tapping the
                // tab that is already active still clears and reloads it.
                geren_huaxian_line.setVisibility(View.VISIBLE);
                geren_shequ_line.setVisibility(View.INVISIBLE);
                HXSQListener(1);
                break;
            case R.id.geren_shequ_ll:
                geren_huaxian_line.setVisibility(View.INVISIBLE);
                geren_shequ_line.setVisibility(View.VISIBLE);
                HXSQListener(2);
                break;
            case R.id.geren_dongtai_guanzhu_ll:
                if (UserSessionManager.isLoggedIn()) {
                    guanZhu();
                } else {
                    //跳出登录对话框
                    UtilDialog.login(GeRenDongTaiActivity.this);
                }
                break;
            case R.id.geren_dongtai_siliao_ll:
                if (UserSessionManager.isLoggedIn()) {
                    // Without a loaded profile there is no id or name for the chat, so the tap is
                    // ignored.
                    if (xinxi == null) {
                        break;
                    }
                    // A null avatar gives a null portrait Uri.
                    UserInfo userInfo = new UserInfo(xinxi.getUid(), xinxi.getUsername(), xinxi.getAvatar() == null ? null : Uri.parse(xinxi.getAvatar()));
                    //刷新用户缓存数据
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                    // This registers a provider that answers only this user's id with this user's
                    // info, and replaces any provider registered before.
                    setUserInfo(userInfo);
                    //跳转到融云单聊界面
                    RongIM.getInstance().startPrivateChat(this, xinxi.getUid(), xinxi.getUsername());
                } else {
                    //跳出登录对话框
                    UtilDialog.login(GeRenDongTaiActivity.this);
                }
                break;
        }
    }

    private void setUserInfo(final UserInfo userInfo) {
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                // A null id or any other user's id gets null back.
                if (userId != null && userId.equals(userInfo.getUserId())) {
                    return userInfo;
                }
                return null;
            }
        }, true);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfoPost() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        // The viewer's own id is sent as "aid" only when logged in; a guest request carries only
        // "uid".
        if (UserSessionManager.isLoggedIn())
            map.put("aid", UserSessionManager.getUid());
        OkHttpUtil.postSubmitForm(URLString.GEREN_XINXI, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                //解析json
                try {
                    // setInfo runs inside the same try, so an exception while filling the header
                    // is also caught and printed, leaving the later fields as they were.
                    xinxi = OkHttpUtil.gson.fromJson(json, YongHuXinXi.class);
                    setInfo(xinxi);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                // On failure only the network message is shown; xinxi and the header keep their
                // previous values.
                CeShiShuChu.wangluo(GeRenDongTaiActivity.this);
            }
        });
    }

    /**
     * 显示用户信息
     *
     * @param xinxi
     */
    private void setInfo(YongHuXinXi xinxi) {
        if (xinxi != null) {
            tv.setText(xinxi.getUsername());
            // The current time is appended as a query string, so each load uses a new URL and
            // Glide fetches the avatar again instead of reusing an earlier cached image.
            Glide.with(GeRenDongTaiActivity.this).load(xinxi.getAvatar() + "?" + System.currentTimeMillis()).placeholder(R.drawable.gerenzhongxin_login_touxiang).dontAnimate().into(geren_dongtai_top_img);
            geren_dongtai_top_name.setText(xinxi.getUsername());
            // Counts are concatenated to "" so TextView.setText gets a string; passing an int
            // would make it look up a string resource with that id.
            geren_dongtai_top_guanzhu.setText("" + xinxi.getGz_count());
            geren_dongtai_top_fensi.setText("" + xinxi.getFs_count());
            int gender = xinxi.getGender();//性别，1=男，2=女
            // Gender 0 hides the icon. Any value other than 0, 1 or 2 leaves the icon as it was.
            if (gender == 0) {
                geren_dongtai_xingbie.setVisibility(View.GONE);
            } else if (gender == 1) {
                geren_dongtai_xingbie.setVisibility(View.VISIBLE);
                Glide.with(GeRenDongTaiActivity.this).load(R.drawable.man).into(geren_dongtai_xingbie);
            } else if (gender == 2) {
                geren_dongtai_xingbie.setVisibility(View.VISIBLE);
                Glide.with(GeRenDongTaiActivity.this).load(R.drawable.woman).into(geren_dongtai_xingbie);
            }
            // Stored for guanZhu. Any value outside 1 to 3 leaves the follow button's icon and
            // text unchanged.
            isfollow = xinxi.getIsfollow();
            if (isfollow == 1) {
                Glide.with(GeRenDongTaiActivity.this).load(R.drawable.yiguanzhu).into(geren_dongtai_guanzhu_img);
                geren_dongtai_guanzhu_tv.setText("已关注");
            } else if (isfollow == 2) {
                Glide.with(GeRenDongTaiActivity.this).load(R.drawable.tianjiaguanzhu).into(geren_dongtai_guanzhu_img);
                geren_dongtai_guanzhu_tv.setText("未关注");
            } else if (isfollow == 3) {
                Glide.with(GeRenDongTaiActivity.this).load(R.drawable.huguan).into(geren_dongtai_guanzhu_img);
                geren_dongtai_guanzhu_tv.setText("互相关注");
            }
            //判断是否自己，是自己则隐藏底部工具条
            if (UserSessionManager.isLoggedIn() && xinxi.getUid().equals(UserSessionManager.getUid())) {
                geren_dongtai_bottom.setVisibility(View.GONE);
            } else {
                geren_dongtai_bottom.setVisibility(View.VISIBLE);
            }
            geren_dongtai_dengji.setText(xinxi.getGrouptitle());
            // Province and city are joined with no separator.
            geren_dongtai_top_diqu.setText(xinxi.getResideprovince() + xinxi.getResidecity());
        }

    }

    public void getDongTaiPost() {
        // The blocking dialog appears for every page load, including refresh and load-more.
        dialog.show();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);//用户id
        map.put("type", type);//列表类型
        // The page size of 10 matches the "fewer than 10 posts" end-of-list test further down.
        map.put("pagecount", 10);
        map.put("nowpage", nowpage);
        OkHttpUtil.postSubmitForm(URLString.FABU_TIZI_FAXIAN_LIEBIAO, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                // The spinner is stopped for every reply, whichever path started the load.
                if (srl_dt.isRefreshing()) {
                    srl_dt.setRefreshing(false);
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Clears the loading flag that onLoadMore set.
                adapter.setLoading(false);
                // The reply is a JSON array of day groups, each holding its posts in getList. A
                // null result skips the merge, and the empty-state check below still runs.
                List<MomentsTimeEntity> items2 = OkHttpUtil.gson.fromJson(json, new TypeToken<List<MomentsTimeEntity>>() {
                }.getType());
                if (items2 != null) {
                    items.addAll(items2);
                    /**
                     * 处理头部显示时间逻辑：
                     * 第一条总显示月日；月日变更时显示月日；
                     * 与上一条年份不一致时显示年月日
                     */
                    if (items != null && items.size() > 0) {
                        // The flags are recomputed across the whole accumulated list, so the first
                        // group of a new page is compared with the last group of the previous one.
                        // Flags are only ever set to true. Example with (Y,M,D) groups (A,5,3),
                        // (A,5,3), (A,5,1), (B,12,31): the first shows month-day, the second
                        // nothing, the third month-day, and the fourth year plus month-day.
                        for (int i = 0; i < items.size(); i++) {
                            items.get(0).setShowMD(true);
                            if (i + 1 < items.size()) {
                                //日期不一样
                                if (!(items.get(i).getM().equals(items.get(i + 1).getM()) && items.get(i).getD().equals(items.get(i + 1).getD()))) {
                                    items.get(i + 1).setShowMD(true);
                                }
                                if (!items.get(i).getY().equals(items.get(i + 1).getY())) {
                                    items.get(i + 1).setShowY(true);
                                    items.get(i + 1).setShowMD(true);
                                }
                            }
                        }
                    }
                    // a counts posts, not groups, in the new page only. Example: groups of 4, 3
                    // and 2 posts give 9 < 10, so there are no more pages; groups of 4, 4 and 2
                    // give 10, so another page may be requested. An empty next page gives 0 and
                    // ends paging.
                    int a = 0;
                    for (int i = 0; i < items2.size(); i++) {
                        a += items2.get(i).getList().size();
                    }
                    if (a < 10) {
                        adapter.setHasMore(false);
                    } else {
                        adapter.setHasMore(true);
                    }
                    // The whole accumulated list is handed over each time, not just the new page.
                    adapter.setDatas(items);
                }

                // With nothing loaded, the empty-state view replaces the refresh layout, which
                // also removes pull-to-refresh until a later load returns items.
                if (items.size() == 0) {
                    wuneirong.setVisibility(View.VISIBLE);
                    srl_dt.setVisibility(View.GONE);
                } else {
                    srl_dt.setVisibility(View.VISIBLE);
                    wuneirong.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String url, String error) {
                // On failure nowpage is rolled back, so a failed load-more asks for that page again
                // on the next attempt.
                if (nowpage > 0) {
                    nowpage--;
                }
                // The list and its flags are left as they were, so earlier pages stay visible.
                CeShiShuChu.wangluo(GeRenDongTaiActivity.this);
                adapter.setLoading(false);
                if (srl_dt.isRefreshing()) {
                    srl_dt.setRefreshing(false);
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Entry point for other screens: it puts the target user's id in the "uid" extra that onCreate
     * reads.
     */
    public static void qiDongWo(Context context, String uid) {
        Intent intent = new Intent(context, GeRenDongTaiActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    /**
     * 操作关注用户
     * isfollow：1已关注 2未关注 3互相关注
     */
    public void guanZhu() {
        Map<String, Object> map = new HashMap<String, Object>();
        // "uid" is the logged-in viewer and "fid" the shown user; the caller has already checked
        // login.
        map.put("uid", UserSessionManager.getUid());
        map.put("fid", uid);
        OkHttpUtil.postSubmitForm(URLString.GUANZHU_HAOYOU, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    // The server's msg is shown for every status before the status is checked. A
                    // missing status throws a JSONException, which is caught and printed.
                    CeShiShuChu.tishi(GeRenDongTaiActivity.this, jb.optString("msg"));
                    if (1 == jb.getInt("status")) {
                        // Status 1 means followed. The mutual icon appears only if the last
                        // profile reply already said mutual; otherwise the plain followed icon is
                        // shown.
                        if (isfollow == 3) {
                            Glide.with(GeRenDongTaiActivity.this).load(R.drawable.huguan).into(geren_dongtai_guanzhu_img);
                            geren_dongtai_guanzhu_tv.setText("互相关注");
                        } else {
                            Glide.with(GeRenDongTaiActivity.this).load(R.drawable.yiguanzhu).into(geren_dongtai_guanzhu_img);
                            geren_dongtai_guanzhu_tv.setText("已关注");
                        }
                    } else if (2 == jb.getInt("status")) {
                        Glide.with(GeRenDongTaiActivity.this).load(R.drawable.tianjiaguanzhu).into(geren_dongtai_guanzhu_img);
                        geren_dongtai_guanzhu_tv.setText("未关注");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(GeRenDongTaiActivity.this);
            }
        });
    }

    /**
     * 花线与社区切换点击事件回调
     *
     * @param type
     */
    public void HXSQListener(int type) {
        // Only 1 and 2 are handled; any other value leaves the type and list untouched.
        switch (type) {
            case 1:
                this.type = 1;
                nowpage = 0;
                items.clear();
                getDongTaiPost();
                break;
            case 2:
                // The second tab sends list type 0, not 2.
                this.type = 0;
                nowpage = 0;
                items.clear();
                getDongTaiPost();
                break;
        }
    }

    @Override
    public void OnJiaHeiListener() {
        // Blacklisting needs a login; the mute path below starts its request without this check.
        if (UserSessionManager.isLoggedIn()) {
            jiaHeiPost();
        } else {
            //跳出登录对话框
            UtilDialog.login(GeRenDongTaiActivity.this);
        }
    }

    @Override
    public void onJinYanListener() {
        getJinYanTimePost();
    }

    /**
     * 加入黑名单
     */
    private void jiaHeiPost() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", UserSessionManager.getUid());
        // The viewer is sent as "uid" and the shown user as "black_uid".
        map.put("black_uid", uid);
        OkHttpUtil.postSubmitForm(URLString.JIARU_HEIMINGDAN, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(GeRenDongTaiActivity.this, jb.optString("msg"));
                    jb.getInt("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(GeRenDongTaiActivity.this);
            }
        });
    }

    /**
     * 获取禁言时间
     */
    private void getJinYanTimePost() {
        final Gson gson = new Gson();
        Map<String, Object> map = new HashMap<String, Object>();
        // The request carries an empty parameter map; the reply is the list of mute-length
        // options.
        OkHttpUtil.postSubmitForm(URLString.JINYAN_SHIJIAN, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                jinyanItems = gson.fromJson(json, new TypeToken<List<SpeakTimeItemEntity>>() {
                }.getType());
                // The choice dialog is built only after the options arrive, so each tap on mute
                // makes a fresh request.
                showJinYanTime();
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(GeRenDongTaiActivity.this);
            }
        });
    }

    private void showJinYanTime() {
        // The labels array grows by one slot per option, so values[i] lines up with
        // jinyanItems.get(i). The clicked position then maps straight back to that option's key,
        // and an empty option list gives a dialog with a title and no rows.
        String[] values = new String[0];
        for (int i = 0; i < jinyanItems.size(); i++) {
            values = Arrays.copyOf(values, values.length + 1);
            values[i] = jinyanItems.get(i).getValue();
        }
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(GeRenDongTaiActivity.this);
        alertBuilder.setTitle("请选择禁言天数");
        alertBuilder.setItems(values, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The chosen option's key is sent as the mute type.
                setJinYanPost(jinyanItems.get(i).getKey());
                alertDialog1.dismiss();// 让dialog消失
            }
        });
        alertDialog1 = alertBuilder.create();
        alertDialog1.show();
    }

    /**
     * 设置禁言时长
     *
     * @param speaktype
     */
    private void setJinYanPost(int speaktype) {
        Map<String, Object> map = new HashMap<String, Object>();
        // Unlike follow and blacklist, "uid" here is the shown user, the one being muted, not the
        // viewer.
        map.put("uid", uid);
        map.put("speaktype", speaktype);
        OkHttpUtil.postSubmitForm(URLString.JINYAN_SHEZHI, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(GeRenDongTaiActivity.this, jb.optString("msg"));
                    jb.getInt("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(GeRenDongTaiActivity.this);
            }
        });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The list is cleared only when a network is available; offline, the spinner is stopped,
        // the message is shown and the current posts stay on screen.
        if (NetworkUtil.isNetworkAvailable(GeRenDongTaiActivity.this)) {
            nowpage = 0;
            items.clear();
            getDongTaiPost();
        } else {
            if (srl_dt.isRefreshing()) {
                srl_dt.setRefreshing(false);
            }
            CeShiShuChu.tishi(GeRenDongTaiActivity.this, "请检查网络");
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Nothing is requested once a short page has turned hasMore off. nowpage is advanced
        // before the request, and getDongTaiPost's failure path steps it back.
        if (adapter.getHasMore()) {
            nowpage++;
            adapter.setLoading(true);
            getDongTaiPost();
        }
    }
}
