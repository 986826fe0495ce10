/*
 * Shows a paged feed of posts in a RecyclerView, with four tab filters chosen by the `type` value,
 * pull-to-refresh, load-more when scrolling stops at the bottom, and per-post like, follow,
 * comment and delete actions, each sent as a form post through OkHttpUtil. All of these share one
 * `items` list, which is also the adapter's data, plus the paging fields `nowpage`, `type` and
 * `isLoading`. Adapter and dialog callbacks record a target first (`positionP`, `posP`, `repid`,
 * `repname`, `SHANG_TIE`). The request methods read that target later, after a confirm dialog or
 * the comment dialog returns. Views are bound in onCreateView, but the adapter, list and loading
 * dialog only exist after onActivityCreated, so onResume and every request method depend on that
 * order.
 */
package com.ixnemex.yanghuadaquan.fragment_faxian;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.URLString;
import com.ixnemex.yanghuadaquan.entity.UnreadEntity;
import com.ixnemex.yanghuadaquan.fabu.FaQuanActivity;
import com.ixnemex.yanghuadaquan.fragment_dialog.HuaXianHomePingLunFragment;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.hc.base.util.DialogUtil;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import com.ixnemex.yanghuadaquan.gongjubao.OkHttpUtil;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;
import com.ixnemex.yanghuadaquan.zidingyi_view.RecyclerViewNoBugLinearLayoutManager;
import com.ixnemex.yanghuadaquan.zidingyi_view.WangLuoYiChang;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for the adapter's row actions, the network-error view's retry, the comment
 * view, the delete confirm dialog and the loading dialog's key events, so a single instance routes
 * all of them.
 */
