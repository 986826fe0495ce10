/*
 * Builds and shows two-button confirmation dialogs from the dialog_alert layout. showAlertDialog
 * and showAlertDialogTip fill in the title, message and buttons, and adjust message padding and
 * text size to whether a title is shown. Either button runs its listener and then dismisses the
 * dialog. delDialog and both login methods are presets that pass a fixed cancel label to
 * showAlertDialog. Listeners may be null, in which case a button only closes the dialog.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.LoginActivity;

public class UtilDialog {

    /**
     * Called when the right-hand button is pressed, before the dialog is dismissed.
     */
    public interface ConfirmListener {
        void onConfirmClick();
    }

    /**
     * The left button always reads 取消 and only closes the dialog; right is the confirm label.
     */
    public static void delDialog(Context context,String title,String content,String right,ConfirmListener listener){
        showAlertDialog(context, title, content, "取消", right,
                null, listener);
    }

    /**
     * Confirming starts LoginActivity from the given context.
     */
    public static void login(Context context){
        showAlertDialog(context, "登录", "登录后执行相关操作", "取消", "登录",
                null, () -> {
                    Intent intent = new Intent(context,LoginActivity.class);
                    context.startActivity(intent);
                });
    }

    /**
     * An empty or null left hides the cancel button and leaves a single button; the right button
     * is shown even when its text is empty.
     */
    public static void showAlertDialog(Context context, String title,String content,
                                        String left, String right, View.OnClickListener leftListener,
                                        ConfirmListener confirmListener){
        final Dialog dialog = new Dialog(context, R.style.Theme_black_background);
        View view = View.inflate(context, R.layout.dialog_alert, null);
        dialog.setContentView(view);
        TextView titleView = view.findViewById(R.id.condition_title);
        TextView textView = view.findViewById(R.id.condition_content);
        TextView cancelButton = view.findViewById(R.id.condition_left);
        TextView confirmButton = view.findViewById(R.id.condition_right);
        // With a title, the message gets 18dp top and 25dp bottom padding at 14sp. Without one,
        // the title view is collapsed and the message gets 37dp top and bottom at 15sp, so the
        // dialog keeps its height.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            textView.setPadding(DisplayUtil.dp2px(15), DisplayUtil.dp2px(18), DisplayUtil.dp2px(15), DisplayUtil.dp2px(25));
            textView.setTextSize(14);
        }else {
            titleView.setVisibility(View.GONE);
            titleView.setText(title);
            textView.setPadding(DisplayUtil.dp2px(15), DisplayUtil.dp2px(37), DisplayUtil.dp2px(15), DisplayUtil.dp2px(37));
            textView.setTextSize(15);
        }
        if (!TextUtils.isEmpty(left)) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(left);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        confirmButton.setText(right);
        textView.setText(content);
        // Each button runs its listener first and dismisses afterwards, so the listener runs while
        // the dialog is still showing.
        cancelButton.setOnClickListener(v -> {
            if (leftListener != null) {
                leftListener.onClick(v);
            }
            dialog.dismiss();
        });
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirmClick();
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 自定义提示dialog
     */
    public static void showAlertDialogTip(Context context, String title,Spannable title1,String content,String content1,
                                         String left, String right, View.OnClickListener leftListener,
                                         ConfirmListener confirmListener){
        // Variant of showAlertDialog with an optional styled title and a second message line; the
        // message padding here has no horizontal inset.
        final Dialog dialog = new Dialog(context, R.style.Theme_black_background);
        View view = View.inflate(context, R.layout.dialog_alert, null);
        dialog.setContentView(view);
        TextView titleView = view.findViewById(R.id.condition_title);
        TextView textView = view.findViewById(R.id.condition_content);
        TextView textView1 = view.findViewById(R.id.condition_content1);
        TextView cancelButton = view.findViewById(R.id.condition_left);
        TextView confirmButton = view.findViewById(R.id.condition_right);
        // A non-null Spannable title1 takes precedence over the plain title, and either one makes
        // the title visible.
        if (!TextUtils.isEmpty(title) ||title1!=null) {
            if (title1!=null){
                titleView.setText(title1);
            }else {
                titleView.setText(title);
            }
            titleView.setVisibility(View.VISIBLE);
            textView.setTextSize(14);
        }else {
            titleView.setVisibility(View.GONE);
            textView.setPadding(0, DisplayUtil.dp2px(37), 0, DisplayUtil.dp2px(37));
            textView.setTextSize(16);
        }
        // A non-empty content1 shows a second line beneath the message and moves the bottom
        // spacing (20dp) onto it; otherwise the message keeps 25dp at the bottom.
        if (!TextUtils.isEmpty(content1)){
            textView1.setVisibility(View.VISIBLE);
            textView1.setText(content1);
            textView.setPadding(0, DisplayUtil.dp2px(18), 0, 0);
            textView1.setPadding(0, DisplayUtil.dp2px(6), 0,  DisplayUtil.dp2px(20));
        }else {
            textView1.setVisibility(View.GONE);
            textView.setPadding(0, DisplayUtil.dp2px(18), 0, DisplayUtil.dp2px(25));
        }
        if (!TextUtils.isEmpty(left)) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(left);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        confirmButton.setText(right);
        textView.setText(content);
        cancelButton.setOnClickListener(v -> {
            if (leftListener != null) {
                leftListener.onClick(v);
            }
            dialog.dismiss();
        });
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirmClick();
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Same login dialog, but the caller's listener replaces the default start of LoginActivity.
     */
    public static void login(Context context,ConfirmListener listener){
        showAlertDialog(context, "登录", "登录后执行相关操作", "取消", "登录",
                null, listener);
    }

}
