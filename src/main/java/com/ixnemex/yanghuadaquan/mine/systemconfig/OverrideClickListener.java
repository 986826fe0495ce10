/*
 * Handles the positive button of the force-bind dialog built in BindAccountCallback by repeating
 * the bind for the same unionid on the same activity.
 */
package com.ixnemex.yanghuadaquan.mine.systemconfig;

import android.content.DialogInterface;

/**
 * 强制绑定
 */
class OverrideClickListener implements DialogInterface.OnClickListener {

    final BindAccountCallback callback;

    OverrideClickListener(BindAccountCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // 以 f=1 重新请求绑定，强制绑定
        callback.activity.bindThirdAccount(callback.key, 1);
    }
}