public class FaXianFragment extends Fragment implements View.OnClickListener, FaXianAdapter.FaXianMainListListener,
        WangLuoYiChang.JiaZaiListener, FaXianPingLunView.pingLunListener, UtilDialog.ConfirmListener, DialogInterface.OnKeyListener {
    private static final int GEREN_JIANJIE = 101;
    /**
     * Its value 102 is the request code used when opening FaQuanActivity; onActivityResult matches
     * the literal 102, so changing this value alone would stop the reload after posting.
     */
    private static final int TOUXIANG_XIANGCE = 102;
    private static final int TOUXIANG_PAIZHAO = 103;
    private static final int TOUXIANG_CAIJIAN = 104;
    private static final int XIUGAI_NICHENG = 105;
    private static final int DIQU_GENGGAI = 106;
    /**
     * Four tabs, each made of a clickable container, a label whose colour marks the selected tab
     * and an underline image made visible only for the selected tab.
     */
    private LinearLayout ll_guanzhu, ll_tuijian, ll_zuixin, ll_my;
    private TextView faxian_zuixin, faxian_tuijian, faxian_guanzhu, faxian_my;
    private ImageView faxian_zuixin_line, faxian_tuijian_line, faxian_guanzhu_line, faxian_my_line;
    /**
     * Reloaded in onResume and in onHiddenChanged with a timestamp query string, so Glide fetches
     * a fresh copy instead of a cached one.
     */
    private CircleImageView faxian_my_touxiang;
    private View view;
    /**
     * Made visible whenever a load is attempted without a network; its retry callback is jiazai.
     */
    private WangLuoYiChang wangluoyichang;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipe;
    private ImageView fafafa;
    /**
     * Loading dialog shown during list loads and comment posts. It is created non-cancelable, so
     * only onKey's back-key handling or a finished request closes it.
     */
    public Dialog dialog;
    /**
     * Tapped twice within 800 ms, this view scrolls the list back to the first row.
     */
    private RelativeLayout daoding;
    /**
     * Time of the last tap on daoding that did not scroll; it starts at 0, so a first tap never
     * counts as a double tap.
     */
    private long mClickTime = 0;
    private RelativeLayout pingAll;//评论输入框的全部
    private TextView pingFasong;
    private EditText pingShuru;
    /**
     * Full-screen transparent popup holding the comment input; tapping its backdrop (pingAll)
     * dismisses it.
     */
    private PopupWindow pinglunWindow;
    private View pinglunView;
    /**
     * Set to 102 in the constructor, the same value as TOUXIANG_XIANGCE.
     */
    private final int FASHUOSHUO;
    /**
     * The adapter holds this same list, so every change here must be followed by a notify call.
     * After a fresh load, index 0 is a header item with type 1 and the posts follow it.
     */
    private List<FaXianItem> items;
    private FaXianAdapter adapter;
    /**
     * Comment dialog from the latest showPingKuang call; pingLunPost calls huifuchenggong on it
     * after a successful post.
     */
    private HuaXianHomePingLunFragment frag;
    /**
     * Tells onConfirmClick which delete to run. It is set just before each confirm dialog opens,
     * so the last dialog opened decides.
     */
    private boolean SHANG_TIE = false;//删帖（true）删评论（false）
    /**
     * Unread counts from getWeiDuPost, forwarded to the adapter on each response.
     */
    private UnreadEntity weidu;
    /**
     * Author name and id of the comment being replied to; both are null when the reply targets the
     * post itself, and pingLunPost then omits repid from the form.
     */
    private String repname;
    private String repid;
    /**
     * Index into items of the post being acted on. It is read after an asynchronous dialog, so
     * callers must set it before opening one.
     */
    private int positionP;
    /**
     * Index of the comment inside items.get(positionP).getComment(), used only for comment
     * deletion.
     */
    private int posP;


    public FaXianFragment() {
        FASHUOSHUO = 102;
    }

    /**
     * Zero-based page index sent to the server; it is reset to 0 on every fresh load and rolled
     * back by one when a load-more fails.
     */
    private int nowpage = 0;
    /**
     * Page size; together with nowpage the server returns posts nowpage*10 onward.
     */
    private int pagecount = 10;
    private int type = 2;
    /**
     * True while a list request is in flight, so the scroll listener does not request the next
     * page twice.
     */
    private boolean isLoading = false;

    /**
     * Only binds views and builds the comment popup; listeners that need the adapter or dialog are
     * attached later in onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fa_xian, container, false);
        ll_guanzhu = (LinearLayout) view.findViewById(R.id.ll_guanzhu);
        ll_tuijian = (LinearLayout) view.findViewById(R.id.ll_tuijian);
        ll_zuixin = (LinearLayout) view.findViewById(R.id.ll_zuixin);
        ll_my = (LinearLayout) view.findViewById(R.id.ll_my);
        faxian_zuixin = (TextView) view.findViewById(R.id.faxian_zuixin);
        faxian_tuijian = (TextView) view.findViewById(R.id.faxian_tuijian);
        faxian_guanzhu = (TextView) view.findViewById(R.id.faxian_guanzhu);
        faxian_my = (TextView) view.findViewById(R.id.faxian_my);
        faxian_zuixin_line = (ImageView) view.findViewById(R.id.faxian_zuixin_line);
        faxian_tuijian_line = (ImageView) view.findViewById(R.id.faxian_tuijian_line);
        faxian_guanzhu_line = (ImageView) view.findViewById(R.id.faxian_guanzhu_line);
        faxian_my_line = (ImageView) view.findViewById(R.id.faxian_my_line);
        faxian_my_touxiang = (CircleImageView) view.findViewById(R.id.faxian_my_touxiang);
        ll_zuixin.setOnClickListener(this);
        ll_tuijian.setOnClickListener(this);
        ll_guanzhu.setOnClickListener(this);
        ll_my.setOnClickListener(this);
        wangluoyichang = (WangLuoYiChang) view.findViewById(R.id.faxian_main_wangluoyichang);
        recyclerView = (RecyclerView) view.findViewById(R.id.faxian_main_recycler);
        swipe = (SwipeRefreshLayout) view.findViewById(R.id.faxian_mains_swipe);
        fafafa = (ImageView) view.findViewById(R.id.pengyouquan_fafafa);
        daoding = (RelativeLayout) view.findViewById(R.id.faxian_daoding);
        //评论的窗口
        pinglunView = inflater.inflate(R.layout.popupwindow_quan_pinglun, null, true);
        // The popup's views are looked up on pinglunView, not on the fragment layout, because they
        // live in the separate popup window.
        pingShuru = (EditText) pinglunView.findViewById(R.id.quan_pinglun_shuru);
        pingFasong = (TextView) pinglunView.findViewById(R.id.quan_pinglun_fasong);
        pingAll = (RelativeLayout) pinglunView.findViewById(R.id.quan_pinglun_alllll);
        // pinglunWindow is only assigned a few steps below, but a click cannot arrive before this
        // method returns, so the field is set by then.
        pingAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pinglunWindow.isShowing()) {
                    pinglunWindow.dismiss();
                }
            }
        });
        pinglunWindow = new PopupWindow(getContext());
        pinglunWindow.setContentView(pinglunView);
        pinglunWindow.setFocusable(true);
        pinglunWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pinglunWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A fully transparent background keeps the full-screen popup see-through, so only the
        // input box itself is visible over the feed.
        pinglunWindow.setBackgroundDrawable(new ColorDrawable(0));
        pinglunWindow.setOutsideTouchable(true);
        pinglunWindow.setTouchable(true);
        // Requests the soft keyboard and resizes the popup when it opens, so the input box is
        // pushed up above the keyboard instead of being covered.
        pinglunWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pinglunWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return view;
    }

    /**
     * Redraws all rows in case items changed while away, then, for a logged-in user, reloads the
     * avatar and the unread counts. adapter must already exist, which onActivityCreated
     * guarantees.
     */
    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
        if (UserSessionManager.isLoggedIn()) {
            Glide.with(getActivity())
                    .load(UserSessionManager.getUserInfo().getAvatar() + "?" + System.currentTimeMillis())
                    .placeholder(R.drawable.gerenzhongxin_login_touxiang)
                    .dontAnimate().into(faxian_my_touxiang);
            getWeiDuPost();
        }
    }

    /**
     * Static flag checked on visibility change; when set, the avatar and list are redrawn once and
     * the flag is cleared.
     */
    public static boolean CHANGED = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs on both hide and show, since `hidden` is not checked; only the flag decides.
        if (CHANGED) {
            Glide.with(getActivity())
                    .load(UserSessionManager.getUserInfo().getAvatar() + "?" + System.currentTimeMillis())
                    .placeholder(R.drawable.gerenzhongxin_login_touxiang)
                    .dontAnimate().into(faxian_my_touxiang);
            adapter.notifyDataSetChanged();
            CHANGED = false;
        }
    }

    /**
     * Whether Glide requests are currently running; startGlide uses it so pause and resume are
     * issued only on a real change.
     */
    private boolean mAlreadyStart = true;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog is created before any load is started below, because MainListPost calls
        // dialog.isShowing() and would fail on a null field.
        dialog = DialogUtil.createDialog(getContext());
        dialog.setCancelable(false);
        dialog.setOnKeyListener(this);
        fafafa.setOnClickListener(this);
        wangluoyichang.setListener(this);
        pingFasong.setOnClickListener(this);
        daoding.setOnClickListener(this);
        // items and adapter are created here, so any method that touches them works only after
        // this point in the lifecycle.
        items = new ArrayList<>();
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        adapter = new FaXianAdapter(getContext(), items, this, getActivity());
        adapter.setListListener(this);
        // Stable ids let the RecyclerView match rows across notifyDataSetChanged calls instead of
        // treating every row as new.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline, the refresh spinner is stopped by hand; otherwise it would spin
                // forever, since no request will arrive to clear it.
                if (NetworkUtil.isNetworkAvailable(getContext())) {
                    wangluoyichang.setVisibility(View.GONE);
                    qingQiuWangLuo();
                } else {
                    wangluoyichang.setVisibility(View.VISIBLE);
                    if (swipe.isRefreshing()) {
                        swipe.setRefreshing(false);
                    }
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when scrolling stops. For example, 11 rows (header plus 10 posts)
                // with last visible position 10 equals 11-1, so nowpage goes from 0 to 1 and page
                // 1 is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个显示的ItemPosition
                    int lastVisibleItem = manager.findLastVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    CeShiShuChu.ceshi(getContext(), lastVisibleItem + "到" + totalItemCount);
                    //判断是否滚动到底部，开始加载
                    if (!isLoading && (lastVisibleItem == (totalItemCount - 1))) {
                        //加载更多功能的代码
                        nowpage++;
                        MainListPost();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // First load when the view is ready; offline, only the error view is shown and the list
        // stays empty until a retry.
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            qingQiuWangLuo();
        } else {
            wangluoyichang.setVisibility(View.VISIBLE);
        }
        //不回收任何视图
        if (recyclerView.getRecycledViewPool() != null) {
            // The zero cap applies to view type 0 only, so rows of that type are created anew
            // instead of taken from the pool; other view types keep the default pool size.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        }
    }

    /**
     * Full reload: page 0, empty list (the header is re-added by MainListPost), a new request, and
     * for a logged-in user also fresh unread counts.
     */
    private void qingQiuWangLuo() {
        nowpage = 0;
        items.clear();
        adapter.notifyDataSetChanged();
        MainListPost();
        if (UserSessionManager.isLoggedIn()) {
            getWeiDuPost();
        }
    }

    /**
     * Sends uid (only when logged in), nowpage, pagecount, video=1 and type. The response, a JSON
     * array of posts, is appended to items, so the same method serves both fresh loads and
     * load-more.
     */
    private void MainListPost() {
        // The dialog is shown only if not already up, so overlapping calls do not stack dialogs.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        isLoading = true;
        final Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {//登录了才传个uid
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("nowpage", nowpage);
        map.put("pagecount", pagecount);
        map.put("video", 1);
        map.put("type", type);
        OkHttpUtil.postSubmitForm(URLString.FAXIAN_MAIN_LIST, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (swipe.isRefreshing()) {
                        swipe.setRefreshing(false);
                    }
                    CeShiShuChu.dayin("发现" + json);
                    // Parsed with a TypeToken because the response is a bare JSON array, not an
                    // object with a list field.
                    List<FaXianItem> items2 = gson.fromJson(json, new TypeToken<List<FaXianItem>>() {
                    }.getType());
                    // An empty list means a fresh load, so the header row is inserted first; it
                    // records the current type, so the header shows which tab produced the page.
                    if (items == null || items.size() == 0) {
                        FaXianItem itm = new FaXianItem();
                        itm.setType(1);
                        itm.setZhonglei(type);
                        items.add(itm);
                    }
                    // Drops new posts whose tid matches one of the last 10 rows. For example, with
                    // 21 rows (header plus 20 posts), indices 11 to 20 are compared against the
                    // new page. Lists of 10 rows or fewer skip the check.
                    if (items != null && items.size() > 10 && items2 != null && items2.size() > 0) {//禁止list重复
                        for (int i = items.size() - 10; i < items.size(); i++) {
                            String tid = items.get(i).getTid();
                            for (int j = 0; j < items2.size(); j++) {
                                if (tid.equals(items2.get(j).getTid())) {
                                    items2.remove(j);
                                }
                            }
                        }
                    }
                    // Appended after the header, so with a fresh load the posts start at index 1.
                    items.addAll(items2);
                    adapter.notifyDataSetChanged();
                    // Cleared last, so the scroll listener can ask for the next page only after
                    // this page is on screen.
                    isLoading = false;
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String url, String error) {
                System.out.println(error + "--------------------------------------------");
                CeShiShuChu.wangluo(getActivity());
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
                // Undoes the increment from the scroll listener, so the next scroll asks for the
                // same page again. For example, nowpage 3 becomes 2, while page 0 stays 0.
                if (nowpage > 0) {
                    nowpage--;
                }
                isLoading = false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The four tab cases each set the colours, the underline and the type, then reload from
        // page 0 via jiemianqiehuan. The two tabs checking isLoggedIn open the login dialog
        // instead and leave the current tab unchanged.
        switch (view.getId()) {
            case R.id.ll_zuixin:
                faxian_guanzhu_line.setVisibility(View.INVISIBLE);
                faxian_tuijian_line.setVisibility(View.INVISIBLE);
                faxian_my_line.setVisibility(View.INVISIBLE);
                faxian_zuixin_line.setVisibility(View.VISIBLE);
                faxian_zuixin.setTextColor(getResources().getColor(R.color.wenziok));
                faxian_tuijian.setTextColor(getResources().getColor(R.color.wenzino));
                faxian_guanzhu.setTextColor(getResources().getColor(R.color.wenzino));
                faxian_my.setTextColor(getResources().getColor(R.color.wenzino));
                //type:分类 2=最新, 1=推荐,3=关注,4=我的
                type = 2;
                // jiemianqiehuan sets type again from its argument, so the field and the request
                // always agree.
                jiemianqiehuan(2);
                break;
            case R.id.ll_tuijian:
                type = 1;
                faxian_guanzhu_line.setVisibility(View.INVISIBLE);
                faxian_tuijian_line.setVisibility(View.VISIBLE);
                faxian_my_line.setVisibility(View.INVISIBLE);
                faxian_zuixin_line.setVisibility(View.INVISIBLE);
                faxian_zuixin.setTextColor(getResources().getColor(R.color.wenzino));
                faxian_tuijian.setTextColor(getResources().getColor(R.color.wenziok));
                faxian_guanzhu.setTextColor(getResources().getColor(R.color.wenzino));
                faxian_my.setTextColor(getResources().getColor(R.color.wenzino));
                jiemianqiehuan(1);
                break;
            case R.id.ll_guanzhu:
                if (UserSessionManager.isLoggedIn()) {
                    type = 3;
                    faxian_guanzhu_line.setVisibility(View.VISIBLE);
                    faxian_tuijian_line.setVisibility(View.INVISIBLE);
                    faxian_my_line.setVisibility(View.INVISIBLE);
                    faxian_zuixin_line.setVisibility(View.INVISIBLE);
                    faxian_zuixin.setTextColor(getResources().getColor(R.color.wenzino));
                    faxian_tuijian.setTextColor(getResources().getColor(R.color.wenzino));
                    faxian_guanzhu.setTextColor(getResources().getColor(R.color.wenziok));
                    faxian_my.setTextColor(getResources().getColor(R.color.wenzino));
                    jiemianqiehuan(3);
                } else {
                    UtilDialog.login(getContext());
                }
                break;
            case R.id.ll_my:
                if (UserSessionManager.isLoggedIn()) {
                    type = 4;
                    faxian_guanzhu_line.setVisibility(View.INVISIBLE);
                    faxian_tuijian_line.setVisibility(View.INVISIBLE);
                    faxian_my_line.setVisibility(View.VISIBLE);
                    faxian_zuixin_line.setVisibility(View.INVISIBLE);
                    faxian_zuixin.setTextColor(getResources().getColor(R.color.wenzino));
                    faxian_tuijian.setTextColor(getResources().getColor(R.color.wenzino));
                    faxian_guanzhu.setTextColor(getResources().getColor(R.color.wenzino));
                    faxian_my.setTextColor(getResources().getColor(R.color.wenziok));
                    jiemianqiehuan(4);
                } else {
                    UtilDialog.login(getContext());
                }
                break;
            case R.id.quan_pinglun_fasong:
                // An empty input only shows a prompt.
                String nei = pingShuru.getText().toString();
                if (nei.isEmpty()) {
                    CeShiShuChu.tishi(getContext(), "请输入回复内容");
                }
                break;
            case R.id.faxian_daoding:
                //双击回到顶部
                if (System.currentTimeMillis() - mClickTime < 800) {
                    recyclerView.scrollToPosition(0);
                } else {
                    mClickTime = System.currentTimeMillis();
                }
                break;
            case R.id.pengyouquan_fafafa:
                if (UserSessionManager.isLoggedIn()) {
                    Intent intent = new Intent(getContext(), FaQuanActivity.class);
                    // Opens the composer with request code 102; when it returns RESULT_OK,
                    // onActivityResult reloads the feed from page 0 so the new post appears.
                    startActivityForResult(intent, TOUXIANG_XIANGCE);
                } else {
                    UtilDialog.login(getContext());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Takes the tab's type, resets paging and the list, then loads; onJieMianQieHuan performs the
     * same steps.
     */
    private void jiemianqiehuan(int type) {
        this.type = type;
        CeShiShuChu.ceshi(getContext(), type + "");
        nowpage = 0;
        items.clear();
        adapter.notifyDataSetChanged();
        MainListPost();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 102 with RESULT_OK reloads; other codes and cancelled results leave
        // the list unchanged. Unlike qingQiuWangLuo, it does not refresh unread counts.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 102:
                    nowpage = 0;
                    items.clear();
                    adapter.notifyDataSetChanged();
                    MainListPost();
                    break;
            }
        }
    }

    /**
     * 点击动态后显示评论框
     */
    public void showPingKuang() {
        // Opens the comment dialog with the current repname and repid and mode 1, using the
        // activity's platform FragmentManager. frag is kept so a later successful post can notify
        // it.
        if (UserSessionManager.isLoggedIn()) {
            FragmentManager manager = getActivity().getFragmentManager();
            frag = new HuaXianHomePingLunFragment(this, repname, repid, 1);
            frag.show(manager, "custom");
        } else {
            CeShiShuChu.dengLuTiShi();
        }
    }

    /**
     * 弹出评论框
     */
    public void liebiaoDiaoYong(int position, String repid) {
        // Sets repid and positionP but not repname, which keeps whatever value the previous call
        // left.
        this.repid = repid;
        positionP = position;
        CeShiShuChu.ceshi(getContext(), repid + ",,," + positionP);
        showPingKuang();
    }

    /**
     * 点击评论按钮
     */
    public void pingLunPost(String repid, String message) {
        // items.get(positionP) is read once here, and the row index itself is only used again to
        // notify the adapter after the response.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // Captured before the request, so the response updates this post even if positionP is
        // reassigned meanwhile.
        final FaXianItem item = items.get(positionP);
        Map<String, Object> map = new HashMap<>();
        map.put("tid", item.getTid());
        map.put("authorid", UserSessionManager.getUid());
        // A null repid leaves the key out, making the comment a direct reply to the post.
        if (repid != null) {
            map.put("repid", repid);
        }
        map.put("message", message);
        CeShiShuChu.dayin(map.toString() + ".......................................");
        OkHttpUtil.postSubmitForm(URLString.FAXIAN_PINGLUN, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(getActivity(), jb.getString("msg"));
                    // On status 1, the dialog is told the reply succeeded and the count is raised
                    // by one, for example from 4 to 5.
                    if (jb.getInt("status") == 1) {
                        frag.huifuchenggong();
                        item.setComment_count(item.getComment_count() + 1);
                    }
                    // The server sends the post's current comment list, which replaces the local
                    // one whatever the status; a missing field ends in the JSONException branch.
                    String pingpingping = jb.getString("comment");
                    List<FaXianPingLunItem> pings =
                            OkHttpUtil.gson.fromJson(pingpingping, new TypeToken<List<FaXianPingLunItem>>() {
                            }.getType());
                    // The existing list is refilled in place, so any holder of that list reference
                    // sees the new comments.
                    if (item.getComment() != null) {
                        item.getComment().clear();
                        item.getComment().addAll(pings);
                    } else {
                        item.setComment(pings);
                    }
                    // Passing a payload lets the adapter do a partial rebind of just this row
                    // instead of a full one.
                    adapter.notifyItemChanged(positionP, "123");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(getActivity());
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Toggles a like for the post at pos. Status 1 marks it liked and adds one, status 2 marks it
     * unliked and subtracts one, so a count of 7 becomes 8 and then returns to 7. The like list is
     * then replaced by the server's list.
     */
    private void zanPost(final int pos) {
        final FaXianItem item = items.get(pos);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("tid", item.getTid());
        OkHttpUtil.postSubmitForm(URLString.FAXIAN_ZAN_POST, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    if (jb.getInt("status") == 1) {
                        item.setLikestatus(1);
                        item.setLike_count(item.getLike_count() + 1);
                    } else if (jb.getInt("status") == 2) {
                        item.setLikestatus(0);
                        item.setLike_count(item.getLike_count() - 1);
                    }
                    String zanzanzan = jb.getString("likelist");
                    if (zanzanzan != null) {
                        List<FaXianZanItem> zans = OkHttpUtil.gson.fromJson(zanzanzan, new TypeToken
                                <List<FaXianZanItem>>() {
                        }.getType());
                        // An empty server list clears the local list, so the last unlike removes
                        // every name shown.
                        if (zans != null && zans.size() != 0) {
                            if (item.getLikelist() != null) {
                                item.getLikelist().clear();
                                item.getLikelist().addAll(zans);
                            } else {
                                item.setLikelist(zans);
                            }
                        } else {
                            item.getLikelist().clear();
                        }
                    } else {
                        item.getLikelist().clear();
                    }
                    // Row-only partial update with a payload, like pingLunPost.
                    adapter.notifyItemChanged(pos, "123");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(getActivity());
            }
        });
    }

    /**
     * Follows or unfollows the author of the post at pos; the server decides which from the
     * current state.
     */
    private void guanZhuPost(final int pos) {
        Map<String, Object> map = new HashMap<>();
        final String authorid = items.get(pos).getAuthorid();
        map.put("uid", UserSessionManager.getUid());
        map.put("fid", authorid);
        OkHttpUtil.postSubmitForm(URLString.GUANZHU_HAOYOU, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(getContext(), jb.getString("msg"));
                    // Every row by the same author is updated, not just the tapped one, because
                    // one author can have several posts in the feed; for that reason a full notify
                    // follows instead of a single-row one.
                    for (int i = 0; i < items.size(); i++) {
                        if (authorid.equals(items.get(i).getAuthorid())) {//是同一个authorid
                            // Status 1 sets isfollow to 1 and status 2 sets it to 2; any other
                            // status leaves the rows unchanged apart from the message shown.
                            if (jb.getInt("status") == 1) {//关注成功
                                items.get(i).setIsfollow(1);
                            } else if (jb.getInt("status") == 2) {//取消关注
                                items.get(i).setIsfollow(2);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(getActivity());
            }
        });
    }

    /**
     * Fetches unread counts for the logged-in user and hands the parsed entity to the adapter; it
     * is called only where isLoggedIn was checked first.
     */
    private void getWeiDuPost() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        OkHttpUtil.postSubmitForm(URLString.QUANBU_WEIDU, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                weidu = OkHttpUtil.gson.fromJson(json, UnreadEntity.class);
                adapter.setWeiDu(weidu);
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.ceshiWL(getActivity());
            }
        });
    }

    @Override
    public void onGuanZhuListener(int position) {
        if (UserSessionManager.isLoggedIn()) {
            // Records the row and sends the follow request.
            positionP = position;
            guanZhuPost(position);
        } else {
            UtilDialog.login(getContext());
        }
    }

    @Override
    public void onZanListener(int position) {
        if (UserSessionManager.isLoggedIn()) {//为真才能点赞
            zanPost(position);
        } else {
            UtilDialog.login(getContext());
        }
    }

    @Override
    public void onPingListener(int position) {
        if (UserSessionManager.isLoggedIn()) {//为真才能评论
            // A user under the MainActivity.JINYANZHONG flag only gets a notice; no dialog opens.
            if (MainActivity.JINYANZHONG) {
                CeShiShuChu.jinYanTiShi();
            } else {
                positionP = position;
                // Both reply fields are cleared, so the comment goes to the post itself, not to a
                // previous reply target.
                repid = null;
                repname = null;
                showPingKuang();
            }
        } else {
            UtilDialog.login(getContext());
        }
    }

    @Override
    public void onShanTieListener(int position) {
        CeShiShuChu.ceshi(getContext(), "删除，" + position);
        SHANG_TIE = true;
        positionP = position;
        UtilDialog.delDialog(getContext(), "提示", "确定要删除该说说吗?", "删除", this);
    }

    @Override
    public void onJieMianQieHuan(int type) {
        this.type = type;
        CeShiShuChu.ceshi(getContext(), type + "");
        nowpage = 0;
        items.clear();
        adapter.notifyDataSetChanged();
        MainListPost();
    }

    @Override
    public void jiazai() {
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            wangluoyichang.setVisibility(View.GONE);
            qingQiuWangLuo();
        } else {
            CeShiShuChu.tishi(getContext(), "网络异常");
        }
    }

    @Override
    public void dianjiPingLun(int position, int pos) {
        CeShiShuChu.ceshi(getContext(), "第" + position + "个说说，第" + pos + "个评论");
        if (UserSessionManager.isLoggedIn()) {
            positionP = position;
            repid = items.get(positionP).getComment().get(pos).getRid();
            repname = items.get(positionP).getComment().get(pos).getAuthor();
            repid = items.get(positionP).getComment().get(pos).getRid();
            showPingKuang();
        } else {
            UtilDialog.login(getContext());
        }

    }

    @Override
    public void changanPingLun(int position, int pos) {
        if (UserSessionManager.isLoggedIn()) {
            // Only comments with isdel == 1 open the delete dialog; a long press on any other
            // comment does nothing.
            if (items.get(position).getComment().get(pos).getIsdel() == 1) {
                positionP = position;
                posP = pos;
                SHANG_TIE = false;
                UtilDialog.delDialog(getContext(), "提示", "确定要删除该评论吗?", "删除", this);
            }
        } else {
            UtilDialog.login(getContext());
        }
    }

    @Override
    public void onConfirmClick() {
        // SHANG_TIE decides which delete runs, and positionP and posP, set with it, choose the
        // target.
        if (SHANG_TIE) {//删帖
            CeShiShuChu.ceshi(getContext(), "删除帖子");
            shanTieZiPost();
        } else {//删除评论
            CeShiShuChu.ceshi(getContext(), "删除评论");
            shangPingLunPost();
        }
    }

    /**
     * 删除帖子
     */
    private void shanTieZiPost() {
        // The post is captured before the request, and on success it is removed by object, not by
        // index, so a list that shifted while waiting still loses the right row.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        final FaXianItem item = items.get(positionP);
        map.put("tid", item.getTid());
        OkHttpUtil.postSubmitForm(URLString.FAXIAN_SHAN_TIE, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(getActivity(), jb.getString("msg"));
                    if (jb.getInt("status") == 1) {
                        // Removes the post chosen when the request was sent.
                        items.remove(item);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(getActivity());
            }
        });
    }

    /**
     * 删除评论
     */
    private void shangPingLunPost() {
        Map<String, Object> map = new HashMap<>();
        // Both the post and the comment are captured up front, so the response edits exactly the
        // pair the user confirmed.
        map.put("uid", UserSessionManager.getUid());
        final FaXianItem item = items.get(positionP);
        final FaXianPingLunItem comment = item.getComment().get(posP);
        map.put("pid", comment.getRid());
        OkHttpUtil.postSubmitForm(URLString.FAXIAN_SHAN_PINGLUN, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(getActivity(), jb.getString("msg"));
                    if (jb.getInt("status") == 1) {
                        item.getComment().remove(comment);
                        // The count is taken from the server's replies field instead of being
                        // lowered locally, so it matches the server after the delete.
                        item.setComment_count(jb.getInt("replies"));
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(getActivity());
            }
        });
    }

    /**
     * 响应下拉选框刷新
     */
    public void xuanXiangShuaXin(boolean xin) {
        // true switches to type 2 and reloads. false keeps the current type but first scrolls to
        // the top. Offline, either way shows the error view and stops the refresh spinner.
        if (xin) {
            type = 2;//最新
            if (NetworkUtil.isNetworkAvailable(getContext())) {
                wangluoyichang.setVisibility(View.GONE);
                qingQiuWangLuo();
            } else {
                wangluoyichang.setVisibility(View.VISIBLE);
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
            }
        } else {
            if (NetworkUtil.isNetworkAvailable(getContext())) {
                wangluoyichang.setVisibility(View.GONE);
                recyclerView.scrollToPosition(0);
                qingQiuWangLuo();
            } else {
                wangluoyichang.setVisibility(View.VISIBLE);
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
            }
        }
    }

    private void startGlide(boolean start) {
        // Acts only on a change of state. Starting from true, startGlide(false) pauses, a second
        // false does nothing, and true resumes and sets the flag back.
        if (mAlreadyStart) {
            if (!start) {
                mAlreadyStart = false;
                Glide.with(getContext()).pauseRequests();
            }
        } else {
            if (start) {
                mAlreadyStart = true;
                Glide.with(getContext()).resumeRequests();
            }
        }
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // The dialog is non-cancelable, so this is the only way for back to close it. isLoading is
        // cleared so a later scroll can ask for a page again; returning false lets the key event
        // continue to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                isLoading = false;
            }
        }
        return false;
    }
}
