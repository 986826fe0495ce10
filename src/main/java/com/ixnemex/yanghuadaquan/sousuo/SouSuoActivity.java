/*
 * Runs a search screen: suggested terms load into a two-column grid first, then a typed keyword
 * feeds one of four paged result lists, picked by the ka1 to ka4 tabs. Entering a tab hides the
 * other containers, clears that list, zeroes page, nowpage and addFlag, and posts a form request;
 * the callback appends parsed rows and sets addFlag when a full page came back. Scrolling to the
 * last row while addFlag holds advances page (jieguo, yonghu) or nowpage (shequ, huaxian) and
 * fetches again, and a failure rolls the counter back. Huaxian rows also support follow, like,
 * comment and delete, with positionP, posP, repid, repname and SHANG_TIE carrying the chosen row
 * from click to dialog or callback.
 */
package com.ixnemex.yanghuadaquan.sousuo;

import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.MyApplication;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.URLString;
import com.ixnemex.yanghuadaquan.bankuai_zhishi.ZhiShiHomeListAdapter;
import com.ixnemex.yanghuadaquan.knowledge.entity.KnowledgeListEntity;
import com.ixnemex.yanghuadaquan.bankuai_zhishi_xiangqing.ZhiShiXiangQingActivity;
import com.ixnemex.yanghuadaquan.fragment_dialog.HuaXianHomePingLunFragment;
import com.ixnemex.yanghuadaquan.fragment_faxian.FaXianAdapter;
import com.ixnemex.yanghuadaquan.fragment_faxian.FaXianItem;
import com.ixnemex.yanghuadaquan.fragment_faxian.FaXianPingLunItem;
import com.ixnemex.yanghuadaquan.fragment_faxian.FaXianPingLunView;
import com.ixnemex.yanghuadaquan.fragment_faxian.FaXianZanItem;
import com.ixnemex.yanghuadaquan.fragment_gerenzhongxin.FenSiAdapter;
import com.ixnemex.yanghuadaquan.fragment_gerenzhongxin.FenSiItem;
import com.ixnemex.yanghuadaquan.fragment_shequ.SheQuAdapter;
import com.ixnemex.yanghuadaquan.fragment_shequ.SheQuItem;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.hc.base.util.DialogUtil;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import com.ixnemex.yanghuadaquan.gongjubao.OkHttpUtil;
import com.ixnemex.yanghuadaquan.gongjubao.SetBarColor;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;
import com.ixnemex.yanghuadaquan.zidingyi_view.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the listener interfaces of its adapters, the comment view and UtilDialog, so their
 * callbacks arrive as methods on this activity and act on the lists it owns.
 */
