/*
 * Lets the user edit their personal intro: the screen is pre-filled from the "jianjie" intent
 * extra and shows a live character count. Saving posts the text with the user's uid. On status 1
 * it updates the cached user info, returns RESULT_OK and closes.
 */
package com.ixnemex.yanghuadaquan.fragment_gerenzhongxin;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.URLString;
import com.ixnemex.yanghuadaquan.gongjubao.OkHttpUtil;
import com.ixnemex.yanghuadaquan.gongjubao.SetBarColor;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GeRenJianJieActivity extends Activity implements View.OnClickListener {

    private ImageView fanhui;
    private TextView baocun;
    private EditText shuru;
    private TextView zishu;
    private String jianjie;//接收String

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ge_ren_jian_jie);
        SetBarColor.setStatusBar(this);
        jianjie = getIntent().getStringExtra("jianjie");
        fanhui = findViewById(R.id.geren_jj_back);
        baocun = findViewById(R.id.geren_jj_baocun);
        shuru = findViewById(R.id.geren_jj_shuru);
        zishu = findViewById(R.id.geren_jj_zishu);
        shuru.setText(jianjie);
        // Puts the cursor after the pre-filled text, ready for editing at the end.
        shuru.setSelection(jianjie.length());
        addListener();
    }

    private void addListener() {
        fanhui.setOnClickListener(this);
        baocun.setOnClickListener(this);
        shuru.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter only shows the current length over 30, for example 12 characters
                // gives "12/30"; this listener does not stop longer input.
                zishu.setText(editable.length() + "/30");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.geren_jj_back:
                onBackPressed();
                break;
            case R.id.geren_jj_baocun:
                // The current text is copied into jianjie, which xiuGaiNiCheng sends and, on
                // success, stores in the session.
                jianjie = shuru.getText().toString();
                if ((!jianjie.isEmpty()) && jianjie != null) {
                    // An empty input shows a prompt instead of sending a request.
                    xiuGaiNiCheng();
                } else {
                    CeShiShuChu.tishi(GeRenJianJieActivity.this, "请输入内容");
                }

                break;
        }

    }


    //修改简介的post请求
    public void xiuGaiNiCheng() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        // The intro is sent under the form key "gxqm".
        map.put("gxqm", jianjie);

        OkHttpUtil.postSubmitForm(URLString.XIUGAI_JIANJIE, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    // optString yields an empty message instead of throwing. A missing "status"
                    // throws, is caught, and leaves the activity open.
                    CeShiShuChu.tishi(GeRenJianJieActivity.this, jb.optString("msg"));
                    if (jb.getInt("status") == 1) {
                        // Updating the cached user info lets other screens read the new intro
                        // without reloading it. RESULT_OK tells the launching activity that the
                        // save succeeded.
                        UserSessionManager.getUserInfo().setSightml(jianjie);
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(GeRenJianJieActivity.this);
            }
        });
    }
}
