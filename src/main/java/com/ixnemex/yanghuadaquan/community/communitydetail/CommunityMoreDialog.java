/*
 * Bottom sheet of actions for a post detail screen. It shows management entries according to role,
 * reports most taps to an OnActionListener as numeric action codes, and handles two options
 * itself. The text-size entry cycles through 15, 17 and 18 and reports each step. The night-mode
 * entry writes the system screen brightness and keeps its state in preferences, so the state
 * carries over to later dialogs. An OnActionListener must be set before any tap has an effect, and
 * callers may push blacklist, favorite and manager states back in while the sheet is showing to
 * update labels and icons.
 */
package com.ixnemex.yanghuadaquan.community.communitydetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hc.base.util.PreferenceUtil;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.entity.CommunityManagerStatusEntity;
import com.ixnemex.yanghuadaquan.utils.ScreenBrightness;

public class CommunityMoreDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private int role;
    /**
     * Current text size, one of 15, 17 or 18; it chooses the text-size icon and advances on each
     * tap. With any other value no icon is shown, and a tap only clears the icon.
     */
    private int highlightType;
    private OnOptionListener optionListener;
    private OnActionListener actionListener;
    /**
     * Last status passed to updateManagerStatus. It is stored even while the dialog is hidden, but
     * labels change only while it is showing.
     */
    private CommunityManagerStatusEntity managerStatus;
    private final TextView btnOption2;
    private final TextView btnOption1;
    private final TextView btnOption0;
    private final TextView tvDeleteThread;
    private final TextView tvEdit;
    private final TextView tvHot;
    private final TextView tvDigest;
    private final TextView tvDelete;
    private final TextView btnOption3;
    private final TextView btnOption4;
    private final TextView tvPin;
    private final TextView tvTextSize;
    private final TextView tvFavorite;
    private final TextView tvNightMode;
    private final TextView tvMove;
    private final TextView tvBlacklist;
    private final TextView tvCancel;
    private final View divider;
    private final LinearLayout layoutManage;
    private final View viewCancel;
    /**
     * System brightness mode read when the dialog is built; toggleNightMode falls back on it when
     * no earlier auto-brightness flag has been stored.
     */
    private final int originalScreenMode;

    public CommunityMoreDialog(Activity activity, int themeResId, int role, int highlightType) {
        super(activity, themeResId);
        this.activity = activity;
        this.role = role;
        this.highlightType = highlightType;
        // Inflated without a parent, so the root view's own layout size attributes are not
        // applied; the window is made full width below instead.
        View mView = LayoutInflater.from(activity).inflate(R.layout.item_community_more, null);
        btnOption0 = mView.findViewById(R.id.community_detail_more_btn_option_0);
        btnOption1 = mView.findViewById(R.id.community_detail_more_btn_option_1);
        btnOption2 = mView.findViewById(R.id.community_detail_more_btn_option_2);
        btnOption3 = mView.findViewById(R.id.community_detail_more_btn_option_3);
        btnOption4 = mView.findViewById(R.id.community_detail_more_btn_option_4);
        layoutManage = mView.findViewById(R.id.community_more_layout_manage);
        tvDeleteThread = mView.findViewById(R.id.community_more_tv_delete_thread);
        tvEdit = mView.findViewById(R.id.community_more_tv_edit);
        tvHot = mView.findViewById(R.id.community_more_tv_hot);
        tvDigest = mView.findViewById(R.id.community_more_tv_digest);
        tvDelete = mView.findViewById(R.id.community_more_tv_delete);
        divider = mView.findViewById(R.id.community_more_view);
        tvPin = mView.findViewById(R.id.community_more_tv_pin);
        tvTextSize = mView.findViewById(R.id.community_more_tv_textsize);
        tvFavorite = mView.findViewById(R.id.community_more_tv_favorite);
        tvNightMode = mView.findViewById(R.id.community_more_tv_nightmode);
        tvMove = mView.findViewById(R.id.community_more_tv_move);
        tvBlacklist = mView.findViewById(R.id.community_more_tv_blacklist);
        tvCancel = mView.findViewById(R.id.community_more_tv_cancel);
        viewCancel = mView.findViewById(R.id.community_more_view_cancel);
        // The dialog is the click listener for every entry, including the cancel background view.
        btnOption0.setOnClickListener(this);
        btnOption1.setOnClickListener(this);
        btnOption2.setOnClickListener(this);
        btnOption3.setOnClickListener(this);
        btnOption4.setOnClickListener(this);
        tvDeleteThread.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvHot.setOnClickListener(this);
        tvDigest.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvPin.setOnClickListener(this);
        tvTextSize.setOnClickListener(this);
        tvFavorite.setOnClickListener(this);
        tvNightMode.setOnClickListener(this);
        tvMove.setOnClickListener(this);
        tvBlacklist.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        viewCancel.setOnClickListener(this);
        setContentView(mView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        // Slides in from the bottom of the screen and stays anchored there.
        getWindow().setWindowAnimations(R.style.BottomInAndOutStyle);
        getWindow().setGravity(Gravity.BOTTOM);
        Drawable drawable = null;
        // Shows the icon for the starting text size; a value other than 15, 17 or 18 leaves the
        // entry without a top icon.
        if (highlightType == 15) {
            drawable = activity.getResources().getDrawable(R.mipmap.comment_detail_15);
        } else if (highlightType == 17) {
            drawable = activity.getResources().getDrawable(R.mipmap.comment_detail_17);
        } else if (highlightType == 18) {
            drawable = activity.getResources().getDrawable(R.mipmap.comment_detail_18);
        }
        tvTextSize.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        // Role 0 hides all management entries, role 1 shows only delete-thread and edit, and roles
        // 2 and 3 show all five management entries. Any other role keeps the visibility set in the
        // layout.
        if (role == 0) {
            layoutManage.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else if (role == 1) {
            layoutManage.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            tvDeleteThread.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);
            tvHot.setVisibility(View.GONE);
            tvDigest.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
        } else if (role == 2 || role == 3) {
            layoutManage.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            tvDeleteThread.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);
            tvHot.setVisibility(View.VISIBLE);
            tvDigest.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
        }
        // Read before any toggle, so it reflects the system mode as it was when this dialog was
        // created.
        originalScreenMode = ScreenBrightness.getScreenMode(activity.getContentResolver());
        // The stored preference, not the system setting, decides the label. True means night mode
        // is on, so the entry offers day mode.
        boolean isNightMode = PreferenceUtil.getBoolean(activity, "is_nightmode_before", false);
        if (isNightMode) {
            drawable = activity.getResources().getDrawable(R.mipmap.forum_day_mode);
            tvNightMode.setText("日间模式");
        } else {
            drawable = activity.getResources().getDrawable(R.mipmap.comment_detail_night);
            tvNightMode.setText("夜间模式");
        }
        tvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    /**
     * Flips night mode according to the stored flag. Entering night mode saves whether automatic
     * brightness was on, switches to manual mode and sets brightness 10. Leaving either restores
     * automatic mode or sets manual brightness 50. The flag is written last, after the system
     * settings, so an exception while writing settings leaves it unflipped.
     */
    private void toggleNightMode() {
        Drawable drawable;
        boolean isNightMode = PreferenceUtil.getBoolean(activity, "is_nightmode_before", false);
        if (isNightMode) {
            drawable = activity.getResources().getDrawable(R.mipmap.comment_detail_night);
            tvNightMode.setText("夜间模式");
            // Leaving night mode: restore automatic mode if it was on when night mode was entered,
            // otherwise manual brightness 50.
            if (PreferenceUtil.getBoolean(activity, "is_auto_brightness_before", originalScreenMode == 1)) {
                ScreenBrightness.setScreenMode(activity.getContentResolver(), 1);
            } else {
                ScreenBrightness.setScreenMode(activity.getContentResolver(), 0);
                setScreenBrightness(activity.getContentResolver(), 50);
            }
        } else {
            drawable = activity.getResources().getDrawable(R.mipmap.forum_day_mode);
            tvNightMode.setText("日间模式");
            // Must run before the mode is set to manual below; otherwise it would always record
            // manual mode.
            PreferenceUtil.putBoolean(activity, "is_auto_brightness_before",
                    ScreenBrightness.getScreenMode(activity.getContentResolver()) == 1);
            ScreenBrightness.setScreenMode(activity.getContentResolver(), 0);
            setScreenBrightness(activity.getContentResolver(), 10);
        }
        tvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        PreferenceUtil.putBoolean(activity, "is_nightmode_before", !isNightMode);
    }

    /**
     * 设置SystemUI亮度
     */
    public void setScreenBrightness(final ContentResolver resolver, int brightness) {
        // Manual mode is forced before the level is written, because in automatic mode the system
        // picks the level itself. Values run from 0 to 255, so 10 is very dim and 50 is moderate.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        Settings.System.putInt(resolver,
                Settings.System.SCREEN_BRIGHTNESS, brightness);
        // Notifies observers of the brightness URI so they pick up the new value.
        resolver.notifyChange(uri, null);
    }

    public void updateBlacklistState(int state) {
        // Ignored while the dialog is hidden. State 1 means blacklisted, so the entry offers
        // removal; any other state offers adding.
        if (isShowing()) {
            Drawable blackDraw;
            if (state == 1) {
                blackDraw = activity.getResources().getDrawable(R.mipmap.comment_detail_black_ok);
                tvBlacklist.setText("解除黑名单");
            } else {
                blackDraw = activity.getResources().getDrawable(R.mipmap.comment_detail_black);
                tvBlacklist.setText("加入黑名单");
            }
            tvBlacklist.setCompoundDrawablesWithIntrinsicBounds(null, blackDraw, null, null);
        }
    }

    public void updateFavoriteState(int state) {
        // Follows the blacklist rule: it acts only while the dialog is showing, and only state 1
        // counts as favorited.
        if (isShowing()) {
            Drawable favoriteDraw;
            if (state == 1) {
                favoriteDraw = activity.getResources().getDrawable(R.mipmap.comment_detail_favorite2);
                tvFavorite.setText("取消收藏");
            } else {
                favoriteDraw = activity.getResources().getDrawable(R.mipmap.comment_detail_favorite);
                tvFavorite.setText("添加收藏");
            }
            tvFavorite.setCompoundDrawablesWithIntrinsicBounds(null, favoriteDraw, null, null);
        }
    }

    public void updateManagerStatus(CommunityManagerStatusEntity status) {
        this.managerStatus = status;
        // A digest of 1 or an ishot of 1 switches that entry to its undo wording and icon; any
        // other value shows the add wording.
        if (isShowing() && managerStatus != null) {
            Drawable digestDraw;
            if (managerStatus.getDigest() == 1) {
                digestDraw = activity.getResources().getDrawable(R.mipmap.comment_detail_digest_ok);
                tvDigest.setText("取消加精");
            } else {
                digestDraw = activity.getResources().getDrawable(R.mipmap.comment_detail_digest);
                tvDigest.setText("帖子加精");
            }
            tvDigest.setCompoundDrawablesWithIntrinsicBounds(null, digestDraw, null, null);
            Drawable hotDraw;
            if (managerStatus.getIshot() == 1) {
                hotDraw = activity.getResources().getDrawable(R.mipmap.comment_detail_hot2);
                tvHot.setText("下架精选");
            } else {
                hotDraw = activity.getResources().getDrawable(R.mipmap.comment_detail_hot);
                tvHot.setText("明日精选");
            }
            tvHot.setCompoundDrawablesWithIntrinsicBounds(null, hotDraw, null, null);
        }
    }

    public void setActionListener(OnActionListener listener) {
        actionListener = listener;
    }

    public void setOptionListener(OnOptionListener listener) {
        optionListener = listener;
    }

    /**
     * false hides edit; true shows it for every role except 0.
     */
    public void setEditVisible(boolean flag) {
        if (flag) {
            if (role == 0) {
                tvEdit.setVisibility(View.GONE);
            } else {
                tvEdit.setVisibility(View.VISIBLE);
            }
        } else {
            tvEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // While no action listener is set, every tap is ignored, including cancel and the option
        // buttons that report to optionListener.
        if (actionListener != null) {
            switch (v.getId()) {
                // Option buttons 0 to 4 report their own index and leave the sheet open.
                case R.id.community_detail_more_btn_option_0:
                    if (optionListener != null) {
                        optionListener.onOptionSelected(0);
                    }
                    break;
                case R.id.community_detail_more_btn_option_1:
                    if (optionListener != null) {
                        optionListener.onOptionSelected(1);
                    }
                    break;
                case R.id.community_detail_more_btn_option_2:
                    if (optionListener != null) {
                        optionListener.onOptionSelected(2);
                    }
                    break;
                case R.id.community_detail_more_btn_option_3:
                    if (optionListener != null) {
                        optionListener.onOptionSelected(3);
                    }
                    break;
                case R.id.community_detail_more_btn_option_4:
                    if (optionListener != null) {
                        optionListener.onOptionSelected(4);
                    }
                    break;
                // Action codes are 10 delete thread, 11 edit, 1 hot, 2 digest, 3 delete, 4 pin, 5
                // favorite, 6 move and 12 blacklist; 7, 8 and 9 come from the text-size entry.
                // Hot, digest, pin and favorite call the listener before dismissing, while the
                // others dismiss first.
                case R.id.community_more_tv_delete_thread:
                    dismiss();
                    actionListener.onAction(tvDeleteThread, 10);
                    break;
                case R.id.community_more_tv_edit:
                    dismiss();
                    actionListener.onAction(tvEdit, 11);
                    break;
                case R.id.community_more_tv_hot:
                    actionListener.onAction(tvHot, 1);
                    dismiss();
                    break;
                case R.id.community_more_tv_digest:
                    actionListener.onAction(tvDigest, 2);
                    dismiss();
                    break;
                case R.id.community_more_tv_delete:
                    dismiss();
                    actionListener.onAction(tvDelete, 3);
                    break;
                case R.id.community_more_tv_pin:
                    actionListener.onAction(tvPin, 4);
                    dismiss();
                    break;
                case R.id.community_more_tv_favorite:
                    actionListener.onAction(tvFavorite, 5);
                    dismiss();
                    break;
                // Cycles from 15 to 17 to 18 and back to 15, reporting 8, 9 and 7 for the new
                // sizes 17, 18 and 15. The sheet stays open, so repeated taps keep stepping.
                case R.id.community_more_tv_textsize:
                    Drawable drawable = null;
                    if (highlightType == 15) {
                        highlightType = 17;
                        drawable = activity.getResources().getDrawable(R.mipmap.comment_detail_17);
                        actionListener.onAction(tvTextSize, 8);
                    } else if (highlightType == 17) {
                        highlightType = 18;
                        drawable = activity.getResources().getDrawable(R.mipmap.comment_detail_18);
                        actionListener.onAction(tvTextSize, 9);
                    } else if (highlightType == 18) {
                        highlightType = 15;
                        drawable = activity.getResources().getDrawable(R.mipmap.comment_detail_15);
                        actionListener.onAction(tvTextSize, 7);
                    }
                    tvTextSize.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    break;
                case R.id.community_more_tv_nightmode:
                    // From API 23, writing system settings needs the user's grant. Without it, the
                    // settings screen for this package opens, the sheet stays open and nothing
                    // toggles, so the user must tap again after granting. Older versions toggle
                    // directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (!Settings.System.canWrite(activity)) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + activity.getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivityForResult(intent, 0);
                        } else {
                            dismiss();
                            toggleNightMode();
                        }
                    } else {
                        dismiss();
                        toggleNightMode();
                    }
                    break;
                case R.id.community_more_tv_move:
                    dismiss();
                    actionListener.onAction(tvMove, 6);
                    break;
                case R.id.community_more_tv_blacklist:
                    dismiss();
                    actionListener.onAction(tvBlacklist, 12);
                    break;
                case R.id.community_more_tv_cancel:
                case R.id.community_more_view_cancel:
                    // Both the cancel text and the background view close the sheet without
                    // notifying any listener.
                    dismiss();
                    break;
            }
        }
    }

    public interface OnOptionListener {
        void onOptionSelected(int option);
    }

    public interface OnActionListener {
        void onAction(View view, int action);
    }
}