public class SouSuoActivity extends SwipeBackActivity implements View.OnClickListener, FenSiAdapter.GuanZhuListener
        , SheQuAdapter.SheQuClickListener, FaXianAdapter.FaXianMainListListener, FaXianPingLunView.pingLunListener
        , UtilDialog.ConfirmListener
{

    /**
     * Shows the suggested terms loaded by morenPost; souSuoPost hides it when the first result
     * page arrives.
     */
    private RecyclerView recyclerView;
    private SouSuoAdapter adapter;
    /**
     * Backs both adapter and the span lookup in onCreate, so the lookup reads the same rows the
     * grid draws.
     */
    private ArrayList<SouSuoItem> items;
    private EditText shuru;
    private ImageView qingchu, back;
    private TextView sousuo;
    private ListView jieguo;
    /**
     * Rows of the jieguo ListView; each page from souSuoPost is appended, and a new search or a
     * pull-to-refresh clears it first.
     */
    private ArrayList<KnowledgeListEntity> jiegouItems;
    private ZhiShiHomeListAdapter jieguoAdapter;
    private Dialog dialog;
    /**
     * Holds the result tabs and lists; it becomes visible only in souSuoPost's response.
     */
    private LinearLayout jieguoAll, ka1, ka2, ka3, ka4;
    private TextView ka1Text, ka2Text, ka3Text, ka4Text;
    /**
     * The term that every paging and refresh request reuses. It is set when a search starts, so
     * editing the box without searching does not change what later pages or refreshes fetch.
     */
    private String keyword;
    /**
     * Page index sent by souSuoPost and yonghuPost alike; every tab switch and refresh sets it
     * back to 0.
     */
    private int page = 0;//知识联想搜索页数
    /**
     * Sent only by huaxianPost; shequPost sends a literal 10, and both responses treat 10 rows as
     * a full page.
     */
    private int pagecount = 10;//发现搜索到数目
    /**
     * Page index sent by shequPost and huaxianPost; onActivityResult also resets it before
     * reloading the shequ list.
     */
    private int nowpage = 0;//社区和发现搜索页数

    private RecyclerView shequRecycler, yonghuRecycler, huaxianRecycler;
    private List<SheQuItem> shequItems;
    private SheQuAdapter shequAdapter;
    private RecyclerViewNoBugLinearLayoutManager shequManager;
    private LinearLayoutManager yonghuManager;
    private RecyclerViewNoBugLinearLayoutManager huaxianManager;
    private FenSiAdapter yonghuAdapter;
    private List<FenSiItem> yonghuItems;
    private String ci;
    private Window window;
    /**
     * The comment dialog last opened by showPingKuang. pingLunPost calls huifuchenggong on it
     * after a successful post, so a comment is expected to be posted only after showPingKuang has
     * assigned it.
     */
    private HuaXianHomePingLunFragment frag;
    private FaXianAdapter huaxianAdapter;
    private List<FaXianItem> huaxianItems;
    private SwipeRefreshLayout baike_jiegou_swipe, baike_shequ_swipe, baike_yonghu_swipe, baike_huaxian_swipe;
    /**
     * One empty-state view shared by all four tabs; each response or offline refresh decides
     * whether it shows.
     */
    private LinearLayout ll_wuneirong;

    /**
     * Index of the comment inside row positionP's comment list, set by changanPingLun and used by
     * shangPingLunPost.
     */
    private int posP;
    /**
     * Index into huaxianItems saved when an action starts, so the later confirm dialog or network
     * response knows which row to act on.
     */
    private int positionP;
    /**
     * Id of the comment being replied to; null means the comment targets the post itself.
     * onPingListener clears it so an earlier reply target does not carry over into a new comment.
     */
    private String repid;
    /**
     * Author name of the reply target, set together with repid in dianjiPingLun and cleared with
     * it in onPingListener.
     */
    private String repname;
    /**
     * Chooses what onConfirmClick deletes: true deletes the post at positionP, false deletes the
     * comment at positionP/posP. Each dialog sets it right before it is shown.
     */
    private boolean SHANG_TIE = false;
    /**
     * True only when the last response filled a page (15 rows for jieguo, 10 for the others).
     * Every search start sets it false, so scrolling during the first load cannot request page 1
     * early.
     */
    private boolean addFlag = false;
    /**
     * Binds views, wires each list to its adapter and layout manager, registers listeners, then
     * asks morenPost for suggested terms. The grid's items list is created after addListener,
     * which works because the listeners read fields only when they fire.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sou_suo);
        SetBarColor.setStatusBar(this);
        // One loading dialog shared by the four search requests and pingLunPost; each callback
        // dismisses it only when it is still showing.
        dialog = DialogUtil.createDialog(this);

        back = (ImageView) findViewById(R.id.sousuo_back);
        shuru = (EditText) findViewById(R.id.sousuo_shuru);
        qingchu = (ImageView) findViewById(R.id.sousuo_qingchu);
        sousuo = (TextView) findViewById(R.id.sousuo_sousuo);
        recyclerView = (RecyclerView) findViewById(R.id.sousuo_recycler);
        jieguo = (ListView) findViewById(R.id.sousuo_jiegou);
        jieguoAll = (LinearLayout) findViewById(R.id.sousuo_jieguo_all);
        ka1 = (LinearLayout) findViewById(R.id.sousuo_jieguo_ka1);
        ka2 = (LinearLayout) findViewById(R.id.sousuo_jieguo_ka2);
        ka3 = (LinearLayout) findViewById(R.id.sousuo_jieguo_ka3);
        ka4 = (LinearLayout) findViewById(R.id.sousuo_jieguo_ka4);
        ka1Text = (TextView) findViewById(R.id.sousuo_jieguo_ka1text);
        ka2Text = (TextView) findViewById(R.id.sousuo_jieguo_ka2text);
        ka3Text = (TextView) findViewById(R.id.sousuo_jieguo_ka3text);
        ka4Text = (TextView) findViewById(R.id.sousuo_jieguo_ka4text);
        ll_wuneirong = (LinearLayout) findViewById(R.id.ll_wuneirong);

        baike_jiegou_swipe = (SwipeRefreshLayout) findViewById(R.id.baike_jiegou_swipe);
        baike_shequ_swipe = (SwipeRefreshLayout) findViewById(R.id.baike_shequ_swipe);
        baike_yonghu_swipe = (SwipeRefreshLayout) findViewById(R.id.baike_yonghu_swipe);
        baike_huaxian_swipe = (SwipeRefreshLayout) findViewById(R.id.baike_huaxian_swipe);

        yonghuRecycler = (RecyclerView) findViewById(R.id.sousuo_jieguo_yonghu);
        yonghuItems = new ArrayList<>();
        yonghuManager = new LinearLayoutManager(this);
        yonghuRecycler.setLayoutManager(yonghuManager);
        yonghuAdapter = new FenSiAdapter(this, yonghuItems);
        yonghuRecycler.setAdapter(yonghuAdapter);
        // Routes follow clicks from the yonghu rows to guanzhuLis.
        yonghuAdapter.setListener(this);

        shequRecycler = (RecyclerView) findViewById(R.id.sousuo_jieguo_shequ);
        shequItems = new ArrayList<>();
        shequManager = new RecyclerViewNoBugLinearLayoutManager(this);
        shequRecycler.setLayoutManager(shequManager);
        shequAdapter = new SheQuAdapter(this, shequItems);
        shequRecycler.setAdapter(shequAdapter);
        // Routes the click callbacks of the shequ rows to this activity.
        shequAdapter.setClickListene(this);

        huaxianRecycler = (RecyclerView) findViewById(R.id.sousuo_jieguo_huaxian);
        huaxianItems = new ArrayList<>();
        huaxianManager = new RecyclerViewNoBugLinearLayoutManager(this);
        huaxianRecycler.setLayoutManager(huaxianManager);
        huaxianAdapter = new FaXianAdapter(this, huaxianItems, this, this);
        huaxianRecycler.setAdapter(huaxianAdapter);
        // The activity is given to the adapter in its constructor and again through
        // setListListener, so actions on huaxian rows and their comments arrive at the callbacks
        // further below.
        huaxianAdapter.setListListener(this);

        addListener();

        items = new ArrayList<>();
        // Two-column grid: getSpanSize gives REMEN rows one span, so two sit side by side, and
        // GUANLIAN rows the whole span count of 2, so each fills a row. For example REMEN, REMEN,
        // GUANLIAN lays out as two cells and then one full-width cell.
        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = items.get(position).getType();
                if (type == SouSuoItem.REMEN) {
                    return 1;
                } else if (type == SouSuoItem.GUANLIAN) {
                    return manager.getSpanCount();
                }
                return 0;
            }
        });
        recyclerView.setLayoutManager(manager);
        adapter = new SouSuoAdapter(this, items);
        recyclerView.setAdapter(adapter);

        jiegouItems = new ArrayList<>();
        jieguoAdapter = new ZhiShiHomeListAdapter(this, jiegouItems);
        jieguo.setAdapter(jieguoAdapter);

        // Suggestions are fetched once, when the screen is created.
        morenPost();
    }

    /**
     * 添加监听
     */
    private void addListener() {
        // Hooks every click, editor, scroll, refresh and item listener. The scroll listeners
        // implement paging: each waits for the scroll to go idle, checks that the last row is
        // visible, and only then, if addFlag allows, advances its counter and fetches.
        back.setOnClickListener(this);
        qingchu.setOnClickListener(this);
        sousuo.setOnClickListener(this);
        ka1.setOnClickListener(this);
        ka2.setOnClickListener(this);
        ka3.setOnClickListener(this);
        ka4.setOnClickListener(this);
        shuru.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action starts a jieguo search just like the search button;
                // returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    sousuoStart();
                }
                return false;
            }
        });
        //ListView滑动监听事件
        jieguo.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only when idle with the last row visible: with 15 rows, a
                // getLastVisiblePosition() of 14 equals getCount()-1, so page goes from 0 to 1 and
                // souSuoPost fetches the next page.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        //当滚动到底部，可刷新状态时执行刷新
                        if (view.getLastVisiblePosition() == view.getCount() - 1) {
                            if (addFlag) {
                                page++;
                                souSuoPost(keyword);
                            }
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:       //触屏滚动
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:           //手指抛动，屏幕自动滚动
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        shequRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Uses >= where the other two lists use ==; with no rows
                    // findLastVisibleItemPosition gives -1 and getItemCount 0, which meet both
                    // tests, but an empty page leaves addFlag false so nothing is fetched.
                    int lastVisibleItem = shequManager.findLastVisibleItemPosition();
                    int totalItemCount = shequManager.getItemCount();
                    CeShiShuChu.ceshi(SouSuoActivity.this, lastVisibleItem + "到" + totalItemCount);
                    if (lastVisibleItem >= (totalItemCount - 1)) {
                        if (addFlag) {
                            nowpage++;
                            shequPost();
                        }
                    }
                }
            }
        });

        yonghuRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = yonghuManager.findLastVisibleItemPosition();
                    int totalItemCount = yonghuManager.getItemCount();
                    CeShiShuChu.ceshi(SouSuoActivity.this, lastVisibleItem + "到" + totalItemCount);
                    // Advances page, the same counter souSuoPost uses; every tab switch resets it
                    // to 0 first.
                    if (lastVisibleItem == (totalItemCount - 1)) {
                        if (addFlag) {
                            page++;
                            yonghuPost();
                        }
                    }
                }
            }
        });

        huaxianRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = huaxianManager.findLastVisibleItemPosition();
                    int totalItemCount = huaxianManager.getItemCount();
                    CeShiShuChu.ceshi(SouSuoActivity.this, lastVisibleItem + "到" + totalItemCount);
                    // Advances nowpage, the counter shared with the shequ list.
                    if (lastVisibleItem == (totalItemCount - 1)) {
                        if (addFlag) {
                            nowpage++;
                            huaxianPost();
                        }
                    }
                }
            }
        });


        baike_huaxian_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh works the same in all four lists: with a network it clears that
                // list, zeroes both counters and refetches page 0 for the saved keyword; offline
                // it shows the empty-state view and stops the spinner, leaving the current rows in
                // place.
                if (NetworkUtil.isNetworkAvailable(MyApplication.getContext())) {
                    ll_wuneirong.setVisibility(View.GONE);
                    huaxianItems.clear();
                    page = 0;
                    nowpage = 0;
                    huaxianPost();
                } else {
                    ll_wuneirong.setVisibility(View.VISIBLE);
                    if (baike_huaxian_swipe.isRefreshing()) {
                        baike_huaxian_swipe.setRefreshing(false);
                    }
                }
            }
        });


        baike_jiegou_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // addFlag is not touched here; souSuoPost's response sets it again from the new
                // first page.
                if (NetworkUtil.isNetworkAvailable(MyApplication.getContext())) {
                    ll_wuneirong.setVisibility(View.GONE);
                    jiegouItems.clear();
                    page = 0;
                    nowpage = 0;
                    souSuoPost(keyword);
                } else {
                    ll_wuneirong.setVisibility(View.VISIBLE);
                    if (baike_jiegou_swipe.isRefreshing()) {
                        baike_jiegou_swipe.setRefreshing(false);
                    }
                }
            }
        });


        baike_shequ_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtil.isNetworkAvailable(MyApplication.getContext())) {
                    ll_wuneirong.setVisibility(View.GONE);
                    shequItems.clear();
                    page = 0;
                    nowpage = 0;
                    shequPost();
                } else {
                    ll_wuneirong.setVisibility(View.VISIBLE);
                    if (baike_shequ_swipe.isRefreshing()) {
                        baike_shequ_swipe.setRefreshing(false);
                    }
                }
            }
        });


        baike_yonghu_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtil.isNetworkAvailable(MyApplication.getContext())) {
                    ll_wuneirong.setVisibility(View.GONE);
                    yonghuItems.clear();
                    page = 0;
                    nowpage = 0;
                    yonghuPost();
                } else {
                    ll_wuneirong.setVisibility(View.VISIBLE);
                    if (baike_yonghu_swipe.isRefreshing()) {
                        baike_yonghu_swipe.setRefreshing(false);
                    }
                }
            }
        });


        jieguo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes jiegouItems directly, and the entity's id is what
                // opens the detail screen.
                KnowledgeListEntity item = jiegouItems.get(position);
                ZhiShiXiangQingActivity.qiDongWo(SouSuoActivity.this, item.getId(), false);
            }
        });
    }

    /**
     * Dispatches the header buttons and the four tabs; ka1 goes through sousuoStart, while ka2,
     * ka3 and ka4 repeat the same steps inline for their own container, list and request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sousuo_back://返回键
                onBackPressed();
                break;
            case R.id.sousuo_qingchu://清除搜索词
                // Clears only the input box; keyword and the lists shown stay as they were.
                shuru.setText("");
                break;
            case R.id.sousuo_sousuo://搜索按钮
                sousuoStart();
                break;
            case R.id.sousuo_jieguo_ka1://知识选择
                sousuoStart();
                break;
            case R.id.sousuo_jieguo_ka2://社区选择
                // Each tab rereads the box, so switching tabs searches the current text; an empty
                // box shows a prompt and keeps the current tab unchanged.
                keyword = shuru.getText().toString();
                if (keyword.isEmpty()) {
                    CeShiShuChu.tishi(SouSuoActivity.this, "请输入搜索内容");
                } else {
                    baike_jiegou_swipe.setVisibility(View.GONE);
                    baike_yonghu_swipe.setVisibility(View.GONE);
                    baike_shequ_swipe.setVisibility(View.VISIBLE);
                    baike_huaxian_swipe.setVisibility(View.GONE);
                    ka1Text.setTextColor(getResources().getColor(R.color.standard_text_hui));
                    ka2Text.setTextColor(getResources().getColor(R.color.top_bar_color));
                    ka3Text.setTextColor(getResources().getColor(R.color.standard_text_hui));
                    ka4Text.setTextColor(getResources().getColor(R.color.standard_text_hui));
                    jieguo.setVisibility(View.GONE);
                    shequRecycler.setVisibility(View.VISIBLE);
                    yonghuRecycler.setVisibility(View.GONE);
                    huaxianRecycler.setVisibility(View.GONE);
                    ll_wuneirong.setVisibility(View.GONE);
                    // The list is cleared and the counters zeroed before the request, so the
                    // response's addAll starts from an empty list and the request asks for nowpage
                    // 0.
                    shequItems.clear();
                    page = 0;
                    nowpage = 0;
                    addFlag = false;
                    shequPost();
                }
                break;
            case R.id.sousuo_jieguo_ka4://发现选择
                keyword = shuru.getText().toString();
                if (keyword.isEmpty()) {
                    CeShiShuChu.tishi(SouSuoActivity.this, "请输入搜索内容");
                } else {
                    baike_jiegou_swipe.setVisibility(View.GONE);
                    baike_yonghu_swipe.setVisibility(View.GONE);
                    baike_shequ_swipe.setVisibility(View.GONE);
                    baike_huaxian_swipe.setVisibility(View.VISIBLE);
                    ka1Text.setTextColor(getResources().getColor(R.color.standard_text_hui));
                    ka2Text.setTextColor(getResources().getColor(R.color.standard_text_hui));
                    ka3Text.setTextColor(getResources().getColor(R.color.standard_text_hui));
                    ka4Text.setTextColor(getResources().getColor(R.color.top_bar_color));
                    jieguo.setVisibility(View.GONE);
                    shequRecycler.setVisibility(View.GONE);
                    yonghuRecycler.setVisibility(View.GONE);
                    huaxianRecycler.setVisibility(View.VISIBLE);
                    ll_wuneirong.setVisibility(View.GONE);
                    page = 0;
                    addFlag = false;
                    nowpage = 0;
                    // Emptying huaxianItems here also lets huaxianPost insert its type-1 row again
                    // at the top of the new first page.
                    huaxianItems.clear();
                    huaxianPost();
                }
                break;
            case R.id.sousuo_jieguo_ka3://用户选择
                keyword = shuru.getText().toString();
                if (keyword.isEmpty()) {
                    CeShiShuChu.tishi(SouSuoActivity.this, "请输入搜索内容");
                } else {
                    baike_jiegou_swipe.setVisibility(View.GONE);
                    baike_yonghu_swipe.setVisibility(View.VISIBLE);
                    baike_shequ_swipe.setVisibility(View.GONE);
                    baike_huaxian_swipe.setVisibility(View.GONE);
                    ka1Text.setTextColor(getResources().getColor(R.color.standard_text_hui));
                    ka2Text.setTextColor(getResources().getColor(R.color.standard_text_hui));
                    ka3Text.setTextColor(getResources().getColor(R.color.top_bar_color));
                    ka4Text.setTextColor(getResources().getColor(R.color.standard_text_hui));
                    jieguo.setVisibility(View.GONE);
                    shequRecycler.setVisibility(View.GONE);
                    yonghuRecycler.setVisibility(View.VISIBLE);
                    huaxianRecycler.setVisibility(View.GONE);
                    ll_wuneirong.setVisibility(View.GONE);
                    yonghuItems.clear();
                    page = 0;
                    addFlag = false;
                    nowpage = 0;
                    yonghuPost();
                }
                break;
        }
    }

    /**
     * 知识搜索按钮作用
     */
    private void sousuoStart() {
        // Starts a jieguo search from the input box: empty text only prompts; otherwise it shows
        // the jieguo container, highlights ka1, drops old rows and fetches page 0.
        keyword = shuru.getText().toString();
        if (keyword.isEmpty()) {
            CeShiShuChu.tishi(SouSuoActivity.this, "请输入搜索内容");
        } else {
            baike_jiegou_swipe.setVisibility(View.VISIBLE);
            baike_yonghu_swipe.setVisibility(View.GONE);
            baike_shequ_swipe.setVisibility(View.GONE);
            baike_huaxian_swipe.setVisibility(View.GONE);
            ka1Text.setTextColor(getResources().getColor(R.color.top_bar_color));
            ka2Text.setTextColor(getResources().getColor(R.color.standard_text_hui));
            ka3Text.setTextColor(getResources().getColor(R.color.standard_text_hui));
            ka4Text.setTextColor(getResources().getColor(R.color.standard_text_hui));
            jieguo.setVisibility(View.VISIBLE);
            shequRecycler.setVisibility(View.GONE);
            yonghuRecycler.setVisibility(View.GONE);
            huaxianRecycler.setVisibility(View.GONE);
            ll_wuneirong.setVisibility(View.GONE);
            jiegouItems.clear();
            page = 0;
            nowpage = 0;
            addFlag = false;
            souSuoPost(keyword);
        }
    }

    /**
     * 默认搜索词
     */
    private void morenPost() {
        // Requests the suggested terms with an empty form; unlike the other requests it passes an
        // empty string rather than "jsonStr" as the second argument to postSubmitForm.
        Map<String, Object> map = new HashMap<>();
        OkHttpUtil.postSubmitForm(URLString.SOUSUO_MOREN_CI, "", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                // A reply that parses to null is handled like a null or empty name list.
                SouSuoItemFu fu = OkHttpUtil.gson.fromJson(json, SouSuoItemFu.class);
                List<String> names = fu == null ? null : fu.getName();
                if (names == null || names.size() == 0) {
                    CeShiShuChu.tishi(SouSuoActivity.this, "没有更多内容");
                } else {
                    // Each returned name becomes one SouSuoItem with only its name set, appended
                    // after any items already present.
                    for (int i = 0; i < names.size(); i++) {
                        SouSuoItem item = new SouSuoItem();
                        item.setName(names.get(i));
                        items.add(item);
                    }
                }
                // The grid is refreshed even when nothing was added.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String url, String error) {
                // On failure only a network notice appears; the grid stays as it was.
                CeShiShuChu.wangluo(SouSuoActivity.this);
            }
        });
    }

    /**
     * 别的语句进行搜索后从这里跳转
     *
     * @param key
     */
    public void sousuoFuZhu(String key) {
        // Public entry for a search started elsewhere with a ready term: it does the same reset as
        // sousuoStart except recolouring the tab labels, copies key into the input box with the
        // cursor at its end, and fetches page 0. key must be non-null, since its length is read.
        baike_jiegou_swipe.setVisibility(View.VISIBLE);
        baike_yonghu_swipe.setVisibility(View.GONE);
        baike_shequ_swipe.setVisibility(View.GONE);
        baike_huaxian_swipe.setVisibility(View.GONE);
        jieguo.setVisibility(View.VISIBLE);
        shequRecycler.setVisibility(View.GONE);
        yonghuRecycler.setVisibility(View.GONE);
        huaxianRecycler.setVisibility(View.GONE);
        ll_wuneirong.setVisibility(View.GONE);
        jiegouItems.clear();
        page = 0;
        nowpage = 0;
        addFlag = false;
        keyword = key;
        shuru.setText(keyword);
        shuru.setSelection(keyword.length());
        souSuoPost(key);
    }


    /**
     * 知识列表搜索获取数据
     *
     * @param keyword
     */
    private void souSuoPost(String keyword) {
        // Fetches one jieguo page for page and the given keyword, showing the shared dialog until
        // either callback dismisses it. The parameter shadows the keyword field; refresh and
        // paging pass the field in.
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("keyword", keyword);
        OkHttpUtil.postSubmitForm(URLString.SOUSUO_POST, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (baike_jiegou_swipe.isRefreshing()) {
                    baike_jiegou_swipe.setRefreshing(false);
                }
                ArrayList<KnowledgeListEntity> items2 = OkHttpUtil.gson.fromJson(json, new TypeToken<List<KnowledgeListEntity>>() {
                }.getType());
                // No page size is sent, and 15 rows count as a full page: a reply of 15 sets
                // addFlag so the next bottom scroll fetches more, while 12 rows clears it and
                // paging stops.
                if (items2 != null && items2.size() >= 15) {
                    addFlag = true;
                } else {
                    addFlag = false;
                }
                if (items2 != null && items2.size() != 0) {
                    jiegouItems.addAll(items2);
                    jieguoAdapter.notifyDataSetChanged();
                }
                // The first response, even an empty one, swaps the suggestion grid for the result
                // container.
                jieguoAll.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

                // An empty combined list, such as a first page with no rows, shows the empty-state
                // view.
                if (jiegouItems != null && jiegouItems.size() == 0) {
                    ll_wuneirong.setVisibility(View.VISIBLE);
                } else {
                    ll_wuneirong.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(SouSuoActivity.this);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (baike_jiegou_swipe.isRefreshing()) {
                    baike_jiegou_swipe.setRefreshing(false);
                }
                // A failed page is rolled back: if page 2 fails, page returns to 1, and the next
                // bottom scroll raises it to 2 and asks again. Page 0 stays 0.
                if (page > 0) {
                    page--;
                }
            }
        });
    }

    /**
     * 用户搜索获得数据
     */
    private void yonghuPost() {
        // Fetches one yonghu page, sending uid only for a logged-in user, plus keyword, page and a
        // pagesize of 10.
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("keyword", keyword);
        map.put("page", page);
        map.put("pagesize", 10);
        CeShiShuChu.ceshi(this, map.toString());
        OkHttpUtil.postSubmitForm(URLString.SOUSUO_YONGHU, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (baike_yonghu_swipe.isRefreshing()) {
                    baike_yonghu_swipe.setRefreshing(false);
                }
                List<FenSiItem> items2 = OkHttpUtil.gson.fromJson(json,
                        new TypeToken<List<FenSiItem>>() {
                        }.getType());
                // The pagesize of 10 matches this full-page test, so exactly 10 rows keep paging
                // on and 9 stop it.
                if (items2 != null && items2.size() >= 10) {
                    addFlag = true;
                } else {
                    addFlag = false;
                }
                if (items2 != null && items2.size() != 0) {
                    yonghuItems.addAll(items2);
                    yonghuAdapter.notifyDataSetChanged();
                }
                // The recycler and the empty-state view are toggled both ways here, so a later
                // non-empty page shows the list again.
                if (yonghuItems.size() == 0) {
                    yonghuRecycler.setVisibility(View.GONE);
                    ll_wuneirong.setVisibility(View.VISIBLE);
                } else {
                    yonghuRecycler.setVisibility(View.VISIBLE);
                    ll_wuneirong.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(SouSuoActivity.this);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (baike_yonghu_swipe.isRefreshing()) {
                    baike_yonghu_swipe.setRefreshing(false);
                }
                if (page > 0) {
                    page--;
                }
            }
        });
    }

    /**
     * 关注好友
     */
    private void guanzhuPost(String fid, final int position) {
        // Sends a follow request for fid and updates the FenSiItem taken at position before the
        // call, so the response changes that object rather than reading the list by index again.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("fid", fid);
        final FenSiItem item = yonghuItems.get(position);
        OkHttpUtil.postSubmitForm(URLString.GUANZHU_HAOYOU, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(SouSuoActivity.this, jb.getString("msg"));
                    // Status 1 or 2 is copied into the item's state and any other status leaves it
                    // unchanged, while msg is shown in every case. A reply missing msg or status
                    // throws JSONException, which is only logged, and the list is not refreshed.
                    if (jb.getInt("status") == 1) {
                        item.setState(1);
                    } else if (jb.getInt("status") == 2) {
                        item.setState(2);
                    }
                    yonghuAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(SouSuoActivity.this);
            }
        });
    }


    /**
     * 社区搜索获得数据
     */
    private void shequPost() {
        // Fetches one shequ page using nowpage, a literal pagecount of 10, the keyword and, when
        // logged in, uid.
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("nowpage", nowpage);
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("keyword", keyword);
        map.put("pagecount", 10);
        OkHttpUtil.postSubmitForm(URLString.SOUSUO_TIEZI, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (baike_shequ_swipe.isRefreshing()) {
                    baike_shequ_swipe.setRefreshing(false);
                }
                List<SheQuItem> items2 = OkHttpUtil.gson.fromJson(json,
                        new TypeToken<List<SheQuItem>>() {
                        }.getType());
                if (items2 != null && items2.size() >= 10) {
                    addFlag = true;
                } else {
                    addFlag = false;
                }
                if (items2 != null && items2.size() != 0) {
                    shequItems.addAll(items2);
                    shequAdapter.notifyDataSetChanged();
                }

                // Only the empty case changes visibility here; the ka2 tab sets the recycler
                // visible before calling, and a non-empty reply leaves it that way.
                if (shequItems.size() == 0) {
                    shequRecycler.setVisibility(View.GONE);
                    ll_wuneirong.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(SouSuoActivity.this);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (baike_shequ_swipe.isRefreshing()) {
                    baike_shequ_swipe.setRefreshing(false);
                }
                if (nowpage > 0) {
                    nowpage--;
                }
            }
        });
    }




    /**
     * 发现搜索获得数据
     */
    private void huaxianPost() {
        // Fetches one huaxian page with nowpage, pagecount, keyword and, when logged in, uid; 10
        // or more rows set addFlag.
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("nowpage", nowpage);
        map.put("pagecount", pagecount);
        map.put("keyword", keyword);
        OkHttpUtil.postSubmitForm(URLString.FAXIAN_SOUSU, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin("发现" + json);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (baike_huaxian_swipe.isRefreshing()) {
                    baike_huaxian_swipe.setRefreshing(false);
                }
                List<FaXianItem> items2 = OkHttpUtil.gson.fromJson(json, new TypeToken<List<FaXianItem>>() {
                }.getType());

                // A reply that parses to null is treated as an empty page, like the other tabs.
                if (items2 == null) {
                    items2 = new ArrayList<>();
                }
                if (items2.size() >= 10) {
                    addFlag = true;
                } else {
                    addFlag = false;
                }
                // When the first non-empty page arrives into an empty list, one extra FaXianItem
                // of type 1 goes in at index 0, so result k lands at position k+1: a first page of
                // 10 rows makes the list 11 long. Later pages skip this because the list is no
                // longer empty.
                if (items2.size() > 0 && (huaxianItems == null || huaxianItems.size() == 0)) {
                    FaXianItem itm = new FaXianItem();
                    itm.setType(1);
                    huaxianItems.add(itm);
                }
                huaxianItems.addAll(items2);
                huaxianAdapter.notifyDataSetChanged();

                if (huaxianItems.size() == 0) {
                    huaxianRecycler.setVisibility(View.GONE);
                    ll_wuneirong.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(SouSuoActivity.this);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (baike_huaxian_swipe.isRefreshing()) {
                    baike_huaxian_swipe.setRefreshing(false);
                }
                if (nowpage > 0) {
                    nowpage--;
                }
            }
        });
    }


    /**
     * Follow click from a yonghu row: a logged-in user posts the follow for that row's fid, anyone
     * else gets a login prompt.
     */
    @Override
    public void guanzhuLis(View view, int position) {
        if (UserSessionManager.isLoggedIn()) {
            guanzhuPost(yonghuItems.get(position).getFid(), position);
        } else {
            CeShiShuChu.dengLuTiShi();
        }
    }

    @Override
    public void onZanClick(View view, int position) {

    }

    @Override
    public void onGuanZhuClick(View view, int position) {

    }

    @Override
    public void onFenXiangClick(View view, int position) {

    }

    /**
     * Opens CommunityDetailActivity with tid in the "data" extra, under request code 901 so
     * onActivityResult can recognise the return.
     */
    @Override
    public void goToDetails(String tid) {
        Intent intentN = new Intent(SouSuoActivity.this, CommunityDetailActivity.class);
        intentN.putExtra("data", tid);
        startActivityForResult(intentN, 901);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from request 901 with RESULT_OK reloads the shequ list from page 0; other
        // results leave the screen unchanged.
        if (requestCode == 901 && resultCode == RESULT_OK) {
            page = 0;
            nowpage = 0;
            shequItems.clear();
            shequPost();
        }
    }

    /**
     * 重新更改数据，刷新页面
     */
    private void qingQiuWangLuo() {
        nowpage = 0;
        items.clear();
        huaxianPost();
    }

    /**
     * 发现关注
     *
     * @param position
     */
    @Override
    public void onGuanZhuListener(int position) {
        // Follows the author of huaxian row position; without login a login dialog opens instead.
        if (UserSessionManager.isLoggedIn()) {
            positionP = position;
            guanZhuPostHuaXian(position);
        } else {
            UtilDialog.login(this);
        }
    }

    /**
     * 赞
     *
     * @param position
     */
    @Override
    public void onZanListener(int position) {
        // Toggles a like on huaxian row position for a logged-in user; others get the login
        // dialog.
        if (UserSessionManager.isLoggedIn()) {
            zanPost(position);
        } else {
            UtilDialog.login(this);
        }
    }

    /**
     * 评论说说
     *
     * @param position
     */
    @Override
    public void onPingListener(int position) {
        // Opens the comment dialog for the whole post: blocked with a notice while
        // MainActivity.JINYANZHONG is set, and repid and repname are cleared so a reply target
        // left by dianjiPingLun is not reused.
        if (UserSessionManager.isLoggedIn()) {
            if (MainActivity.JINYANZHONG) {
                CeShiShuChu.jinYanTiShi();
            } else {
                positionP = position;
                repid = null;
                repname = null;
                showPingKuang();
            }
        } else {
            UtilDialog.login(this);
        }
    }

    @Override
    public void onShanTieListener(int position) {
        // Stores the row in positionP and sets SHANG_TIE so the shared confirm handler deletes the
        // post rather than a comment.
        CeShiShuChu.ceshi(this, "删除，" + position);
        SHANG_TIE = true;
        positionP = position;
        // This fires without a login check. The confirm dialog's OK button calls onConfirmClick, which
        // deletes the post because SHANG_TIE is true.
        UtilDialog.delDialog(this, "提示", "确定要删除该说说吗?", "删除", this);
    }

    @Override
    public void onJieMianQieHuan(int type) {

    }

    /**
     * 回复评论点击
     *
     * @param position
     * @param pos
     */
    @Override
    public void dianjiPingLun(int position, int pos) {
        // Reply to comment pos of post position: that comment's author and rid become repname and
        // repid, which showPingKuang hands to the comment dialog.
        CeShiShuChu.ceshi(this, "第" + position + "个说说，第" + pos + "个评论");
        if (UserSessionManager.isLoggedIn()) {
            positionP = position;
            repname = huaxianItems.get(positionP).getComment().get(pos).getAuthor();
            repid = huaxianItems.get(positionP).getComment().get(pos).getRid();
            showPingKuang();
        } else {
            UtilDialog.login(this);
        }
    }

    /**
     * 跳转评论框
     */
    public void showPingKuang() {
        // Creates a new HuaXianHomePingLunFragment each time with the current repname and repid
        // and stores it in frag, replacing the previous one; login is checked again here.
        if (UserSessionManager.isLoggedIn()) {
            FragmentManager manager = getFragmentManager();
            frag = new HuaXianHomePingLunFragment(this, repname, repid, 2);
            frag.show(manager, "custom");
        } else {
            CeShiShuChu.dengLuTiShi();
        }
    }

    /**
     * 删除自己的评论
     *
     * @param position
     * @param pos
     */
    @Override
    public void changanPingLun(int position, int pos) {
        // Only a comment whose isdel is 1 gets the delete prompt; for any other comment nothing
        // happens. SHANG_TIE is set false so the confirm deletes the comment at positionP and
        // posP.
        if (UserSessionManager.isLoggedIn()) {
            if (huaxianItems.get(position).getComment().get(pos).getIsdel() == 1) {
                positionP = position;
                posP = pos;
                SHANG_TIE = false;
                UtilDialog.delDialog(this, "提示", "确定要删除该评论吗?", "删除", this);
            }
        } else {
            UtilDialog.login(this);
        }
    }

    /**
     * 删除评论
     */
    private void shangPingLunPost() {
        // Deletes the comment at positionP and posP by sending its rid as pid.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("pid", huaxianItems.get(positionP).getComment().get(posP).getRid());
        OkHttpUtil.postSubmitForm(URLString.FAXIAN_SHAN_PINGLUN, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(SouSuoActivity.this, jb.getString("msg"));
                    // On success the comment is dropped locally and the count is taken from the
                    // reply's replies value instead of being decremented; the adapter is refreshed
                    // whatever the status.
                    if (jb.getInt("status") == 1) {
                        huaxianItems.get(positionP).getComment().remove(posP);
                        huaxianItems.get(positionP).setComment_count(jb.getInt("replies"));
                    }
                    huaxianAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(SouSuoActivity.this);
            }
        });
    }

    /**
     * Posts a comment on the huaxian row at positionP, as a reply when repid is non-null; the row
     * is taken before the request, so the response updates that FaXianItem.
     */
    public void pingLunPost(final String repid, String message) {
        dialog.show();
        final FaXianItem item = huaxianItems.get(positionP);
        final Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        // authorid carries the logged-in user's uid, the writer of the new comment, not the post's
        // author.
        map.put("tid", item.getTid());
        map.put("authorid", UserSessionManager.getUid());
        if (repid != null) {
            map.put("repid", repid);
        }
        map.put("message", message);
        OkHttpUtil.postSubmitForm(URLString.FAXIAN_PINGLUN, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(SouSuoActivity.this, jb.getString("msg"));
                    // On status 1 the dialog is told of success and the count goes up by one
                    // locally.
                    if (jb.getInt("status") == 1) {
                        frag.huifuchenggong();
                        item.setComment_count(item.getComment_count() + 1);
                    }
                    // Whatever the status, the reply's comment array then replaces the row's
                    // comment list, refilling the existing list when there is one. A reply without
                    // comment throws JSONException after msg was shown; the loading dialog was
                    // already dismissed above.
                    String pingpingping = jb.getString("comment");
                    List<FaXianPingLunItem> pings = gson.fromJson(pingpingping, new TypeToken<List<FaXianPingLunItem>>() {
                    }.getType());
                    if (item.getComment() != null) {
                        item.getComment().clear();
                        item.getComment().addAll(pings);
                    } else {
                        item.setComment(pings);
                    }
                    huaxianAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(SouSuoActivity.this);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * 关注好友
     *
     * @param pos
     */
    private void guanZhuPostHuaXian(int pos) {
        // Follows the author of row pos, using that row's authorid as fid.
        Map<String, Object> map = new HashMap<>();
        final String authorid = huaxianItems.get(pos).getAuthorid();
        map.put("uid", UserSessionManager.getUid());
        map.put("fid", authorid);
        OkHttpUtil.postSubmitForm(URLString.GUANZHU_HAOYOU, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(SouSuoActivity.this, jb.getString("msg"));
                    // The result is applied to every row by the same author, so all their posts
                    // show the new state: if rows 2 and 5 share authorid and status is 1, both get
                    // isfollow 1. Statuses other than 1 and 2 change nothing.
                    for (int i = 0; i < huaxianItems.size(); i++) {
                        if (authorid.equals(huaxianItems.get(i).getAuthorid())) {
                            if (jb.getInt("status") == 1) {
                                huaxianItems.get(i).setIsfollow(1);
                            } else if (jb.getInt("status") == 2) {
                                huaxianItems.get(i).setIsfollow(2);
                            }
                        }
                    }
                    huaxianAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(SouSuoActivity.this);
            }
        });
    }

    /**
     * 赞
     *
     * @param pos
     */
    private void zanPost(int pos) {
        // Toggles a like on row pos and keeps like_count in step: status 1 marks it liked and
        // raises the count, for example 4 to 5; status 2 marks it unliked and lowers it.
        final FaXianItem item = huaxianItems.get(pos);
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
                    // The reply's likelist then replaces the row's like list, and an empty list
                    // empties the local one.
                    String zanzanzan = jb.getString("likelist");
                    if (zanzanzan != null) {
                        List<FaXianZanItem> zans = OkHttpUtil.gson.fromJson(zanzanzan, new TypeToken<List<FaXianZanItem>>() {
                        }.getType());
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

                    huaxianAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(SouSuoActivity.this);
            }
        });
    }

    /**
     * 删除贴子
     */
    private void shanTieZiPost() {
        // Deletes the post at positionP; on status 1 that row is removed from huaxianItems, and
        // the adapter refreshes in either case.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("tid", huaxianItems.get(positionP).getTid());
        OkHttpUtil.postSubmitForm(URLString.FAXIAN_SHAN_TIE, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(SouSuoActivity.this, jb.getString("msg"));
                    if (jb.getInt("status") == 1) {
                        huaxianItems.remove(positionP);
                    }
                    huaxianAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(SouSuoActivity.this);
            }
        });
    }

    /**
     * The one confirm callback for both delete dialogs; it receives no arguments, so which request
     * runs depends on SHANG_TIE and the positions stored when the dialog was opened.
     */
    @Override
    public void onConfirmClick() {
        if (SHANG_TIE) {
            CeShiShuChu.ceshi(this, "删除帖子");
            shanTieZiPost();
        } else {
            CeShiShuChu.ceshi(this, "删除评论");
            shangPingLunPost();
        }

    }
}
