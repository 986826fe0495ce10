/*
 * Lets the user change their 花花号 and save it to the server. initWeight fills the field from the
 * cached session profile and recolors the save button as the text changes. Tapping save with
 * non-empty text calls saveHuahuano, which posts the uid and the value. On a status of 1 it writes
 * the value back into the session cache, returns RESULT_OK and closes.
 */
package com.ixnemex.yanghuadaquan.mine.editprofile;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralEntity;
import com.ixnemex.yanghuadaquan.utils.Global;

import java.util.HashMap;
import java.util.Map;

public class HuaHuaNoActivity extends MBaseAty {
    /**
     * Set in onCreate and used as the save button's click listener and as the toast context, so it
     * must be assigned before initWeight runs.
     */
    private HuaHuaNoActivity activity;
    @BindView(R.id.et_huahuano)
    EditText etHuahuano;

    /**
     * Holds the prefilled value at first, then the text read at save time. saveHuahuano sends this
     * field, so it must be updated before that call.
     */
    private String huahuano;

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setSuretext("保存");
        setTitle("花花号");
        gettvOkInclude().setOnClickListener(activity);
        huahuano = UserSessionManager.getUserInfo().getHuahuano();
        // With an empty starting value the button is grey. With an existing value, the value goes
        // into the field with the caret at its end and the button uses the normal color.
        if (huahuano == null || huahuano.isEmpty()) {
            setSureColor(R.color.qx_text_hui);
        } else {
            etHuahuano.setText(huahuano);
            etHuahuano.setSelection(huahuano.length());
            setSureColor(R.color.text_color_normal);
        }
        etHuahuano.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text turns the button blue, and clearing all text turns it grey.
                // The color is only a hint, because onClick does its own emptiness check.
                if (s.length() > 0) {
                    setSureColor(R.color.qx_material_text_blue);
                } else {
                    setSureColor(R.color.qx_text_hui);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_ok_include) {
            //保存
            huahuano = etHuahuano.getText().toString();
            // Empty text only shows a prompt and sends nothing.
            if (huahuano.isEmpty() || huahuano == null) {
                ToastUtil.showToast(activity, "请输入花花号");
            } else {
                saveHuahuano();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and ButterKnife binding come before super.onCreate, so the bound views and the
        // activity field already exist when the base class's onCreate runs.
        setContentView(R.layout.activity_huahuano);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    public void saveHuahuano(){
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("huahuano", huahuano);
        // The JSON body is also passed to Global.getHeaders, so the headers are built from the
        // same string that is sent.
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new io.reactivex.observers.DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                // The server message is shown whatever the status; only status 1 counts as
                // success.
                ToastUtil.showToast(activity, entity.getMsg());
                if (entity.getStatus() == 1){
                    IntegralEntity jfRes = entity.getJf_res();
                    // A points toast appears only when the reward entity exists and its message is
                    // non-empty.
                    if (jfRes != null && !jfRes.getMessage().isEmpty()) {
                        ToastUtil.showPointsToast(activity, jfRes.getName(), jfRes.getJifen());
                    }
                    // Writing into the cached profile means later reads of the session profile
                    // return the new value.
                    UserSessionManager.getUserInfo().setHuahuano(huahuano);
                    setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().updateHuahuaNo(Global.getHeaders(json),json));
    }
}
