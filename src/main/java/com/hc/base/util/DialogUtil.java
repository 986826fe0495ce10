/*
 * Creates a LoadingDialog in the library dialog style and shows or dismisses it. Both calls do
 * nothing on null or when the dialog is already in the wanted state, and they print any exception
 * instead of throwing it.
 */
package com.hc.base.util;

import android.content.Context;

import com.hc.base.R;
import com.hc.base.wedgit.LoadingDialog;

public class DialogUtil {
    public static LoadingDialog createDialog(Context context) {


        LoadingDialog materialDialog = new LoadingDialog(context, R.style.MyDialogStyle);
        materialDialog.setCancelable(true);
        // The back key can cancel the dialog, but a tap outside cannot.
        materialDialog.setCanceledOnTouchOutside(false);

        return materialDialog;
    }

    public static void showDialog(LoadingDialog materialDialog) {

        try {
            // Checking isShowing first keeps repeated calls from showing the dialog again.
            if (materialDialog != null && !materialDialog.isShowing()) {
                materialDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissDialog(LoadingDialog materialDialog) {

        try {
            // Dismisses only a dialog that is on screen, so calling it twice is harmless.
            if (materialDialog != null && materialDialog.isShowing()) {
                materialDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
