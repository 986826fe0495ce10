/*
 * First step of changing the bound phone: shows the current number masked, sends a code to it and
 * checks the entered code with the server. When the check returns status 1, it starts
 * BangDingShouJiHaoActivity for result with the same number. Once that screen returns, this one
 * closes in every case, passing RESULT_OK on only when the next step succeeded. phone keeps the
 * full number used in every request, while xianshiPhone is only for display.
 */
package com.ixnemex.yanghuadaquan.xitong_shezhi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.URLString;
import com.ixnemex.yanghuadaquan.utils.CountdownUtil;
import com.ixnemex.yanghuadaquan.gongjubao.OkHttpUtil;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GengHuanShouJiHaoActivity extends Activity implements View.OnClickListener {

    /**
     * Request code for the new-number screen; onActivityResult does not compare against it.
     */
    private final int GENGHUAN = 101;
    private ImageView fanhui;
    private TextView shoujihao;
    private EditText shuru;
    private Button fasong;
    private TextView xiayibu;
    private String phone;
    private String xianshiPhone;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geng_huan_shou_ji_hao);
        // phone must be non-null and at least 11 characters long, or the masking below throws.
        phone = getIntent().getStringExtra("phone");
        xianshiPhone = phone;
        fanhui = (ImageView) findViewById(R.id.genghuan_shoujihao_fanhui);
        shoujihao = (TextView) findViewById(R.id.genghuan_shoujihao_shoujihao);
        shuru = (EditText) findViewById(R.id.genghuan_shoujihao_yanzhengma);
        fasong = (Button) findViewById(R.id.genghuan_shoujihao_huoqu);
        xiayibu = (TextView) findViewById(R.id.genghuan_shoujihao_xiayibu);

        // Keeps the first three and last four of the first eleven characters, so "13812345678"
        // becomes "138****5678" and anything past index 11 is dropped.
        xianshiPhone = xianshiPhone.substring(0,3) + "****" + xianshiPhone.substring(7,11);
        shoujihao.setText("当前绑定的手机号：" + xianshiPhone);
        fanhui.setOnClickListener(this);
        fasong.setOnClickListener(this);
        xiayibu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.genghuan_shoujihao_fanhui:
                onBackPressed();
                break;
            case R.id.genghuan_shoujihao_huoqu:
                // No input check comes first, because the number is fixed from the intent. The
                // 60-second countdown in 1-second steps runs regardless of the server reply.
                new CountdownUtil(fasong, 60 * 1000, 1000).start();
                faSongYanZhengMaPost();
                break;
            case R.id.genghuan_shoujihao_xiayibu:
                // The code is read on each tap and sent even when empty; no local check is made.
                code = shuru.getText().toString();
                yanzhengYanZhengMa();
                break;
        }
    }

    /**
     * 验证验证码
     */
    private void yanzhengYanZhengMa() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        OkHttpUtil.postSubmitForm(URLString.YANZHENG_YANGZHENGMA, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String path, String json) {
                try {
                    JSONObject js = new JSONObject(json);
                    // getString throws when msg is missing, which skips the status check, so a
                    // reply without msg never advances to the next screen.
                    CeShiShuChu.tishi(GengHuanShouJiHaoActivity.this, js.getString("msg"));
                    if (js.getInt("status") == 1) {
                        Intent intent = new Intent(GengHuanShouJiHaoActivity.this, BangDingShouJiHaoActivity.class);
                        intent.putExtra("phone", phone);
                        // Launched for result so that onActivityResult can close this screen once
                        // the new-number step ends.
                        startActivityForResult(intent, GENGHUAN);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String path, String error) {
                CeShiShuChu.wangluo(GengHuanShouJiHaoActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or back-pressed second step still closes this screen, just without
        // RESULT_OK.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * 发送验证码
     */
    private void faSongYanZhengMaPost() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        OkHttpUtil.postSubmitForm(URLString.FASONG_YANZHENGMA, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String path, String json) {
                try {
                    JSONObject js = new JSONObject(json);
                    // Unlike the check request, only msg is read here; the reply's status does not
                    // change the screen.
                    CeShiShuChu.tishi(GengHuanShouJiHaoActivity.this, js.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String path, String error) {
                CeShiShuChu.wangluo(GengHuanShouJiHaoActivity.this);
            }
        });
    }
}
