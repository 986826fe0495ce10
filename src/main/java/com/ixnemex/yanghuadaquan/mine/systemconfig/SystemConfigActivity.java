/*
 * Settings screen that shows the cache size, an update badge, and night-mode and private-message
 * switches, and routes each row tap through onViewClicked. onCreate binds the views and sets
 * activity before the base setup. initWeight then reads preferences, login state and the system
 * brightness mode to give each control its starting state. Night mode works by writing the system
 * brightness settings, with a preference recording whether brightness was automatic so that
 * turning it off can restore that mode. The private-message switch and the update check go to the
 * server through mainApiService, and the update check may first wait for a runtime permission
 * result.
 */
package com.ixnemex.yanghuadaquan.mine.systemconfig;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.google.gson.Gson;
import com.hc.base.util.PreferenceUtil;
import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.InviteActivity;
import com.ixnemex.yanghuadaquan.mine.privateletter.ChatActivity;
import com.ixnemex.yanghuadaquan.update.AppUpgradeManager;
import com.ixnemex.yanghuadaquan.utils.GlideCacheUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.ScreenBrightness;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.wedgit.badgeview.BadgeView;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统设置页面
 */
public class SystemConfigActivity extends MBaseAty {

    @BindView(R.id.ll_system_config_bind)
    LinearLayout llSystemConfigBind;
    @BindView(R.id.ll_system_config_ts)
    LinearLayout llSystemConfigTs;
    @BindView(R.id.tv_system_config_clear)
    TextView tvSystemConfigClear;
    @BindView(R.id.ll_system_config_clear)
    LinearLayout llSystemConfigClear;
    @BindView(R.id.ll_system_config_balcklist)
    LinearLayout llSystemConfigBalcklist;
    @BindView(R.id.rb_system_config_night)
    RadioButton rbSystemConfigNight;
    @BindView(R.id.rb_system_config_privately)
    RadioButton rbSystemConfigPrivately;
    @BindView(R.id.ll_system_config_high_opinion)
    LinearLayout llSystemConfigHighOpinion;
    @BindView(R.id.ll_system_config_spit_slot)
    LinearLayout llSystemConfigSpitSlot;
    @BindView(R.id.ll_system_config_share_app)
    LinearLayout llSystemConfigShareApp;
    @BindView(R.id.ll_system_config_update)
    LinearLayout llSystemConfigUpdate;
    @BindView(R.id.ll_system_config_about)
    LinearLayout llSystemConfigAbout;
    @BindView(R.id.tv_system_config_log_off)
    TextView tvSystemConfigLogOff;

    /**
     * Holds this same instance, set in onCreate; anonymous classes use it as their Context.
     */
    private SystemConfigActivity activity;
    /**
     * Attached to ivUpdate in initWeight; the update row later sets its number to 0.
     */
    public BadgeView badgeView;
    /**
     * Created either by a tap on the update row or in onRequestPermissionsResult if still null
     * there.
     */
    private AppUpgradeManager upgradeManager;   //自动更新管理器
    private boolean updatePending;  //之前是否存有待更新
    /**
     * onViewClicked picks the value to send from this flag, not from the RadioButton's checked
     * state.
     */
    private boolean privateChatEnabled = false; //私信开关状态
    @BindView(R.id.iv_update)
    ImageView ivUpdate;
    /**
     * Read in initWeight from the system, or from the value stored when night mode was turned on,
     * so turning night mode off can restore the user's original mode.
     */
    private int screenMode; //0：手动模式  1：自动模式

    /**
     * 设置屏幕亮度值
     */
    public static void setScreenBrightness(ContentResolver resolver, int value) {
        // Writing system settings needs the app to hold the write-settings grant. The mode is set
        // to manual first, then the level, which Android keeps in the range 0–255.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, value);
        // Observers of the brightness URI are told the value changed, so they pick up the new
        // level.
        resolver.notifyChange(uri, null);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("设置");
        // The size text from GlideCacheUtil is shown as returned; clearing later writes "0M"
        // directly.
        tvSystemConfigClear.setText(GlideCacheUtil.getInstance().getCacheSize(activity));
        // Defaults to true, so the badge shows whenever Global.NEW_VERSION is set, until a tap on
        // the update row stores false.
        updatePending = PreferenceUtil.getBoolean(this, "update_version", true);
        badgeView = new BadgeView(this);
        // The badge number is -1 when an update is pending and 0 otherwise.
        if (updatePending && Global.NEW_VERSION)
            showUpdateBadge(badgeView, ivUpdate, -1);
        else
            showUpdateBadge(badgeView, ivUpdate, 0);
        if (UserSessionManager.isLoggedIn())
            tvSystemConfigLogOff.setVisibility(View.VISIBLE);
        else
            tvSystemConfigLogOff.setVisibility(View.GONE);
        // While night mode is on, the system sits in manual mode at low brightness, so the earlier
        // mode comes from the saved flag. For example, if the flag is true this gives 1. With
        // night mode off, the live system mode is used.
        screenMode = PreferenceUtil.getBoolean(this, "is_nightmode_before", false)
                ? (PreferenceUtil.getBoolean(this, "is_auto_brightness_before", false) ? 1 : 0)
                : ScreenBrightness.getScreenMode(getContentResolver());
        // The switch follows the preference, not the current brightness.
        boolean isNightMode = PreferenceUtil.getBoolean(this, "is_nightmode_before", false);
        if (isNightMode)
            rbSystemConfigNight.setChecked(true);
        else
            rbSystemConfigNight.setChecked(false);
        if (UserSessionManager.isLoggedIn()) {
            // A chat type of "1" means enabled; any other value, including null, counts as
            // disabled.
            if ("1".equals(UserSessionManager.getUserInfo().getChattype())) {
                privateChatEnabled = true;
                rbSystemConfigPrivately.setChecked(true);
            } else {
                privateChatEnabled = false;
                rbSystemConfigPrivately.setChecked(false);
            }
        } else {
            privateChatEnabled = false;
            rbSystemConfigPrivately.setChecked(false);
        }
    }

