/*
 * Shows a paged list of posts of the type given in the launch intent and handles the actions on
 * each post. MainListPost appends one page at a time to items; pull-to-refresh restarts at page 0
 * and scrolling to the last row fetches the next page. Adapter callbacks first record their target
 * in positionP, posP, repid, repname and SHANG_TIE. They then open the comment popup or a confirm
 * dialog, and pingLunPost, onConfirmClick and the delete requests read those fields later, so a
 * callback must set them before opening that UI. Each server response edits items in place and
 * then redraws the whole list with notifyDataSetChanged.
 */
package com.ixnemex.yanghuadaquan.fragment_faxian;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.URLString;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.hc.base.util.DialogUtil;
import com.ixnemex.yanghuadaquan.gongjubao.OkHttpUtil;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;
import com.ixnemex.yanghuadaquan.zidingyi_view.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FaXianLieBiaoActivity extends Activity implements View.OnClickListener, FaXianAdapter.FaXianMainListListener
        , FaXianPingLunView.pingLunListener, UtilDialog.ConfirmListener {
    private ImageView back;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipe;
    private Dialog dialog;
    /**
     * Zero-based page index sent to the server; raised before a load-more request and lowered
     * again if it fails.
     */
    private int nowpage = 0;
    /**
     * Page size; 15 posts per request.
     */
    private int pagecount = 15;
    private List<FaXianItem> items;
    private FaXianAdapter adapter;
    /**
     * Feed type from the intent extra "type", 1 when absent, passed unchanged to every list
     * request.
     */
    private int type = 1;
    private View pinglunView;
    private PopupWindow pinglunWindow;
    private String repid;
    /**
     * positionP is the post index and posP the comment index within that post that the pending
     * comment or delete acts on.
     */
    private int positionP, posP;
    private EditText pingShuru;
    /**
     * Chooses what onConfirmClick deletes: true for the post at positionP, false for comment posP of
     * that post.
     */
    private boolean SHANG_TIE = false;
    /**
     * Author shown in the input hint when replying to a comment.
     */
    private String repname;
    private TextView pingFasong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_xian_lie_biao);
        type = getIntent().getIntExtra("type", 1);
        dialog = DialogUtil.createDialog(this);
        back = (ImageView) findViewById(R.id.huaxian_liebiao_back);
        recyclerView = (RecyclerView) findViewById(R.id.huaxian_liebiao_recycler);
        swipe = (SwipeRefreshLayout) findViewById(R.id.faxian_liebiao_swipe);
        back.setOnClickListener(this);
        // The comment popup view and window are built once here and reused for every comment and
        // reply.
        pinglunView = LayoutInflater.from(this).inflate(R.layout.popupwindow_quan_pinglun, null, true);
        pingShuru = (EditText) pinglunView.findViewById(R.id.quan_pinglun_shuru);
        pingFasong = (TextView) pinglunView.findViewById(R.id.quan_pinglun_fasong);
        pinglunWindow = new PopupWindow(this);
        pinglunWindow.setContentView(pinglunView);
        pinglunWindow.setFocusable(true);
        pinglunWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pinglunWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent background, with outside touch enabled, lets a tap outside the popup
        // dismiss it.
        pinglunWindow.setBackgroundDrawable(new ColorDrawable(0));
        pinglunWindow.setOutsideTouchable(true);
        pinglunWindow.setTouchable(true);
        // Resize mode keeps the input row above the soft keyboard.
        pinglunWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pingFasong.setOnClickListener(this);
        items = new ArrayList<>();
        final RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new FaXianAdapter(this, items, this, this);
        adapter.setListListener(this);
        recyclerView.setAdapter(adapter);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before the new page 0 arrives, because the response handler
                // only appends.
                nowpage = 0;
                items.clear();
                MainListPost();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当RecyclerView静止时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Checked only when scrolling stops. Example: with 15 rows loaded, a last
                    // visible index of 14 equals 15 - 1, so nowpage goes from 0 to 1 and page 1 is
                    // requested.
                    int lastVisibleItem = manager.findLastVisibleItemPosition();//最后一个展示的位置
                    int totalItemCount = manager.getItemCount();//全部的位置
                    CeShiShuChu.ceshi(FaXianLieBiaoActivity.this, lastVisibleItem + "盗" + totalItemCount);
                    if (lastVisibleItem == (totalItemCount - 1)) {
                        //加载数据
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
        MainListPost();
    }

    //获取主页列表数据
    private void MainListPost() {
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        // The user id is sent only when a session exists, so a guest gets the list without
        // per-user fields.
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("isqa", 0);
        map.put("nowpage", nowpage);
        map.put("pagecount", pagecount);
        map.put("type", type);
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        OkHttpUtil.postSubmitForm(URLString.FAXIAN_MAIN_LIST, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin("发现" + json);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
                List<FaXianItem> items1 = OkHttpUtil.gson.fromJson(json, new TypeToken<List<FaXianItem>>() {
                }.getType());
                items.addAll(items1);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(FaXianLieBiaoActivity.this);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
                // Undoes the nowpage++ from load-more, so the next scroll retries the same page;
                // page 0 stays at 0.
                if (nowpage > 0) {
                    nowpage--;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.huaxian_liebiao_back:
                onBackPressed();
                break;
            case R.id.quan_pinglun_fasong:
                // The send button posts nothing while the input is empty; otherwise it uses the
                // repid set by the callback that opened the popup.
                String nei = pingShuru.getText().toString();
                if (nei.isEmpty()) {
                    CeShiShuChu.tishi(this, "请输入回复内容");
                } else {
                    pingLunPost(repid);
                }
                break;
        }
    }

    //上传评论
    public void pingLunPost(String repid) {
        final FaXianItem item = items.get(positionP);
        Map<String, Object> map = new HashMap<>();
        map.put("tid", item.getTid());
        map.put("authorid", UserSessionManager.getUid());
        if (repid != null) {
            map.put("repid", repid);
        }
        map.put("message", pingShuru.getText().toString());
        CeShiShuChu.dayin(map.toString() + ".......................................");
        OkHttpUtil.postSubmitForm(URLString.FAXIAN_PINGLUN, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(FaXianLieBiaoActivity.this, jb.getString("msg"));
                    // Only status 1 clears the input, closes the popup and adds one to the comment
                    // count; a message from the server is shown in every case.
                    if (jb.getInt("status") == 1) {
                        pingShuru.setText("");
                        pinglunWindow.dismiss();
                        item.setComment_count(item.getComment_count() + 1);
                    }
                    // The returned comment list is applied whatever the status. getString throws
                    // if "comment" is missing, which skips the list update and the redraw.
                    String pingpingping = jb.getString("comment");
                    List<FaXianPingLunItem> pings = OkHttpUtil.gson.fromJson(pingpingping, new TypeToken<List<FaXianPingLunItem>>() {
                    }.getType());
                    // An existing list is refilled in place rather than replaced, keeping the same
                    // list object on the item.
                    if (item.getComment() != null) {
                        item.getComment().clear();
                        item.getComment().addAll(pings);
                    } else {
                        item.setComment(pings);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(FaXianLieBiaoActivity.this);
            }
        });
    }

    //上传关注好友
    private void guanZhuPost(final int pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("fid", items.get(pos).getAuthorid());
        OkHttpUtil.postSubmitForm(URLString.GUANZHU_HAOYOU, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(FaXianLieBiaoActivity.this, jb.getString("msg"));
                    // Status 1 stores isfollow 1 and status 2 stores isfollow 2; any other status
                    // leaves the flag unchanged but still redraws.
                    if (jb.getInt("status") == 1) {
                        items.get(pos).setIsfollow(1);
                    } else if (jb.getInt("status") == 2) {
                        items.get(pos).setIsfollow(2);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(FaXianLieBiaoActivity.this);

            }
        });
    }

    //上传赞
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
                    CeShiShuChu.tishi(FaXianLieBiaoActivity.this, jb.getString("msg"));
                    if (jb.getInt("status") == 1) {
                        item.setLikestatus(1);
                        item.setLike_count(item.getLike_count() + 1);
                    } else if (jb.getInt("status") == 2) {
                        item.setLikestatus(0);
                        item.setLike_count(item.getLike_count() - 1);
                    }
                    String zanzanzan = jb.getString("likelist");
                    if (zanzanzan != null) {
                        List<FaXianZanItem> zans = OkHttpUtil.gson.fromJson(zanzanzan, new TypeToken<List<FaXianZanItem>>() {
                        }.getType());
                        // An empty or absent like list clears the local one, if item already holds
                        // a likelist.
                        if (zans != null && zans.size() != 0) {
                            if (item.getLikelist() != null) {
                                item.getLikelist().clear();
                                item.getLikelist().addAll(zans);
                            } else {
                                item.setLikelist(zans);
                            }
                        } else if (item.getLikelist() != null) {
                            item.getLikelist().clear();
                        }
                    } else {
                        // Reached only when getString yields null, and it assumes the item already
                        // has a likelist.
                        item.getLikelist().clear();
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(FaXianLieBiaoActivity.this);

            }
        });
    }

    //显示评论框
    public void showPingKuang() {
        if (UserSessionManager.isLoggedIn()) {
            pinglunWindow.showAtLocation(pinglunView, Gravity.BOTTOM, 0, 0);
            pingShuru.setFocusable(true);
            // With no repname the hint keeps whatever text it last had.
            if (repname != null) {
                pingShuru.setHint("回复" + repname);
            }
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            CeShiShuChu.dengLuTiShi();
        }
    }

    @Override
    public void onGuanZhuListener(int position) {
        if (UserSessionManager.isLoggedIn()) {
            this.positionP = position;
            guanZhuPost(position);
        } else {
            UtilDialog.login(this);
        }

    }

    @Override
    public void onZanListener(int position) {
        if (UserSessionManager.isLoggedIn()) {
            zanPost(position);
        } else {
            UtilDialog.login(this);
        }
    }

    @Override
    public void onPingListener(int position) {
        // A comment on the post itself: repid and repname are cleared so an earlier reply target
        // is not reused.
        if (UserSessionManager.isLoggedIn()) {
            this.positionP = position;
            this.repid = null;
            this.repname = null;
            showPingKuang();
        } else {
            UtilDialog.login(this);
        }
    }

    @Override
    public void onShanTieListener(int position) {
        CeShiShuChu.ceshi(this, "删除阿牛");
        SHANG_TIE = true;
        positionP = position;
        UtilDialog.delDialog(this, "提示", "确定要删除该说说吗?", "删除", this);
    }

    @Override
    public void onJieMianQieHuan(int ztype) {

    }

    @Override
    public void dianjiPingLun(int position, int pos) {
        CeShiShuChu.ceshi(this, "第" + position + "个说说，第" + pos + "个评论");
        if (UserSessionManager.isLoggedIn()) {
            if (items.get(position).getComment().get(pos).getIsdel() == 1) {
                positionP = position;
                posP = pos;
                SHANG_TIE = false;
                UtilDialog.delDialog(this, "提示", "确定要删除该评论吗?", "删除", this);
            } else {
                positionP = position;
                // The tapped comment's rid becomes repid, so the next send is posted as a reply to
                // it.
                repid = items.get(positionP).getComment().get(pos).getRid();
                repname = items.get(positionP).getComment().get(pos).getAuthor();
                showPingKuang();
            }
        } else {
            UtilDialog.login(this);
        }
    }

    @Override
    public void changanPingLun(int position, int pos) {

    }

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

    /**
     * Sends a delete request for the post at positionP and captures it at send time. Removal by
     * object rather than index still finds it if the list shifted meanwhile.
     */
    private void shanTieZiPost() {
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
                    CeShiShuChu.tishi(FaXianLieBiaoActivity.this, jb.getString("msg"));
                    if (jb.getInt("status") == 1) {
                        // Removes the post chosen when the request was sent.
                        items.remove(item);
                    }
                    // Redraws after any response, including a refusal, so the server message and
                    // the list stay in step.
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(FaXianLieBiaoActivity.this);

            }
        });
    }

    /**
     * Sends a delete request for comment posP of post positionP, sending the comment's rid as
     * "pid". Both the comment list and the comment are captured at send time, so the response
     * removes that exact comment from that list.
     */
    private void shangPingLunPost() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        final List<FaXianPingLunItem> comments = items.get(positionP).getComment();
        final FaXianPingLunItem comment = comments.get(posP);
        map.put("pid", comment.getRid());
        OkHttpUtil.postSubmitForm(URLString.FAXIAN_SHAN_PINGLUN, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(FaXianLieBiaoActivity.this, jb.getString("msg"));
                    if (jb.getInt("status") == 1) {
                        // Removes the comment chosen when the request was sent, only on status 1.
                        comments.remove(comment);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(FaXianLieBiaoActivity.this);

            }
        });
    }
}
