/*
 * Shows one post's details, fetched from the server by the "tid" intent extra, and lets a
 * logged-in user like it or comment on it through two popups. The detail response fills the shared
 * item field, and xianShiShuJu draws it. The like and comment requests read the post id from item,
 * so the detail must load first. Their responses change item in place and then redraw it. The
 * repid field carries the reply target between a list tap or the popup's comment button and the
 * send button.
 */
package com.ixnemex.yanghuadaquan.fragment_gerenzhongxin;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.URLString;
import com.ixnemex.yanghuadaquan.fragment_faxian.FaXianImgAdapter;
import com.ixnemex.yanghuadaquan.fragment_faxian.FaXianItem;
import com.ixnemex.yanghuadaquan.fragment_faxian.FaXianPingLunItem;
import com.ixnemex.yanghuadaquan.fragment_faxian.FaXianZanItem;
import com.ixnemex.yanghuadaquan.gongjubao.OkHttpUtil;
import com.ixnemex.yanghuadaquan.gongjubao.SetBarColor;
import com.ixnemex.yanghuadaquan.utils.DisplayUtil;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.json.JSONException;
import org.json.JSONObject;

/****************************************
 * 功能说明: 个人界面->动态帖子详情Activity
 ***************************************/

public class GeRenDongTaiXiangQingActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * Null until the detail response arrives; the like and comment callbacks then change its like
     * status and lists in place.
     */
    private FaXianItem item;
    private ImageView fanhui;//帖子返回按钮
    private PopupWindow zanYuPingWindow;
    private View zanYuPingView;
    private ImageView zan;//点击赞按钮
    private ImageView pinglun;//评论按钮
    ImageView touxiang;//用户头像
    TextView mingzi;//用户名字
    TextView neirong;//帖子内容
    TextView shijian;//时间
    RecyclerView imgs;

    /**
     * Negative offsets for showAsDropDown, which places the popup at the anchor's bottom-left plus
     * these values, so the like/comment box opens 163dp to the left and 36dp up.
     */
    private int xpx;
    private int ypx;

    private EditText pingShuru;//评论输入
    private PopupWindow pinglunWindow;
    private View pinglunView;//评论界面
    private TextView pingFasong;

    private String tid;
    /**
     * Null means a comment on the post itself; liebiaoDiaoYong sets it to a reply target, and the
     * popup's comment button clears it again.
     */
    private String repid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ge_ren_dong_tai_xiang_qing);
        SetBarColor.setStatusBarHei(this);
        zanYuPingView = LayoutInflater.from(this).inflate(R.layout.tankuang_faxian_zanpinglun, null, true);//赞评点击框布局文件
        zan = zanYuPingView.findViewById(R.id.pengyouquan_kuang_zan);
        pinglun = zanYuPingView.findViewById(R.id.pengyouquan_kuang_ping);
        zanYuPingWindow = new PopupWindow(this);
        zanYuPingWindow.setContentView(zanYuPingView);
        zanYuPingWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        zanYuPingWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background keeps only the inflated layout visible, and together with
        // outside-touchable lets a tap outside close the popup.
        zanYuPingWindow.setBackgroundDrawable(new ColorDrawable(0));
        zanYuPingWindow.setOutsideTouchable(true);
        zanYuPingWindow.setTouchable(true);

        pinglunView = LayoutInflater.from(this).inflate(R.layout.popupwindow_quan_pinglun, null, true);//评论框布局文件
        pingShuru = (EditText) pinglunView.findViewById(R.id.quan_pinglun_shuru);
        pingFasong = pinglunView.findViewById(R.id.quan_pinglun_fasong);
        pinglunWindow = new PopupWindow(this);
        pinglunWindow.setContentView(pinglunView);
        // Focusable so the EditText inside the popup can take keyboard input.
        pinglunWindow.setFocusable(true);
        pinglunWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pinglunWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pinglunWindow.setBackgroundDrawable(new ColorDrawable(0));
        pinglunWindow.setOutsideTouchable(true);
        pinglunWindow.setTouchable(true);
        // Resize mode lets the bottom-anchored comment box move up above the soft keyboard.
        pinglunWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        xpx = -DisplayUtil.dp2px(163);
        ypx = -DisplayUtil.dp2px(36);

        tid = getIntent().getStringExtra("tid");

        fanhui = (ImageView) findViewById(R.id.dongtai_xiangqing_back);
        touxiang = (ImageView) findViewById(R.id.faxian_listitem_touxiang);
        mingzi = (TextView) findViewById(R.id.faxian_listitem_mingzi);
        neirong = (TextView) findViewById(R.id.faxian_listitem_neirong);
        shijian = (TextView) findViewById(R.id.faxian_listitem_shijian);
        imgs = (RecyclerView) findViewById(R.id.faxian_listitem_img);
        fanhui.setOnClickListener(this);
        zan.setOnClickListener(this);
        pinglun.setOnClickListener(this);
        pingFasong.setOnClickListener(this);

        // Called last, so all views and listeners are bound before the callback fills them.
        TieZieXiangQingPost();
    }

    //获取帖子详情数据
    public void TieZieXiangQingPost() {
        final Gson gson = new Gson();//创建Gson对象
        Map<String, Object> map = new HashMap<>();//线程不安全，效率高
        // Anonymous viewers send only tid; a logged-in user's uid is added alongside it.
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("tid", tid);
        OkHttpUtil.postSubmitForm(URLString.DONGTAI_XIANGQING, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                // Replaces any earlier item with a fresh object parsed from the whole response
                // body.
                item = gson.fromJson(json, FaXianItem.class);
                xianShiShuJu();
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(GeRenDongTaiXiangQingActivity.this);
            }
        });
    }

    /**
     * Fills the header from item: avatar via Glide, author, message and date. The three-column
     * image grid is set up only when the thumbnail list is non-empty; otherwise the grid keeps
     * whatever adapter it already had. It is called after the detail load and again after each
     * like or comment response.
     */
    private void xianShiShuJu() {
        Glide.with(this).load(item.getAvatar()).into(touxiang);
        mingzi.setText(item.getAuthor());
        neirong.setText(item.getMessage());
        shijian.setText(item.getDateline());

        List<String> imgItems = item.getImgthumb();
        if (imgItems != null && imgItems.size() != 0) {
            GridLayoutManager manager = new GridLayoutManager(this, 3);//三列网格
            imgs.setLayoutManager(manager);
            // The adapter gets the thumbnail list for display, the full image list from getImg(),
            // and this activity.
            FaXianImgAdapter adapter = new FaXianImgAdapter(GeRenDongTaiXiangQingActivity.this, imgItems, item.getImg(), this);
            imgs.setAdapter(adapter);
        }

    }


    //设置赞和评论PopupWindow的位置
    public void showPingAndZan(View view) {
        // Nothing is shown until the detail has loaded, because the like icon depends on item.
        if (item == null) {
            return;
        }
        CeShiShuChu.ceshi(GeRenDongTaiXiangQingActivity.this, xpx + "," + ypx + "pos:");
        zanYuPingWindow.showAsDropDown(view, xpx, ypx);
        // Only likestatus 1 shows the filled icon; any other value shows the empty one.
        if (item.getLikestatus() == 1) {
            zan.setBackgroundResource(R.drawable.pengyouquan_zanok);
        } else {
            zan.setBackgroundResource(R.drawable.pengyouquan_zanno);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dongtai_xiangqing_back:
                onBackPressed();
                break;
            case R.id.pengyouquan_kuang_zan:
                // The small popup is closed first. Logged-out users get a login prompt instead of
                // a like request.
                zanYuPingWindow.dismiss();
                if (UserSessionManager.isLoggedIn()) {
                    zanPost();
                } else {
                    CeShiShuChu.dengLuTiShi();
                }
                break;
            case R.id.pengyouquan_kuang_ping:
                // Cleared so a reply target chosen earlier from the list is not reused for a plain
                // comment.
                repid = null;
                zanYuPingWindow.dismiss();
                showPingKuang();
                break;
            case R.id.quan_pinglun_fasong:
                String nei = pingShuru.getText().toString();
                // Only a truly empty string is refused; whitespace-only text is still sent.
                if (!nei.isEmpty()) {
                    pingLunPost(repid);
                } else {
                    CeShiShuChu.tishi(GeRenDongTaiXiangQingActivity.this, "请输入回复内容");
                }

                break;

        }
    }

    //列表点击事件调用；
    public void liebiaoDiaoYong(int position, String repid) {
        // The login check happens inside showPingKuang, so a logged-out tap only stores repid and
        // shows the prompt.
        this.repid = repid;
        showPingKuang();
    }

    //评论回复提交信息;
    public void pingLunPost(String repid) {
        // The form sends the loaded post's tid, the current uid as author, the repid only for
        // replies, and the typed message.
        Map<String, Object> map = new HashMap<>();//线程不安全，效率高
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
                    CeShiShuChu.tishi(GeRenDongTaiXiangQingActivity.this, jb.getString("msg"));
                    // Only status 1 clears the input and closes the box. The comment list below is
                    // refreshed whatever the status is.
                    if (jb.getInt("status") == 1) {
                        pingShuru.setText("");
                        pinglunWindow.dismiss();
                    }
                    // getString throws when "comment" is missing, and the catch then skips the
                    // list refresh and the redraw.
                    String pingpingping = jb.getString("comment");
                    List<FaXianPingLunItem> pings = OkHttpUtil.gson.fromJson(pingpingping, new TypeToken<List<FaXianPingLunItem>>() {
                    }.getType());
                    if (item.getComment() != null) {
                        // Clearing and refilling keeps the same list object in item rather than
                        // swapping it.
                        item.getComment().clear();
                        item.getComment().addAll(pings);
                    } else {
                        item.setComment(pings);
                    }
                    xianShiShuJu();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(GeRenDongTaiXiangQingActivity.this);
            }
        });
    }

    //显示评论框
    public void showPingKuang() {
        if (UserSessionManager.isLoggedIn()) {
            // Anchored to the activity's own window, and Gravity.BOTTOM pins the window to
            // the bottom of the screen.
            pinglunWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            // Focuses the input, then toggleSoftInput brings up the keyboard for typing the
            // comment.
            pingShuru.setFocusable(true);
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            CeShiShuChu.dengLuTiShi();
        }
    }


    //点赞发送metod.
    private void zanPost() {
        Map<String, Object> map = new HashMap<>();//线程不安全，效率高
        // Requires item to be loaded, since the post id comes from item.getTid().
        map.put("uid", UserSessionManager.getUid());
        map.put("tid", item.getTid());

        OkHttpUtil.postSubmitForm(URLString.FAXIAN_ZAN_POST, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(GeRenDongTaiXiangQingActivity.this, jb.getString("msg"));
                    // Status 1 marks the post liked and status 2 marks it unliked. Any other
                    // status leaves likestatus unchanged but still refreshes the like list.
                    if (jb.getInt("status") == 1) {
                        item.setLikestatus(1);
                    } else if (jb.getInt("status") == 2) {
                        item.setLikestatus(0);
                    }
                    String zanzanzan = jb.getString("likelist");//点赞列表
                    if (zanzanzan != null) {
                        List<FaXianZanItem> zans = OkHttpUtil.gson.fromJson(zanzanzan, new TypeToken<List<FaXianZanItem>>() {
                        }.getType());
                        // An empty or unparsable-to-null list clears the existing like list. A
                        // non-empty one replaces its contents, or becomes the list when item had
                        // none.
                        if (zans == null || zans.size() == 0) {
                            if (item.getLikelist() != null) {
                                item.getLikelist().clear();
                            }
                        } else {
                            if (item.getLikelist() != null) {
                                item.getLikelist().clear();
                                item.getLikelist().addAll(zans);
                            } else {
                                item.setLikelist(zans);
                            }
                        }
                    } else if (item.getLikelist() != null) {
                        item.getLikelist().clear();
                    }
                    xianShiShuJu();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(GeRenDongTaiXiangQingActivity.this);
            }
        });
    }
}
