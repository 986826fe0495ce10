/*
 * System settings screen on a swipe-to-go-back activity. onCreate shows the image cache size,
 * shows the logout entry only to logged-in users and fetches sharing data at once. Account binding
 * and the blacklist check login first and otherwise open the login dialog. The field item is
 * filled asynchronously by getInfoPost and read by the share entry; a share tap before the reply
 * arrives triggers a refetch instead. Logout sets RESULT_OK before finishing so the caller can
 * react.
 */
package com.ixnemex.yanghuadaquan.xitong_shezhi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.URLString;
import com.ixnemex.yanghuadaquan.utils.ShareUtil;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.utils.GlideCacheUtil;
import com.ixnemex.yanghuadaquan.gongjubao.OkHttpUtil;
import com.ixnemex.yanghuadaquan.gongjubao.SetBarColor;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;
import com.ixnemex.yanghuadaquan.xitong_shezhi_heimingdan.HeiMingDanLieBiaoActivity;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class XiTongSheZhiActivity extends SwipeBackActivity implements View.OnClickListener {

    private ImageView back;
    private LinearLayout bangdingLl;
    private LinearLayout qingchuLl;
    private TextView huancunTv;
    private LinearLayout guanyuLl;
    private LinearLayout tuijianLl;
    private LinearLayout pingfenLl;
    private LinearLayout heimingdanLl;
    private TextView tuichuTv;
    /**
     * Null until a share-info reply has been parsed; the share entry tests for that.
     */
    private FenXiangItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xi_tong_she_zhi);
        SetBarColor.setStatusBar(this);
        back = (ImageView) findViewById(R.id.xitong_shezhi_back);
        bangdingLl = (LinearLayout) findViewById(R.id.xitong_shezhi_bangding);
        qingchuLl = (LinearLayout) findViewById(R.id.xitong_shezhi_qingchu);
        huancunTv = (TextView) findViewById(R.id.xitong_shezhi_huancun);
        guanyuLl = (LinearLayout) findViewById(R.id.xitong_shezhi_guanyu);
        tuijianLl = (LinearLayout) findViewById(R.id.xitong_shezhi_tuijian);
        pingfenLl = (LinearLayout) findViewById(R.id.xitong_shezhi_pingfen);
        heimingdanLl = (LinearLayout) findViewById(R.id.xitong_shezhi_heimingdan);
        tuichuTv = (TextView) findViewById(R.id.xitong_shezhi_tuichu);
        back.setOnClickListener(this);
        bangdingLl.setOnClickListener(this);
        qingchuLl.setOnClickListener(this);
        guanyuLl.setOnClickListener(this);
        tuijianLl.setOnClickListener(this);
        pingfenLl.setOnClickListener(this);
        heimingdanLl.setOnClickListener(this);
        tuichuTv.setOnClickListener(this);
        // The size text is computed here and again after clearing; returning from other screens
        // does not refresh it.
        huancunTv.setText(GlideCacheUtil.getInstance().getCacheSize(this));
        // Login state is read only at creation, so logging in from a sub-screen does not reveal
        // the logout entry until this screen is created again.
        if (UserSessionManager.isLoggedIn()) {
            tuichuTv.setVisibility(View.VISIBLE);
        } else {
            tuichuTv.setVisibility(View.GONE);
        }
        // Fetched at start so the share entry usually has data by the time it is tapped.
        getInfoPost();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xitong_shezhi_back:
                onBackPressed();
                break;
            case R.id.xitong_shezhi_bangding:
                if (UserSessionManager.isLoggedIn()) {
                    Intent intent = new Intent(this, ZhangHaoBangDingActivity.class);
                    startActivity(intent);
                } else {
                    UtilDialog.login(this);
                }
                break;
            case R.id.xitong_shezhi_qingchu:
                GlideCacheUtil.getInstance().clearImageAllCache(this);
                // The size is re-read right after clearing so the label shows the new value in the
                // same tap.
                huancunTv.setText(GlideCacheUtil.getInstance().getCacheSize(this));
                break;
            case R.id.xitong_shezhi_heimingdan:
                if (UserSessionManager.isLoggedIn()) {
                    Intent intent = new Intent(this, HeiMingDanLieBiaoActivity.class);
                    startActivity(intent);
                } else {
                    UtilDialog.login(this);
                }
                break;
            case R.id.xitong_shezhi_guanyu: {
                Intent intent = new Intent(this, GuanYuYHDQActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.xitong_shezhi_tuijian:
                // With no data yet, the tap starts another fetch and asks the user to retry. The
                // trailing null argument to shareApp is passed as given.
                if (null != item) {
                    ShareUtil.shareApp(this, item.getAppico(), item.getTitle(), item.getDes(), item.getUrl(), item.getSmscon(), null);
                } else {
                    getInfoPost();
                    CeShiShuChu.tishi(this, "请重试");
                }
                break;
            case R.id.xitong_shezhi_pingfen:
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // FLAG_ACTIVITY_NEW_TASK opens the store in its own task instead of on this
                    // app's back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

                break;
            case R.id.xitong_shezhi_tuichu:
                // The session is cleared and the result set before finish, so the caller gets
                // RESULT_OK. finish only schedules the close, so the RongIM logout after it still
                // runs.
                UserSessionManager.logout();
                setResult(RESULT_OK);
                finish();
                RongIM.getInstance().logout();
                break;
        }
    }

    private void getInfoPost() {
        // The request sends an empty form; the whole reply body is parsed into FenXiangItem.
        Map<String, Object> map = new HashMap<>();
        OkHttpUtil.postSubmitForm(URLString.YINGYONG_FENXIANG, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String path, String json) {
                CeShiShuChu.dayin(json);
                // Each successful reply replaces item, including replies to retries started from
                // the share entry.
                item = OkHttpUtil.gson.fromJson(json, FenXiangItem.class);
            }

            @Override
            public void onFailure(String path, String error) {
                CeShiShuChu.wangluo(XiTongSheZhiActivity.this);
            }
        });
    }
}