    /**
     * 显示更新的图标
     */
    private void showUpdateBadge(BadgeView badgeView, View view, int num) {
        // Re-binds the badge to the target view and sets its number; initWeight calls this once.
        badgeView.bindTarget(view);
        badgeView.setShowShadow(true);
        badgeView.setBadgeGravity(Gravity.CENTER);
        badgeView.setBadgeNumber(num);
    }

    /**
     * 更新私信聊天类型
     */
    private void updateChatType(final int chatType) {
        // The body carries uid and chattype. The same JSON string is passed both to
        // Global.getHeaders and as the request body.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("chattype", chatType);
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new io.reactivex.observers.DisposableObserver<ResultEntity>() {
            // On a failed request nothing is reverted. The RadioButton keeps the state set in
            // onViewClicked, and privateChatEnabled keeps its old value, so the next tap sends the
            // same chat type again.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity data) {
                // The server message is shown whatever the status.
                ToastUtil.showToast(activity, data.getMsg());
                // Only status 1 updates the cached chat type. The flag below follows the requested
                // chatType for any response that reaches onNext.
                if (data.getStatus() == 1) {
                    UserSessionManager.getUserInfo().setChattype(chatType + "");
                }
                if (chatType == 0)
                    privateChatEnabled = false;
                else
                    privateChatEnabled = true;
            }
        }, mainApiService.getService().setChatType(Global.getHeaders(json), json));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content view, view binding and the activity field are all set before super.onCreate,
        // because initWeight reads the bound views and activity.
        setContentView(R.layout.activity_system_config);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the answer to the request made from the update row is handled here.
        if (requestCode == Global.CODE.PERMISSION_PACKAGES) {
            // One granted entry is enough. The manager is created if missing, one silent check
            // runs, and the return stops the loop so a second grant does not trigger a second
            // check.
            for (int status : grantResults)
                if (status == PackageManager.PERMISSION_GRANTED) {
                    if (upgradeManager == null) {
                        upgradeManager = AppUpgradeManager.getInstance(mainApiService);
                        upgradeManager.register(this);
                    }
                    upgradeManager.checkUpdateSilently(activity);
                    return;
                }
        }
    }

    /**
     * 切换夜间模式
     */
    private void toggleNightMode() {
        // The preference, not the RadioButton, tells which way to switch.
        boolean isNightMode = PreferenceUtil.getBoolean(this, "is_nightmode_before", false);
        if (isNightMode) {
            rbSystemConfigNight.setChecked(false);
            // If screenMode is 1, automatic brightness is restored. Otherwise brightness returns
            // to manual at a fixed 50, not at the level it had before night mode.
            if (screenMode == 1)
                ScreenBrightness.setScreenMode(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            else {
                ScreenBrightness.setScreenMode(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                setScreenBrightness(getContentResolver(), 50);
            }
        } else {
            rbSystemConfigNight.setChecked(true);
            // Records whether brightness was automatic before night mode; initWeight reads this
            // back to set screenMode.
            PreferenceUtil.putBoolean(this, "is_auto_brightness_before", screenMode == 1);
            ScreenBrightness.setScreenMode(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            // Night mode fixes the brightness at 10 on the 0–255 scale.
            setScreenBrightness(getContentResolver(), 10);
        }
        // The preference is written last, so both branches above act on the old value.
        PreferenceUtil.putBoolean(this, "is_nightmode_before", !isNightMode);
    }

    /**
     * Each listed id lands here, and the switch picks the action by view id.
     */
    @OnClick({R.id.ll_system_config_bind, R.id.ll_system_config_ts, R.id.ll_system_config_clear, R.id.ll_system_config_balcklist,
            R.id.rb_system_config_night, R.id.rb_system_config_privately, R.id.ll_system_config_update, R.id.ll_system_config_high_opinion,
            R.id.ll_system_config_spit_slot, R.id.ll_system_config_share_app, R.id.ll_system_config_about, R.id.tv_system_config_log_off})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_system_config_bind:
                if (UserSessionManager.isLoggedIn()) {
                    // Global.onCloseUser must also return true, and it is checked only for
                    // logged-in users.
                    if (Global.onCloseUser()) {
                        startActivity(new Intent(activity, BindAccountActivity.class));
                    }
                } else
                    UtilDialog.login(this);
                break;
            case R.id.ll_system_config_ts:
                if (UserSessionManager.isLoggedIn()) {
                    startActivity(new Intent(activity, PushConfigActivity.class));
                } else
                    UtilDialog.login(this);
                break;
            case R.id.ll_system_config_clear:
                // The Glide caches are cleared and the label is set to "0M" without measuring the
                // cache again.
                GlideCacheUtil.getInstance().clearImageAllCache(this);
                tvSystemConfigClear.setText("0M");
                break;
            case R.id.ll_system_config_balcklist:
                if (UserSessionManager.isLoggedIn())
                    startActivity(new Intent(activity, BlackListActivity.class));
                else
                    UtilDialog.login(this);
                break;
            case R.id.rb_system_config_night:
                // From API 23, writing system settings needs the user to grant it on a settings
                // screen. Without that grant, the screen for this package opens and the method
                // returns without toggling.
                if (Build.VERSION.SDK_INT >= 23) { // 如果 SDK 版本 >= 23，即 Android 6.0
                    if (!Settings.System.canWrite(this)) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivityForResult(intent, 0);
                        return;
                    }
                }
                toggleNightMode();
                break;
            case R.id.rb_system_config_privately:
                if (UserSessionManager.isLoggedIn()) {
                    // A RadioButton does not uncheck itself when tapped, so the checked state is
                    // set here from privateChatEnabled, making it act as a toggle. The request
                    // sends 0 to disable and 1 to enable.
                    if (privateChatEnabled) {
                        rbSystemConfigPrivately.setChecked(false);
                        updateChatType(0);
                    } else {
                        rbSystemConfigPrivately.setChecked(true);
                        updateChatType(1);
                    }
                } else {
                    // For a logged-out user, the check the tap just added is removed and the login
                    // prompt is shown.
                    rbSystemConfigPrivately.setChecked(false);
                    UtilDialog.login(this);
                }
                break;
            case R.id.ll_system_config_high_opinion:
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showToast(activity, "请安装Android应用市场");
                    e.printStackTrace();
                }
                break;
            case R.id.ll_system_config_spit_slot:
                if (UserSessionManager.isLoggedIn()) {
                    // Opens a chat with a fixed target id and conversation title; CLEAR_TOP reuses
                    // an existing ChatActivity already in the task.
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("targetId", "80698");
                    intent.putExtra("targetAppKey", "YOUR_JMESSAGE_APP_KEY");
                    intent.putExtra("conv_title", "养花大全");
                    intent.setClass(activity, ChatActivity.class);
                    startActivity(intent);
                } else
                    UtilDialog.login(activity);
                break;
            case R.id.ll_system_config_share_app:
                if (UserSessionManager.isLoggedIn()) {
                    startActivity(new Intent(activity, InviteActivity.class));
                } else
                    UtilDialog.login(activity);
                break;
            case R.id.ll_system_config_update:
                // Opening the update row clears the pending flag in preferences and the badge, so
                // the badge stays hidden the next time initWeight runs.
                if (updatePending && Global.NEW_VERSION) {
                    PreferenceUtil.putBoolean(this, "update_version", false);
                    badgeView.setBadgeNumber(0);
                }
                // The manager is fetched and registered on every tap, not only when it is null.
                upgradeManager = AppUpgradeManager.getInstance(mainApiService);
                upgradeManager.register(this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] permissions;
                    // REQUEST_INSTALL_PACKAGES is requested only from API 26; below that only
                    // storage is asked for.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES};
                    } else {
                        permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    }
                    // Both permissions must already be granted for an immediate check. Otherwise
                    // the request goes out and the check continues in onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.REQUEST_INSTALL_PACKAGES) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        upgradeManager.checkUpdateSilently(this);
                    } else {//没权限
                        ActivityCompat.requestPermissions(this, permissions,
                                Global.CODE.PERMISSION_PACKAGES);
                    }
                } else {//低版本
                    // Before API 23, permissions are granted at install, so the check runs
                    // directly.
                    upgradeManager.checkUpdateSilently(this);
                }
                break;
            case R.id.ll_system_config_about:
                startActivity(new Intent(activity, AboutActivity.class));
                break;
            case R.id.tv_system_config_log_off:
                // The login flag and global change flags are reset before the session, messaging
                // and push alias are logged out. RESULT_OK then tells the caller that the login
                // state changed.
                PreferenceUtil.putBoolean(this, "login_suc", false);
                Global.LOGIN_CHANGE_SHOW = true;
                Global.LOGIN_CHANGE = true;
                UserSessionManager.logout();
                JMessageClient.logout();
                JPushInterface.deleteAlias(activity, 801);
                setResult(RESULT_OK);
                activity.finish();
                break;
            default:
                break;
        }
    }
}
