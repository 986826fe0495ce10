/*
 * Shows a bottom-anchored options sheet for a post and turns taps into numeric action codes for
 * OnActionSelectedListener, or rank numbers for OnTypeSelectedListener. The constructor's mode
 * decides which admin items appear, and type picks the starting layout icon; flowerType then
 * cycles through 15, 17 and 18 as the style item is tapped. Night mode is handled inside the
 * dialog by writing the system brightness mode and level, with state kept in the preferences
 * is_nightmode_before and is_auto_brightness_before. The update methods let the caller refresh the
 * collect, blacklist and highlight labels after an action, but only while the dialog is showing.
 */
package com.ixnemex.yanghuadaquan.flower;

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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hc.base.util.PreferenceUtil;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.utils.ScreenBrightness;

/**
 * 更多操作弹窗
 */

public class FlowerOptionsDialog extends Dialog implements View.OnClickListener{
    /**
     * Read once at construction. toggleNightMode stores whether it equalled 1 before entering
     * night mode and uses it as the default when no record exists.
     */
    private final int savedScreenMode;
    private final TextView tvRank2, tvRank1, tvRank0, tvRank3, tvRank4;
    private final LinearLayout adminLayout;
    private final TextView tvEssence, tvExtraOne, tvExtraTwo, tvHighlight, tvExtraThree;
    private final View divider;
    private final TextView tvPin, tvFlowerStyle, tvCollect, tvNightMode, tvMove, tvBlacklist, tvUnused;
    private final View cancelArea;
    private OnActionSelectedListener actionListener;
    private OnTypeSelectedListener typeListener;
    private Activity activity;
    /**
     * Only 15, 17 and 18 take part in the style cycle. Any other value leaves the style icon
     * empty, and tapping the item then reports nothing.
     */
    private int flowerType;

