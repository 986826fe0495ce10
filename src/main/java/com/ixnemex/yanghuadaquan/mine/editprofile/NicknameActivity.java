/*
 * Edits the user's nickname. initWeight prefills it from the session profile and registers the
 * activity itself as the text watcher, which strips characters rejected by Global.stringFilter and
 * recolors the save button. On save, the trimmed name must be 1 to 10 characters long.
 * saveNickname posts it, and on status 1 also pushes it to the JMessage chat profile, updates the
 * session cache, returns RESULT_OK and closes.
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

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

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

/**
 * Implements TextWatcher so the three callbacks below act on etNickname once initWeight registers
 * this activity.
 */
public class NicknameActivity extends MBaseAty implements TextWatcher {
    private NicknameActivity activity;
    @BindView(R.id.et_nickname)
    EditText etNickname;

    private String nickname;

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setSuretext("保存");
        setTitle("昵称");
        gettvOkInclude().setOnClickListener(activity);
        // The nickname comes from the profile's username field, and the server call below also
        // sends it under "username".
        nickname = UserSessionManager.getUserInfo().getUsername();
        if (nickname == null || nickname.isEmpty()) {
            setSureColor(R.color.qx_text_hui);
        } else {
            etNickname.setText(nickname);
            etNickname.setSelection(nickname.length());
            setSureColor(R.color.text_color_normal);
        }
        etNickname.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_ok_include) {
            //保存
            nickname = etNickname.getText().toString().trim();
            if (nickname == null || nickname.isEmpty()) {
                ToastUtil.showToast(activity, "请输入昵称");
            } else {
                // Length is counted in chars. An 11-character name shows the limit toast and
                // nothing is sent; exactly 10 characters goes through.
                if (nickname.length() > 10) {
                    ToastUtil.showToast(activity, "最大长度为10个字");
                } else {
                    saveNickname();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_nickname);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    public void saveNickname(){
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("username", nickname);
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new io.reactivex.observers.DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                ToastUtil.showToast(activity, entity.getMsg());
                // Status 1 is success. Any other status leaves the screen open after showing the
                // server message.
                if (entity.getStatus() == 1){
                    IntegralEntity jfRes = entity.getJf_res();
                    if (jfRes != null && !jfRes.getMessage().isEmpty()) {
                        ToastUtil.showPointsToast(activity, jfRes.getName(), jfRes.getJifen());
                    }
                    // Keeps the chat account's own nickname in step with the app profile. The
                    // callback result is ignored, so the outcome of the chat update does not
                    // affect the rest of the save.
                    UserInfo userInfo = JMessageClient.getMyInfo();
                    if (userInfo != null)
                        userInfo.setNickname(nickname);
                    JMessageClient.updateMyInfo(UserInfo.Field.nickname, userInfo, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {

                        }
                    });

                    UserSessionManager.getUserInfo().setUsername(nickname);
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
        }, mainApiService.getService().updateUsername(Global.getHeaders(json),json));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs the whole text through Global.stringFilter. If anything changed, the filtered text
     * replaces it and the caret moves to the end. The setText call fires this watcher again, but
     * the second pass finds the text already filtered and stops.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = etNickname.getText().toString();
        String str2 = Global.stringFilter(str.toString());
        if (!str.equals(str2)) {
            etNickname.setText(str2);
            etNickname.setSelection(str2.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The toast only warns: typing past 10 characters is still allowed, and onClick is what
        // blocks the save.
        if (s.length() > 10) {
            ToastUtil.showToast(activity, "最大长度为10个字");
        }
        if (s.length() > 0) {
            setSureColor(R.color.qx_material_text_blue);
        } else {
            setSureColor(R.color.qx_text_hui);
        }
    }
}
