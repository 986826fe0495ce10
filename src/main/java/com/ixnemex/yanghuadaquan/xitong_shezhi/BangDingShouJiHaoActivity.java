/*
 * Lets a user replace the bound phone number. The old number arrives in the "phone" intent extra.
 * Tapping the code button validates the new number, starts a 60-second countdown on that button
 * and asks the server to text a code. Tapping submit checks that both fields are filled, then
 * posts the old number, the new number and the code. The fields newphone and code are refreshed
 * from the inputs on every tap, before any request is sent. A reply with status 1 ends the screen
 * with RESULT_OK.
 */
package com.ixnemex.yanghuadaquan.xitong_shezhi;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.URLString;
import com.ixnemex.yanghuadaquan.utils.CheckPhoneNumUtil;
import com.ixnemex.yanghuadaquan.utils.CountdownUtil;
import com.ixnemex.yanghuadaquan.gongjubao.OkHttpUtil;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BangDingShouJiHaoActivity extends Activity implements View.OnClickListener {

    private EditText shoujihao;
    private Button fasongyan;
    private EditText yanzhengma;
    private Button denglu;
    private ImageView fanhui;
    private String newphone;
    private String oldphone;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_ding_shou_ji_hao);
        // The old number comes only from the starting intent; without that extra it stays null and
        // is still put into the change request.
        oldphone = getIntent().getStringExtra("phone");
        shoujihao = (EditText) findViewById(R.id.bangding_shoujihao_phone);
        fasongyan = (Button) findViewById(R.id.bangding_shoujihao_huoqu);
        yanzhengma = (EditText) findViewById(R.id.bangding_shoujihao_shuru);
        denglu = (Button) findViewById(R.id.bangding_shoujihao_tijiao);
        fanhui = (ImageView) findViewById(R.id.bangding_shoujihao_back);

        fasongyan.setOnClickListener(this);
        denglu.setOnClickListener(this);
        fanhui.setOnClickListener(this);

        addEditTextChangeListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bangding_shoujihao_back:
                onBackPressed();
                break;
            case R.id.bangding_shoujihao_huoqu:
                yanzhengShoujihao();
                break;
            case R.id.bangding_shoujihao_tijiao:
                yanzhengYanzhengma();
                break;
        }
    }

    /**
     * 更换手机号码网络提交
     */
    private void gengHuanPost() {
        // Only yanzhengYanzhengma calls this, and only after filling newphone and code from the
        // inputs.
        Map<String, Object> map = new HashMap<>();
        map.put("oldphone", oldphone);
        map.put("newphone", newphone);
        map.put("code", code);
        OkHttpUtil.postSubmitForm(URLString.GENGHUAN_SHOUJIHAO, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String path, String json) {
                try {
                    JSONObject js = new JSONObject(json);
                    // The server's msg is shown for every reply that parses, success or not;
                    // optString yields an empty string when msg is missing, so the status check
                    // still runs.
                    CeShiShuChu.tishi(BangDingShouJiHaoActivity.this, js.optString("msg"));
                    // getInt throws when status is missing or not numeric; the catch below only
                    // prints the error, so the screen stays open.
                    if (js.getInt("status") == 1) {
                        // GengHuanShouJiHaoActivity receives this RESULT_OK, forwards it to its
                        // own caller and closes.
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String path, String error) {
                CeShiShuChu.wangluo(BangDingShouJiHaoActivity.this);
            }
        });
    }


    private void yanzhengYanzhengma() {
        // Both values are re-read from the inputs at submit time. Only emptiness is checked here;
        // the format check runs only in yanzhengShoujihao.
        newphone = shoujihao.getText().toString();
        code = yanzhengma.getText().toString();
        if (newphone.isEmpty()) {
            CeShiShuChu.tishi(this, "请输入手机号");
        } else if (code.isEmpty()) {
            CeShiShuChu.tishi(this, "请输入验证码");
        } else {
            gengHuanPost();
        }
    }

    private void yanzhengShoujihao() {
        newphone = shoujihao.getText().toString();
        if (newphone.isEmpty()) {
            CeShiShuChu.tishi(this, "请输入手机号");
        } else if (CheckPhoneNumUtil.isMobileNO(newphone)) {
            // The countdown gets 60 * 1000 ms in 1000 ms steps and starts before the request, so
            // it runs whether or not the code is actually sent.
            new CountdownUtil(fasongyan, 60 * 1000, 1000).start();
            faSongYanZhengMaPost();
        } else {
            CeShiShuChu.tishi(this, "手机号错误");
        }
    }

    /**
     * 发送验证码
     */
    private void faSongYanZhengMaPost() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", newphone);
        OkHttpUtil.postSubmitForm(URLString.FASONG_YANZHENGMA, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String path, String json) {
                try {
                    JSONObject js = new JSONObject(json);
                    CeShiShuChu.tishi(BangDingShouJiHaoActivity.this, js.optString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String path, String error) {
                CeShiShuChu.wangluo(BangDingShouJiHaoActivity.this);
            }
        });
    }

    private void addEditTextChangeListener() {
        shoujihao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This checks length only: "12345678901" darkens the button, while 10 or 12
                // characters keep the default color. The format check still happens on tap.
                if (shoujihao.getText().toString().length() == 11) {
                    fasongyan.setTextColor(getResources().getColor(R.color.pure_black));
                } else {
                    fasongyan.setTextColor(getResources().getColor(R.color.denglujiemian_text_color));
                }
            }
        });
        yanzhengma.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Four or more characters switch the submit button to the ready drawable, so "123"
                // keeps the default and "1234" switches. Submitting itself needs only a non-empty
                // code.
                if (yanzhengma.getText().toString().length() > 3) {
                    denglu.setBackground(getResources().getDrawable(R.drawable.denglujiemian_loginok));
                } else {
                    denglu.setBackground(getResources().getDrawable(R.drawable.denglujiemian_login));
                }
            }
        });
    }
}