    public FlowerOptionsDialog(Activity activity, int theme, int mode, int type) {
        super(activity, theme);
        this.activity = activity;
        this.flowerType = type;

        LayoutInflater inflater = LayoutInflater.from(activity);
        View rootView = inflater.inflate(R.layout.dialog_flower_options,null);

        tvRank2 = rootView.findViewById(R.id.tv_rank2);
        tvRank1 = rootView.findViewById(R.id.tv_rank1);
        tvRank0 = rootView.findViewById(R.id.tv_rank0);
        tvRank3 = rootView.findViewById(R.id.tv_rank3);
        tvRank4 = rootView.findViewById(R.id.tv_rank4);

        adminLayout = rootView.findViewById(R.id.linearLayout3);
        tvEssence = rootView.findViewById(R.id.tv_essence);
        tvExtraOne = rootView.findViewById(R.id.tv_extra_one);
        tvExtraTwo = rootView.findViewById(R.id.tv_extra_two);
        tvHighlight = rootView.findViewById(R.id.tv_highlight);
        tvExtraThree = rootView.findViewById(R.id.tv_extra_three);

        divider = rootView.findViewById(R.id.view3);

        tvPin = rootView.findViewById(R.id.tv_pin);
        tvFlowerStyle = rootView.findViewById(R.id.tv_flower_style);
        tvCollect = rootView.findViewById(R.id.tv_collect);
        tvNightMode = rootView.findViewById(R.id.tv_night_mode);
        tvMove = rootView.findViewById(R.id.tv_move);
        tvBlacklist = rootView.findViewById(R.id.tv_blacklist);
        tvUnused = rootView.findViewById(R.id.tv_unused_one);

        cancelArea = rootView.findViewById(R.id.space_cancel_area);

        // These three items are hidden here and get no click listener.
        tvExtraOne.setVisibility(View.GONE);
        tvExtraTwo.setVisibility(View.GONE);
        tvExtraThree.setVisibility(View.GONE);

        tvRank2.setOnClickListener(this);
        tvRank1.setOnClickListener(this);
        tvRank0.setOnClickListener(this);
        tvRank3.setOnClickListener(this);
        tvRank4.setOnClickListener(this);

        tvEssence.setOnClickListener(this);

        tvPin.setOnClickListener(this);
        tvFlowerStyle.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        tvNightMode.setOnClickListener(this);
        tvMove.setOnClickListener(this);
        tvHighlight.setOnClickListener(this);
        tvBlacklist.setOnClickListener(this);
        tvUnused.setOnClickListener(this);

        cancelArea.setOnClickListener(this);

        setContentView(rootView);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setWindowAnimations(R.style.bottom_dialog_btnyb);
        getWindow().setAttributes(lp);
        //设置弹窗显示的位置在底部
        getWindow().setGravity(Gravity.BOTTOM);

        Drawable flowerLayoutDrawable = null;
        // Chooses the style icon from the starting type; an unmatched type passes null and shows
        // no icon.
        if(flowerType==15){
            flowerLayoutDrawable = activity.getResources().getDrawable(R.drawable.icon_to_3flower_layout);
        }else if(flowerType==17){
            flowerLayoutDrawable = activity.getResources().getDrawable(R.drawable.icon_to_vertical_layout);
        }else if(flowerType==18){
            flowerLayoutDrawable = activity.getResources().getDrawable(R.drawable.icon_to_orlayoutannel);
        }
        tvFlowerStyle.setCompoundDrawablesWithIntrinsicBounds(null,flowerLayoutDrawable,null,null);

        // Mode 0 hides the admin row and divider. Mode 1 shows the row with only essence. Modes 2
        // and 3 also show highlight. Any other value keeps the visibility set in the layout file.
        switch (mode){
            case 0:
                adminLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                break;
            case 1:
                adminLayout.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                tvEssence.setVisibility(View.VISIBLE);
                tvHighlight.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                adminLayout.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                tvEssence.setVisibility(View.VISIBLE);
                tvHighlight.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        savedScreenMode = ScreenBrightness.getScreenMode(activity.getContentResolver());
        Drawable nightModeDrawable;
        // The label and icon offer the opposite of the stored state, so while night mode is on the
        // item reads as switching back to day.
        if(PreferenceUtil.getBoolean(activity,"is_nightmode_before",false)) {
            nightModeDrawable = activity.getResources().getDrawable(R.drawable.icon_daylight);
            tvNightMode.setText("日间模式");
        }else {
            nightModeDrawable = activity.getResources().getDrawable(R.drawable.icon_to_split);
            tvNightMode.setText("夜间模式");
        }
        tvNightMode.setCompoundDrawablesWithIntrinsicBounds(null,nightModeDrawable,null,null);
    }

    /**
     * Forces manual brightness mode before writing the level, so the value is applied rather than
     * adjusted automatically. It then notifies observers of the brightness URI so they see the
     * change. The level uses the system 0-255 scale.
     */
    public static void setScreenBrightness(ContentResolver contentResolver,int brightness){
        android.provider.Settings.System.putInt(contentResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,
                android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Uri uri = android.provider.Settings.System.getUriFor(android.provider.Settings.System.SCREEN_BRIGHTNESS);
        android.provider.Settings.System.putInt(contentResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS, brightness);
        contentResolver.notifyChange(uri,null);
    }

    /**
     * Flips between day and night using the stored flag, not the label. Entering night saves the
     * previous auto/manual choice and dims the screen; leaving night restores that choice or a mid
     * brightness.
     */
    private void toggleNightMode(){
        Drawable nightModeDrawable;
        boolean isNightMode = PreferenceUtil.getBoolean(activity,"is_nightmode_before",false);
        if(isNightMode) {
            nightModeDrawable = activity.getResources().getDrawable(R.drawable.icon_to_split);
            tvNightMode.setText("夜间模式");
            // 1 为自动亮度，0 为手动亮度
            if(PreferenceUtil.getBoolean(activity,"is_auto_brightness_before",savedScreenMode==1)){
                ScreenBrightness.setScreenMode(activity.getContentResolver(),1);
            }else {
                ScreenBrightness.setScreenMode(activity.getContentResolver(),0);
                setScreenBrightness(activity.getContentResolver(),50);
            }
        }else {
            nightModeDrawable = activity.getResources().getDrawable(R.drawable.icon_daylight);
            tvNightMode.setText("日间模式");
            // The pre-night mode must be recorded before it is overridden, or leaving night mode
            // could not restore automatic brightness.
            PreferenceUtil.putBoolean(activity,"is_auto_brightness_before",savedScreenMode==1);
            ScreenBrightness.setScreenMode(activity.getContentResolver(),0);
            setScreenBrightness(activity.getContentResolver(),10);
        }
        tvNightMode.setCompoundDrawablesWithIntrinsicBounds(null,nightModeDrawable,null,null);
        // The flag is flipped after the settings writes, so the next call and the next dialog's
        // label read the new state.
        PreferenceUtil.putBoolean(activity,"is_nightmode_before",!isNightMode);
    }

    /**
     * Ignored while the dialog is hidden, so a result arriving after dismissal leaves the label
     * unchanged. Flag 1 shows the remove label; any other value shows the add label.
     */
    public void updateBlacklistItem(int flag){
        if(isShowing()){
            Drawable blacklistDrawable;
            if(flag==1){
                blacklistDrawable = activity.getResources().getDrawable(R.drawable.icon_remove);
                tvBlacklist.setText("解除黑名单");
            }else{
                blacklistDrawable = activity.getResources().getDrawable(R.drawable.icon_to_blacklist);
                tvBlacklist.setText("加入黑名单");
            }
            tvBlacklist.setCompoundDrawablesWithIntrinsicBounds(null,blacklistDrawable,null,null);
        }
    }

    /**
     * Same rule as the blacklist item: only while showing, and flag 1 offers cancelling the
     * collection.
     */
    public void updateCollectItem(int flag){
        if(isShowing()){
            Drawable collectDrawable;
            if(flag==1){
                collectDrawable = activity.getResources().getDrawable(R.drawable.icon_to_cancel_love);
                tvCollect.setText("取消收藏");
            }else{
                collectDrawable = activity.getResources().getDrawable(R.drawable.icon_to_love);
                tvCollect.setText("添加收藏");
            }
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null,collectDrawable,null,null);
        }
    }

    /**
     * Updates tvHighlight, the item that reports action 3. Flag 1 offers cancelling, any other
     * value offers adding.
     */
    public void updateEssenceItem(int flag){
        if(isShowing()){
            Drawable drawEssence;
            if(flag==1) {
                drawEssence = activity.getResources().getDrawable(R.drawable.icon_cancel_highlight);
                tvHighlight.setText("取消加精");
            }else{
                drawEssence = activity.getResources().getDrawable(R.drawable.icon_to_highlight);
                tvHighlight.setText("帖子加精");
            }
            tvHighlight.setCompoundDrawablesWithIntrinsicBounds(null,drawEssence,null,null);
        }
    }

    public void setActionListener(OnActionSelectedListener listener){
        actionListener = listener;
    }

    public void setTypeListener(OnTypeSelectedListener listener){
        typeListener = listener;
    }

    @Override
    public void onClick(View view) {
        // With no action listener every tap is ignored, including the cancel area and the rank
        // items that would otherwise reach typeListener.
        if(actionListener==null){
            return;
        }
        int id = view.getId();
        if(id==R.id.space_cancel_area){
            dismiss();
        }else if(id== R.id.tv_pin){
            // Pin reports before dismissing. Move, highlight, collect, essence and blacklist
            // dismiss first and then report.
            actionListener.onActionSelected(tvPin, 4);
            dismiss();
        }else if(id==R.id.tv_move){
            dismiss();
            actionListener.onActionSelected(tvMove,6);
        }else if(id==R.id.tv_highlight){
            dismiss();
            actionListener.onActionSelected(tvHighlight,3);
        }else if(id==R.id.tv_collect){
            dismiss();
            actionListener.onActionSelected(tvCollect,5);
        }else if(id== R.id.tv_essence){
            dismiss();
            actionListener.onActionSelected(tvEssence,10);
        }else if(id==R.id.tv_flower_style){
            // 依次切换 15 -> 17 -> 18 -> 15
            Drawable flowerLayoutDrawable = null;
            // Example: starting at 15, three taps report 8, 9 and then 7 as the type moves to 17,
            // 18 and back to 15. The dialog stays open, so the user can keep cycling.
            if(flowerType==15){
                flowerType = 17;
                flowerLayoutDrawable = activity.getResources().getDrawable(R.drawable.icon_to_vertical_layout);
                actionListener.onActionSelected(tvFlowerStyle,8);
            }else if(flowerType==17){
                flowerType = 18;
                flowerLayoutDrawable = activity.getResources().getDrawable(R.drawable.icon_to_orlayoutannel);
                actionListener.onActionSelected(tvFlowerStyle,9);
            }else if(flowerType==18){
                flowerType = 15;
                flowerLayoutDrawable = activity.getResources().getDrawable(R.drawable.icon_to_3flower_layout);
                actionListener.onActionSelected(tvFlowerStyle,7);
            }
            tvFlowerStyle.setCompoundDrawablesWithIntrinsicBounds(null,flowerLayoutDrawable,null,null);
        }else if(id==R.id.tv_night_mode){
            // On API 23 and later, writing system settings needs the user's grant. Without it the
            // grant screen opens with request code 0 and the dialog stays up, so the user must tap
            // again after granting.
            if(Build.VERSION.SDK_INT>=23){
                if(!Settings.System.canWrite(activity)){
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:"+activity.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivityForResult(intent,0);
                }else{
                    dismiss();
                    toggleNightMode();
                }
            }else {
                dismiss();
                toggleNightMode();
            }
        }else if(id==R.id.tv_rank2){
            // Rank taps pass their number straight to typeListener and leave the dialog open;
            // without a type listener nothing happens.
            if(typeListener!=null){
                typeListener.onTypeSelected(2);
            }
        }else if(id==R.id.tv_rank1){
            if(typeListener!=null){
                typeListener.onTypeSelected(1);
            }
        }else if(id==R.id.tv_rank0){
            if(typeListener!=null){
                typeListener.onTypeSelected(0);
            }
        }else if(id==R.id.tv_rank3){
            if(typeListener!=null){
                typeListener.onTypeSelected(3);
            }
        }else if(id==R.id.tv_rank4){
            if(typeListener!=null){
                typeListener.onTypeSelected(4);
            }
        }else if(id==R.id.tv_blacklist){
            dismiss();
            actionListener.onActionSelected(tvBlacklist,11);
        }else if(id==R.id.tv_unused_one){
            // This item only closes the dialog.
            dismiss();
        }

    }

    /**
     * Codes sent by onClick: 3 highlight, 4 pin, 5 collect, 6 move, 7, 8 and 9 layout style, 10
     * essence, 11 blacklist.
     */
    public interface OnActionSelectedListener {
        void onActionSelected(View view, int actionType);
    }

    /**
     * Receives 0 to 4, matching the tapped rank item's id.
     */
    public interface OnTypeSelectedListener{
        void onTypeSelected(int type);
    }
}
