/*
 * Shows another user's profile, passed in as a UserInfo2 under the Intent extra "data", and lets
 * the signed-in user set a remark name, block or unblock, follow or unfollow, and file a
 * complaint. initWeight fills the labels from that object, then starts two lookups: the stored
 * remark name and the current blacklist state. Each action builds a JSON map from the session uid
 * and the viewed uid and sends it to mainApiService. The reply observers update the shared fields
 * remarkName and speakingStatus and redraw the matching view. Every click checks the login first;
 * a signed-out user gets the login dialog instead.
 */
package com.ixnemex.yanghuadaquan.mine.moment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.entity.SpeakingStatusEntity;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.UserListEntity;
import com.ixnemex.yanghuadaquan.mine.privateletter.ComplainActivity;
import com.ixnemex.yanghuadaquan.mine.privateletter.RemarkActivity;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataActivity extends MBaseAty {

    @BindView(R.id.tv_data_huahuano)
    TextView tvDataHuahuano;
    @BindView(R.id.tv_data_nickname)
    TextView tvDataNickname;
    @BindView(R.id.tv_data_remark)
    TextView tvDataRemark;
    @BindView(R.id.ll_data_remark)
    LinearLayout llDataRemark;
    @BindView(R.id.tv_data_sex)
    TextView tvDataSex;
    @BindView(R.id.tv_data_area)
    TextView tvDataArea;
    @BindView(R.id.tv_data_des)
    TextView tvDataDes;
    @BindView(R.id.iv_data_black)
    ImageView ivDataBlack;
    @BindView(R.id.ll_data_black)
    LinearLayout llDataBlack;
    @BindView(R.id.tv_data_unfollow)
    TextView tvDataUnfollow;
    @BindView(R.id.rl_data_complain)
    RelativeLayout rlDataComplain;
    @BindView(R.id.tv_data_daren)
    TextView tvDataDaren;
    /**
     * Kept so the anonymous observers and dialog listeners can pass this activity as the Context.
     */
    private DataActivity activity;
    /**
     * Profile of the viewed user, read from the launching Intent in initWeight; its uid goes into
     * every request this screen sends.
     */
    private UserInfo2 user;
    /**
     * Blacklist state of the viewed user: null until checkUserBlacklisted replies, then 0 when not
     * blocked and any other value when blocked; successful block or unblock replies set it to 1 or
     * 0.
     */
    private SpeakingStatusEntity speakingStatus;
    /**
     * Remark text shown in tvDataRemark, set by the remark lookup or by RemarkActivity's result,
     * and handed back to RemarkActivity as its starting value.
     */
    private String remarkName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and bindings are in place before super.onCreate, so the bound views are
        // already set if the base class reaches them during onCreate.
        setContentView(R.layout.activity_data);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("资料");
        // Throws if the Intent has no extras, because getExtras() then returns null; a null object
        // under "data" fails on the next line.
        user = (UserInfo2) getIntent().getExtras().getSerializable("data");
        // On one's own profile the block and complaint rows are hidden, because neither action
        // makes sense against oneself.
        if (user.getUid().equals(UserSessionManager.getUid())) {
            llDataBlack.setVisibility(View.GONE);
            rlDataComplain.setVisibility(View.GONE);
        } else {
            llDataBlack.setVisibility(View.VISIBLE);
            rlDataComplain.setVisibility(View.VISIBLE);
        }
        // 达人称号
        if (user.getDarenname() != null)
            tvDataDaren.setText(user.getDarenname());
        // 花花号
        tvDataHuahuano.setText(user.getHuahuano());
        // 昵称
        tvDataNickname.setText(user.getUsername());
        // 签名
        tvDataDes.setText(user.getSightml());
        // The comparisons below put the constant first, so a null gender matches no branch instead
        // of throwing; any value other than 0, 1 or 2 leaves the layout's text unchanged.
        String gender = user.getGender();
        // 0保密,1男,2女
        if ("0".equals(gender)) {
            tvDataSex.setText("保密");
        } else if ("1".equals(gender)) {
            tvDataSex.setText("男");
        } else if ("2".equals(gender)) {
            tvDataSex.setText("女");
        }
        // 地区
        tvDataArea.setText(user.getResideprovince() + " " + user.getResidecity());

        // isfollow 1 or 3 shows "取消关注" (unfollow) and 2 shows "关注" (follow); any other value keeps
        // the layout's label.
        int isfollow = user.getIsfollow();
        if (isfollow == 1 || isfollow == 3) {
            tvDataUnfollow.setText("取消关注");
        } else if (isfollow == 2) {
            tvDataUnfollow.setText("关注");
        }
        // 花花号
        if (user.getHuahuano() != null)
            tvDataHuahuano.setText(user.getHuahuano());

        // The two lookups are independent, and each reply updates only its own view, so they may
        // finish in either order.
        loadRemarkName();
        loadBlackStatus();
    }

    /**
     * Looks up the remark name by sending the session uid plus a one-element uids array holding
     * the viewed uid; the username of the first returned entry is taken as the remark. Errors are
     * ignored, and an empty list leaves the remark as it was.
     */
    private void loadRemarkName() {
        Map<String, Object> map = new HashMap<>();
        String[] uids = new String[]{user.getUid()};
        map.put("uid", UserSessionManager.getUid());
        map.put("uids", uids);
        String jsonStr = new Gson().toJson(map);

        DisposableObserver<List<UserListEntity>> observer = new DisposableObserver<List<UserListEntity>>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<UserListEntity> t) {
                if (!t.isEmpty()) {
                    UserListEntity last = t.get(0);
                    remarkName = last.getUsername();
                    tvDataRemark.setText(remarkName);
                }
            }
        };
        // The request headers are built from the same JSON string that is sent as the body.
        mainApiService.subscribeAndTrack(observer,
                mainApiService.getService().listUsersByUids(Global.getHeaders(jsonStr),
                        jsonStr));
    }

    /**
     * Only reads speakingStatus, so it is called only after a status has been stored; state 0
     * shows the add icon and any other state shows the remove icon.
     */
    private void updateBlackIcon() {
        if (speakingStatus.getState() == 0) {
            ivDataBlack.setImageResource(R.drawable.add_blacklist);
        } else {
            ivDataBlack.setImageResource(R.drawable.remove_blacklist);
        }
    }

    /**
     * Runs only for a signed-in user, so signed out, speakingStatus stays null and the black icon
     * keeps its layout image.
     */
    public void loadBlackStatus() {
        if (UserSessionManager.isLoggedIn()) {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", UserSessionManager.getUid());
            map.put("black_uid", user.getUid());
            String jsonStr = new Gson().toJson(map);

            DisposableObserver<SpeakingStatusEntity> observer = new DisposableObserver<SpeakingStatusEntity>() {
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(SpeakingStatusEntity t) {
                    // The status is stored before the icon is redrawn, because updateBlackIcon
                    // reads the field.
                    speakingStatus = t;
                    updateBlackIcon();
                }
            };
            mainApiService.subscribeAndTrack(observer,
                    mainApiService.getService().checkUserBlacklisted(Global.getHeaders(jsonStr),
                            jsonStr));
        }
    }

    /**
     * Sends the session uid and the viewed uid as fid; the reply status says which way the
     * relation went, 1 meaning now followed and 2 meaning not followed.
     */
    private void toggleFollow() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("fid", user.getUid());
        String jsonStr = new Gson().toJson(map);
        DisposableObserver<ResultEntity> observer = new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity t) {
                ToastUtil.showToast(activity, t.getMsg());
                // The server's message is always toasted; the label changes only for status 1 or
                // 2, and any other status leaves it as it was.
                if (t.getStatus() == 1) {
                    tvDataUnfollow.setText("取消关注");
                } else if (t.getStatus() == 2) {
                    tvDataUnfollow.setText("关注");
                }
            }
        };
        mainApiService.subscribeAndTrack(observer,
                mainApiService.getService().addFriend(Global.getHeaders(jsonStr),
                        jsonStr));
    }

    /**
     * Reached only from onViewClicked after the null check on speakingStatus, so the field is set
     * when the reply arrives.
     */
    private void unblockUser() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("black_uid", user.getUid());
        String jsonStr = new Gson().toJson(map);
        DisposableObserver<ResultEntity> observer = new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity t) {
                ToastUtil.showToast(activity, t.getMsg());
                if (t.getStatus() == 1) {
                    // Only status 1 counts as success; the state goes back to 0 so the next tap
                    // asks to block again.
                    speakingStatus.setState(0);
                    ivDataBlack.setImageResource(R.drawable.add_blacklist);
                }
            }
        };
        mainApiService.subscribeAndTrack(observer,
                mainApiService.getService().removeBlacklistUser(Global.getHeaders(jsonStr),
                        jsonStr));
    }

    /**
     * Called only from the confirm button of the block dialog, after speakingStatus was seen as 0.
     */
    private void blockUser() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("black_uid", user.getUid());
        String jsonStr = new Gson().toJson(map);
        DisposableObserver<ResultEntity> observer = new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity t) {
                ToastUtil.showToast(activity, t.getMsg());
                if (t.getStatus() == 1) {
                    speakingStatus.setState(1);
                    ivDataBlack.setImageResource(R.drawable.remove_blacklist);
                }
            }
        };
        mainApiService.subscribeAndTrack(observer,
                mainApiService.getService().addBlacklistUser(Global.getHeaders(jsonStr),
                        jsonStr));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only a confirmed result for the remark request; the new remark is read from the
        // "data" extra of the returned Intent.
        if (resultCode == RESULT_OK && requestCode == Global.CODE.REQUESTCODE_CHAT_REMARK) {
            remarkName = data.getStringExtra("data");
            tvDataRemark.setText(remarkName);
        }
    }

    /**
     * One handler for the four clickable views, told apart by view id.
     */
    @OnClick({R.id.ll_data_remark, R.id.iv_data_black, R.id.tv_data_unfollow, R.id.rl_data_complain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_data_remark:
                // 备注名
                if (UserSessionManager.isLoggedIn()) {
                    Intent intent = new Intent(activity, RemarkActivity.class);
                    intent.putExtra("data", user.getUid());
                    intent.putExtra("data2", remarkName);
                    // The remark screen gets the viewed uid and the current remark, and sends the
                    // edited remark back through onActivityResult.
                    startActivityForResult(intent, Global.CODE.REQUESTCODE_CHAT_REMARK);
                } else {
                    UtilDialog.login(activity);
                }
                break;
            case R.id.iv_data_black:
                // 黑名单
                if (UserSessionManager.isLoggedIn()) {
                    // speakingStatus is null until the blacklist status reply arrives, so a tap
                    // before then requests the status again instead.
                    if (speakingStatus == null) {
                        loadBlackStatus();
                    } else if (speakingStatus.getState() == 0) {
                        // Blocking needs the user to confirm in a dialog; only the confirm button
                        // calls blockUser.
                        UtilDialog.showAlertDialog(activity, "提示", "加入黑名单后将看不到该好友动态", "取消", "加入", null, new UtilDialog.ConfirmListener() {
                            @Override
                            public void onConfirmClick() {
                                blockUser();
                            }
                        });
                    } else {
                        // Unblocking is sent straight away, with no confirmation.
                        unblockUser();
                    }
                } else {
                    UtilDialog.login(activity);
                }
                break;
            case R.id.tv_data_unfollow:
                // 关注、取消关注
                if (UserSessionManager.isLoggedIn()) {
                    // Both Global checks must return true or the tap does nothing, with no message
                    // from this code.
                    if (Global.onCloseUser() && Global.onNotSpeak())
                        toggleFollow();
                } else {
                    UtilDialog.login(activity);
                }
                break;
            case R.id.rl_data_complain:
                // 投诉
                if (UserSessionManager.isLoggedIn()) {
                    // Started without a request code, so no result from the complaint screen is
                    // read here.
                    Intent intent = new Intent(this, ComplainActivity.class);
                    intent.putExtra("data", user.getUid());
                    startActivity(intent);
                } else {
                    UtilDialog.login(activity);
                }
                break;
            default:
                break;
        }
    }
}
