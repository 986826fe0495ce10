/*
 * Lets the user edit the remark shown for a chat peer and saves it to the app server. The peer id
 * and the current remark arrive as the "data" and "data2" extras; the field is prefilled with the
 * remark, and the save label's colour shows whether the trimmed input is empty. Saving posts the
 * current user's uid, the peer id and the remark, and on status 1 returns the remark under "data"
 * with RESULT_OK and finishes.
 */
package com.ixnemex.yanghuadaquan.mine.privateletter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.utils.Global;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class RemarkActivity extends MBaseAty {

    /**
     * Package-private so that RemarkActivity_ViewBinding can assign these fields.
     */
    @BindView(R.id.iv_remark_back)
    ImageView ivRemarkBack;
    @BindView(R.id.tv_remark_save)
    TextView tvRemarkSave;
    @BindView(R.id.et_remark)
    EditText etRemark;
    private String targetId;
    private String originalRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.aty_remark);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        intent = getIntent();
        targetId = intent.getStringExtra("data");
        originalRemark = intent.getStringExtra("data2");
        // A null or empty remark leaves the field blank; otherwise the cursor goes after the
        // prefilled text. The watcher is attached after this, so the prefill does not recolour the
        // save label.
        if (originalRemark != null && !originalRemark.isEmpty()) {
            etRemark.setText(originalRemark);
            etRemark.setSelection(originalRemark.length());
        }
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the colour changes here; the save click is still handled and makes its own
                // empty check.
                if (!etRemark.getText().toString().trim().isEmpty()) {
                    tvRemarkSave.setTextColor(getResources().getColor(R.color.app_green));
                } else {
                    tvRemarkSave.setTextColor(getResources().getColor(R.color.gray2));
                }
            }
        });
    }

    /**
     * The launching intent, reused as the result intent; initWeight sets it before any click can
     * use it.
     */
    private Intent intent;

    @OnClick({R.id.iv_remark_back, R.id.tv_remark_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_remark_back:
                // The back icon finishes without setting a result, so ProfileActivity's RESULT_OK
                // check leaves its remark unchanged.
                finish();
                break;
            case R.id.tv_remark_save:
                String remark = etRemark.getText().toString().trim();
                if (remark == null || remark.isEmpty()) {
                    ToastUtil.showToast(this, "请输入备注");
                } else {
                    submitRemark();
                }
                break;
        }
    }

    /**
     * Sends the trimmed text under "nickname". The server's message is shown as a toast in every
     * reply, but only status 1 returns the remark and closes, so a refused save keeps the screen
     * open for another try; a null reply or an error changes nothing.
     */
    public void submitRemark() {
        Map<String, Object> map = new HashMap<>();
        final String remark = etRemark.getText().toString().trim();
        map.put("uid", UserSessionManager.getUid());
        map.put("fid",targetId);
        map.put("nickname",remark);
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity resultEntity) {
                if (resultEntity == null) {
                    return;
                }
                ToastUtil.showToast(RemarkActivity.this, resultEntity.getMsg());
                if (resultEntity.getStatus() == 1) {
                    intent.putExtra("data", remark);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().setNickname(Global.getHeaders(json), json));

    }
}
