/*
 * Medal choice screen: it loads the logged-in user's medals, lets the user pick one, and saves
 * that pick. initWeight hides both medal rows and calls loadMedals. Its observer shows a row for
 * each medal type the server returns and checks the one marked active. A click on an unchecked row
 * sets selectedType, swaps the checks and calls saveSelectedMedal. On a success status, the pick
 * is stored in the session user info and returned to the caller as the "data" extra. selectedType
 * is shared by all three steps and holds 0 for the admin medal or 1 for the daren medal.
 */
package com.ixnemex.yanghuadaquan.mine.moment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ixnemex.yanghuadaquan.mine.entity.MedalEntity;
import com.ixnemex.yanghuadaquan.utils.Global;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 勋章选择页
 */

public class MedalActivity extends MBaseAty {

    @BindView(R.id.cb_medal_daren)
    CheckBox cbMedalDaren;
    @BindView(R.id.tv_medal_daren)
    TextView tvMedalDaren;
    @BindView(R.id.iv_medal_daren)
    ImageView ivMedalDaren;
    @BindView(R.id.ll_medal_daren)
    LinearLayout llMedalDaren;
    @BindView(R.id.cb_medal_admin)
    CheckBox cbMedalAdmin;
    @BindView(R.id.tv_medal_admin)
    TextView tvMedalAdmin;
    @BindView(R.id.iv_medal_admin)
    ImageView ivMedalAdmin;
    @BindView(R.id.ll_medal_admin)
    LinearLayout llMedalAdmin;

    /**
     * Kept so the anonymous observer can pass this activity to the toast.
     */
    private MedalActivity activity;
    /**
     * Defaults to 0, the admin medal, until the loaded list or a click changes it; it is sent as
     * the "type" field when saving.
     */
    private int selectedType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and view binding happen before super.onCreate, so the @BindView fields are set
        // before any base-class setup runs.
        setContentView(R.layout.aty_medal);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.ll_medal_daren, R.id.ll_medal_admin})
    public void onViewClicked(View view) {
        // Checking a row that is already checked does nothing, so it sends no repeat save. The
        // check boxes flip at once, before the server answers.
        switch (view.getId()) {
            case R.id.ll_medal_daren: //达人
                if (!cbMedalDaren.isChecked()) {
                    selectedType = 1;
                    cbMedalDaren.setChecked(true);
                    cbMedalAdmin.setChecked(false);
                    saveSelectedMedal();
                }
                break;
            case R.id.ll_medal_admin: //管理
                if (!cbMedalAdmin.isChecked()) {
                    selectedType = 0;
                    cbMedalAdmin.setChecked(true);
                    cbMedalDaren.setChecked(false);
                    saveSelectedMedal();
                }
                break;
        }
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("勋章展示");
        // Both rows stay hidden until the server lists a medal of that type.
        llMedalAdmin.setVisibility(View.GONE);
        llMedalDaren.setVisibility(View.GONE);
        loadMedals();
    }

    /**
     * 加载用户的勋章
     */
    public void loadMedals() {
        // With no login, no request is made and both rows stay hidden.
        if (UserSessionManager.isLoggedIn()) {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", UserSessionManager.getUid());
            // The request body is {"uid": ...}. The same JSON string also feeds Global.getHeaders
            // for the request headers.
            String json = new Gson().toJson(map);
            mainApiService.subscribeAndTrack(new DisposableObserver<List<MedalEntity>>() {

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(List<MedalEntity> entityList) {
                    // A null or empty list leaves both rows hidden. If two entries share a type,
                    // the later one sets the text and icon. If both types have status "1", the
                    // later entry sets selectedType. For example, admin status "1" followed by
                    // daren status "0" leaves admin checked and selectedType 0.
                    if (entityList != null && entityList.size() > 0) {
                        for (int i = 0; i < entityList.size(); i++) {
                            MedalEntity entity = entityList.get(i);
                            if ("0".equals(entity.getType())) {
                                llMedalAdmin.setVisibility(View.VISIBLE);
                                tvMedalAdmin.setText(entity.getName());
                                if ("1".equals(entity.getStatus())) {
                                    cbMedalAdmin.setChecked(true);
                                    selectedType = 0;
                                } else {
                                    cbMedalAdmin.setChecked(false);
                                }
                                // groupid "1", "2" or "3" picks one of three admin icons; any
                                // other value keeps the layout's default image.
                                if ("1".equals(entity.getGroupid())) {
                                    ivMedalAdmin.setImageResource(R.drawable.icon_medal_0);
                                } else if ("2".equals(entity.getGroupid())) {
                                    ivMedalAdmin.setImageResource(R.drawable.icon_medal_1);
                                } else if ("3".equals(entity.getGroupid())) {
                                    ivMedalAdmin.setImageResource(R.drawable.icon_medal_2);
                                }
                            } else if ("1".equals(entity.getType())) {
                                llMedalDaren.setVisibility(View.VISIBLE);
                                tvMedalDaren.setText(entity.getName());
                                // The daren medal always uses one fixed icon, whatever its
                                // groupid.
                                ivMedalDaren.setImageResource(R.drawable.icon_medal_3);
                                if ("1".equals(entity.getStatus())) {
                                    cbMedalDaren.setChecked(true);
                                    selectedType = 1;
                                } else {
                                    cbMedalDaren.setChecked(false);
                                }
                            }
                        }
                    }
                }
            }, mainApiService.getService().listUserMedals(Global.getHeaders(json), json));
        }
    }

    /**
     * 保存选定的勋章
     */
    public void saveSelectedMedal() {
        // With no login nothing is saved, but the click has already moved the check mark.
        if (UserSessionManager.isLoggedIn()) {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", UserSessionManager.getUid());
            // selectedType goes out as a JSON number, 0 or 1.
            map.put("type", selectedType);
            String json = new Gson().toJson(map);
            mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(ResultEntity resultEntity) {
                    // The server's message is toasted whatever the status.
                    ToastUtil.showToast(activity, resultEntity.getMsg());
                    // Only status 1 counts as success. Then the session stores the medal index as
                    // text, the caller gets "data" (for example "1" for daren) with RESULT_OK, and
                    // the screen closes. Any other status keeps the screen open.
                    if (resultEntity.getStatus() == 1) {
                        UserSessionManager.getUserInfo().setMedalindex(String.valueOf(selectedType));
                        Intent intent = new Intent();
                        intent.putExtra("data", String.valueOf(selectedType));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }, mainApiService.getService().setUserMedal(Global.getHeaders(json), json));
        }
    }
}
