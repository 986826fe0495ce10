/*
 * Lets the user edit a short profile introduction and save it to the server. initWeight fills the
 * editor from the session's user info, colours the save button by whether text is present, and
 * adds a watcher that filters input and updates a character counter. In onClick, tapping the save
 * view reads the text and, if it is non-empty, saveIntro posts the uid and the text as JSON. When
 * the reply has status 1, the session copy is updated, RESULT_OK is set and the screen closes. The
 * activity field is assigned in onCreate before super.onCreate runs.
 */
package com.ixnemex.yanghuadaquan.mine.editprofile;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class DesActivity extends MBaseAty {
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.tv_des_num)
    TextView tvDesNum;
    /**
     * Self-reference used as the toast context, the save view's click listener and the target of
     * finish.
     */
    private DesActivity activity;
    /**
     * Text being edited; loaded from the session in initWeight, overwritten in onClick and written
     * back to the session only after the server accepts it.
     */
    private String intro;

    public void saveIntro() {
        // 保存简介
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("gxqm", intro);
        String json = new Gson().toJson(map);

        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity result) {
                ToastUtil.showToast(activity, result.getMsg());
                // Only status 1 counts as success; any other status leaves the screen open with
                // just the message toast.
                if (result.getStatus() == 1) {
                    IntegralEntity jf_res = result.getJf_res();
                    // The points toast is shown only when a jf_res object is present and its
                    // message is non-empty.
                    if (jf_res != null&&!jf_res.getMessage().isEmpty()) {
                        ToastUtil.showPointsToast(activity, jf_res.getName(), jf_res.getJifen());
                    }
                    // Keeps the session copy in step with the value the server accepted.
                    UserSessionManager.getUserInfo().setSightml(intro);
                    DesActivity.this.setResult(RESULT_OK);
                    activity.finish();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }
        }, mainApiService.getService().updateSignature(Global.getHeaders(json), json));
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setSuretext("保存");
        setTitle("个人简介");
        // The activity handles the save view itself, and onClick dispatches on the view id.
        gettvOkInclude().setOnClickListener(activity);
        // 设置初始简介
        intro = UserSessionManager.getUserInfo().getSightml();
        if (intro == null || intro.isEmpty()) {
            setSureColor(R.color.subtitlez);
        } else {
            etDes.setText(intro);
            // Puts the cursor after the prefilled text.
            etDes.setSelection(intro.length());
            setSureColor(R.color.title3);
        }
        etDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String trim = etDes.getText().toString();
                String stringFilter = Global.stringFilter(trim.toString());
                // Text is replaced only when the filter changed it, so the setText call re-enters
                // this watcher once, finds the strings equal and stops.
                if (!trim.equals(stringFilter)) {
                    etDes.setText(stringFilter);
                    etDes.setSelection(stringFilter.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length, e.g. 12 characters gives "12/30"; the 30 is fixed text
                // here.
                tvDesNum.setText(s.length() + "/30");
                if (s.length() > 0) {
                    setSureColor(R.color.maintextView);
                } else {
                    setSureColor(R.color.subtitlez);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_ok_include) { // 保存简介
            intro = etDes.getText().toString();
            // Empty text shows a prompt toast instead of sending a request.
            if (!intro.isEmpty() && intro != null) {
                saveIntro();
            } else {
                ToastUtil.showToast(activity, "请输入内容");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_des);
        // Binding right after inflation makes etDes and tvDesNum usable by initWeight.
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }
}
