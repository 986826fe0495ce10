/*
 * Shows and edits a user's push-notification settings, which are an on/off switch and a daily hour
 * range. On each resume the screen checks whether the system allows this app's notifications. If
 * it does, it shows the switch and the time row; if not, it shows a row that opens the system
 * settings page. initWeight fetches the saved status and hours from the server and builds the hour
 * picker. Clicking the switch sends the inverted status, and hours chosen in the picker are posted
 * back. pushStatus, startTime and stopTime hold the last known values and gate what the click
 * handler does.
 */
package com.ixnemex.yanghuadaquan.mine.systemconfig;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.PushStatusEntity;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.wedgit.datetimepicker.TimePickerDialog;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class PushConfigActivity extends MBaseAty {

    @BindView(R.id.rb_push_config)
    RadioButton rbPushConfig;
    @BindView(R.id.tv_push_config_time)
    TextView tvPushConfigTime;
    @BindView(R.id.tv_push_config_des)
    TextView tvPushConfigDes;
    @BindView(R.id.ll_push_config_time)
    LinearLayout llPushConfigTime;
    @BindView(R.id.ll_push_config_open)
    LinearLayout llPushConfigOpen;
    @BindView(R.id.left_image_include)
    ImageView leftImageInclude;
    /**
     * Built once in initWeight and reused; clicks on the time row only show it.
     */
    private TimePickerDialog timePicker;
    private PushConfigActivity activity;
    /**
     * Null until the status request returns, which keeps the switch from sending a toggle before
     * the current value is known; "1" means on and any other value counts as off.
     */
    private String pushStatus;
    /**
     * Whole hours kept as strings, e.g. "7" and "23", and parsed to ints when passed to the
     * picker.
     */
    private String startTime;
    private String stopTime;

    /**
     * Any exception from the check is swallowed and reported as disabled, so the screen then
     * offers the settings shortcut.
     */
    private boolean isNotificationEnabled(Context context) {
        boolean enabled = false;
        try {
            enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.atv_push_config);
        // Views are bound before super.onCreate, so anything the base class runs during its
        // onCreate can already reach the bound fields.
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 判断通知开关是否开启
        if (isNotificationEnabled(activity)) {
            rbPushConfig.setVisibility(View.VISIBLE);
            llPushConfigTime.setVisibility(View.VISIBLE);
            llPushConfigOpen.setVisibility(View.GONE);
            tvPushConfigDes.setVisibility(View.GONE);
        } else {
            rbPushConfig.setVisibility(View.GONE);
            llPushConfigTime.setVisibility(View.GONE);
            llPushConfigOpen.setVisibility(View.VISIBLE);
            tvPushConfigDes.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("推送设置");

        // 获取推送状态
        loadPushStatus();

        // 创建时间选择器
        showTimePicker();
    }

    /**
     * 获取推送状态
     */
    private void loadPushStatus() {
        // The uid is added only for a logged-in user; otherwise Gson serialises an empty map. The
        // same JSON string is used both to build the headers and as the request body.
        Map<String, Object> formMap = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            formMap.put("uid", UserSessionManager.getUid());
        }
        String formToken = new Gson().toJson(formMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<PushStatusEntity>() {
            @Override
            public void onNext(PushStatusEntity pushStatusEntity) {
                // A response with no status is ignored, leaving the fields and widgets as they
                // were.
                if (pushStatusEntity.getPushstatus() != null) {
                    pushStatus = pushStatusEntity.getPushstatus();
                    startTime = pushStatusEntity.getPushstarttime();
                    stopTime = pushStatusEntity.getPushstoptime();

                    try {
                        // Hours are padded to two digits, so start "7" and stop "23" show as 每日
                        // 07:00 - 23:00. If either value fails to parse, the label keeps its
                        // previous text, but the fields still take the new values.
                        tvPushConfigTime.setText("每日 " + padTwoDigits(Integer.parseInt(startTime)) + ":00" + " - " + padTwoDigits(Integer.parseInt(stopTime)) + ":00");
                    }catch (Exception ignore){}

                    if ("1".equals(pushStatusEntity.getPushstatus())) {
                        rbPushConfig.setChecked(true);
                    } else {
                        rbPushConfig.setChecked(false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().getPushTime(Global.getHeaders(formToken), formToken));
    }

    @OnClick({R.id.rb_push_config, R.id.ll_push_config_time, R.id.ll_push_config_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_push_config:
                // Only a status that has been loaded can be toggled.
                if (pushStatus != null && !pushStatus.isEmpty()) {
                    setPushStatus();
                }
                break;
            case R.id.ll_push_config_time:
                if (timePicker != null) {
                    if (startTime != null && !startTime.isEmpty() && stopTime != null && !stopTime.isEmpty()) {
                        timePicker.show(Integer.parseInt(startTime), Integer.parseInt(stopTime));
                    } else {
                        // With no hours from the server, the picker opens at 7 to 23.
                        timePicker.show(7, 23);
                    }
                }
                break;
            case R.id.ll_push_config_open:
                openNotificationSettings();
                break;
        }
    }

    private void openNotificationSettings() {
        Intent intent = new Intent();
        // Android 8.0 and later take the package through EXTRA_APP_PACKAGE. Versions 5.0 to 7.1
        // use the "app_package" and "app_uid" extras on the same action. Older versions fall back
        // to the app's details page, addressed by a package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", this.getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", this.getPackageName(), null));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 创建时间选择器
     */
    private void showTimePicker() {
        TimePickerDialog.TimePickerBuilder dpb = new TimePickerDialog.TimePickerBuilder(this);
        dpb.setTitle("");
        dpb.setConfirmColor(getResources().getColor(R.color.app_green));
        dpb.setCancelColor(getResources().getColor(R.color.app_green));
        dpb.setTitleTextColor(getResources().getColor(R.color.app_white));
        dpb.setTitleBarColor(getResources().getColor(R.color.app_green));
        dpb.setCancelable(true);
        timePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSelectListener() {

            @Override
            public void onTimeSelected(String startTime, String stopTime) {
                // Saves only when both ends are non-empty; an empty selection leaves the current
                // range untouched.
                if (startTime != null && stopTime != null && !startTime.isEmpty() && !stopTime.isEmpty()) {
                    saveTimeRange(startTime, stopTime);
                }
            }
        }, dpb);
    }

    /**
     * Zero-pads single digits, e.g. 7 gives "07" and 15 gives "15".
     */
    private String padTwoDigits(int num){
        return num < 10 ? "0" + String.valueOf(num) : String.valueOf(num);
    }

    /**
     * 保存时间范围
     */
    private void saveTimeRange(String startTime, String stopTime) {
        Map<String, Object> formMap = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            formMap.put("uid", UserSessionManager.getUid());
        }
        // Hours are sent as integers, so the strings from the picker must be numeric.
        formMap.put("start", Integer.parseInt(startTime));
        formMap.put("stop", Integer.parseInt(stopTime));
        String formToken = new Gson().toJson(formMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity resultEntity) {
                ToastUtil.showToast(activity, resultEntity.getMsg());
                // The chosen hours are stored whatever the response status, so the picker next
                // opens at them. The label below is rewritten only when the status is 1, and it
                // uses these strings unpadded.
                PushConfigActivity.this.startTime = startTime;
                PushConfigActivity.this.stopTime = stopTime;

                if (resultEntity.getStatus() == 1) {
                    tvPushConfigTime.setText("每日 " + startTime + ":00" + " - " + stopTime + ":00");
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().setPushTime(Global.getHeaders(formToken), formToken));
    }

    /**
     * 修改推送状态
     */
    private void setPushStatus() {
        Map<String, Object> formMap = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            formMap.put("uid", UserSessionManager.getUid());
        }
        // The request carries the inverse of the known status: "1" sends "0", and anything else
        // sends "1".
        if ("1".equals(pushStatus)) {
            formMap.put("status", "0");
        } else {
            formMap.put("status", "1");
        }
        String formToken = new Gson().toJson(formMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity resultEntity) {
                ToastUtil.showToast(activity, resultEntity.getMsg());
                // The local state and the switch flip only on status 1; otherwise only the server
                // message is shown.
                if (resultEntity.getStatus() == 1) {
                    if ("1".equals(pushStatus)) {
                        rbPushConfig.setChecked(false);
                        pushStatus = "0";
                    } else {
                        rbPushConfig.setChecked(true);
                        pushStatus = "1";
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().setPushStatus(Global.getHeaders(formToken), formToken));
    }
}
