/*
 * Looks up another user by the number typed into the field. If a uid comes back, MomentsActivity
 * opens for that user. If not, a hint appears and, when the input passes the mobile-number check
 * and has 11 characters, an invite row showing the number is offered. Tapping the invite row
 * fetches share text from the server and passes it to ShareUtil.smsShare. The cancel text closes
 * the screen.
 */
package com.ixnemex.yanghuadaquan.mine.privateletter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.ixnemex.yanghuadaquan.mine.entity.AppShareEntity;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.utils.CheckPhoneNumUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.ShareUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class SearchFriendAddActivity extends MBaseAty {

    @BindView(R.id.et_search_friend_num)
    EditText etSearchFriendNum;
    @BindView(R.id.tv_search_friend_cancle)
    TextView tvSearchFriendCancle;
    @BindView(R.id.tv_search_friend_hint)
    TextView tv;
    @BindView(R.id.tv_search_friend_recommend_num)
    TextView tvSearchFriendRecommendNum;
    @BindView(R.id.ll_search_friend_recommend)
    LinearLayout llSearchFriendRecommend;

    private SearchFriendAddActivity activity;

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        etSearchFriendNum.setFocusable(true);
        etSearchFriendNum.setFocusableInTouchMode(true);
        etSearchFriendNum.requestFocus();
        // Asks for the keyboard when the window gains focus, so the user can type a number
        // straight away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        etSearchFriendNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key or the hardware enter key starts the lookup, and the event is
                // consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    // 搜索，进行自己要的操作...
                    searchFriend();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate, so the fields are set when the base class starts.
        setContentView(R.layout.activity_search_friend_add);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.tv_search_friend_cancle,R.id.ll_search_friend_recommend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_friend_cancle:
                finish();
                break;
            case R.id.ll_search_friend_recommend:
                shareAppBySms();
                break;
        }
    }

    private void shareAppBySms() {
        Map<String, Object> params = new HashMap<>();
        // The body is an empty JSON object. The SMS text comes entirely from the server's
        // getSmscon value.
        String data = new Gson().toJson(params);
        mainApiService.subscribeAndTrack(new DisposableObserver<AppShareEntity>() {
            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onNext(AppShareEntity shareEntity) {
                if (shareEntity != null) {
                    ShareUtil.smsShare(activity, shareEntity.getSmscon());
                } else {
                    // A null reply shows a "please retry" toast instead of opening the SMS screen.
                    ToastUtil.showToast(activity, "请重试");
                }
            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().getAppShare(Global.getHeaders(data), data));
    }

    private void searchFriend() {
        Map<String, Object> map = new HashMap<>();
        // Captured once as a local, so onNext checks the number that was actually searched even if
        // the field changes while the request is pending.
        String phone = etSearchFriendNum.getText().toString().trim();
        map.put("keyword", phone);
        String data = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                String uid = resultEntity.getUid();
                // A null or empty uid means no user matched.
                if (uid == null || uid.isEmpty()) {
                    tv.setVisibility(View.VISIBLE);
                    // Both conditions must hold. For example, a 10-character input hides the
                    // invite row whatever isMobileNO returns.
                    if (CheckPhoneNumUtil.isMobileNO(phone) && phone.length() == 11) {
                        llSearchFriendRecommend.setVisibility(View.VISIBLE);
                        tvSearchFriendRecommendNum.setText(phone);
                    } else {
                        llSearchFriendRecommend.setVisibility(View.GONE);
                    }
                } else {
                    tv.setVisibility(View.GONE);
                    llSearchFriendRecommend.setVisibility(View.GONE); // 推荐
                    Intent intent = new Intent(activity, MomentsActivity.class);
                    // MomentsActivity receives the found uid under the key "data".
                    intent.putExtra("data", uid);
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().searchUserByPhone(Global.getHeaders(data), data));
    }
}
