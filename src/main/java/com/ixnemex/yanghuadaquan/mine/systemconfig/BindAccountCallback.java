/*
 * Handles the server's reply to a bind request from BindAccountActivity. It keeps the activity and
 * the unionid key so the request can be repeated. Every reply shows the server message as a toast.
 * Status 1 reloads the binding state, and status -1 asks whether to force the bind.
 */
package com.ixnemex.yanghuadaquan.mine.systemconfig;

import android.app.AlertDialog;

import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;

import io.reactivex.observers.DisposableObserver;

/**
 * Bind第三方账户回调
 */
class BindAccountCallback extends DisposableObserver<ResultEntity> {

    /**
     * OverrideClickListener reads both fields to resend the request with f=1.
     */
    final BindAccountActivity activity;
    final String key;

    BindAccountCallback(BindAccountActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(ResultEntity resultEntity) {
        ToastUtil.showToast(activity.self, resultEntity.getMsg());
        // Status 0 changes nothing beyond the toast. On -1, choosing 绑定 resends the request with
        // f=1, while 取消 only closes the dialog.
        if (resultEntity.getStatus() == 1) {
            activity.loadAccountInfo();
        } else if (resultEntity.getStatus() == 0) {

        } else if (resultEntity.getStatus() == -1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.self);
            //设置对话框标题
            builder.setTitle("提示")
                    //设置显示的内容
                    .setMessage("已绑定其他账户，是否强制绑定？")
                    //添加确定按钮点击事件
                    .setPositiveButton("绑定", new OverrideClickListener(this))
                    //添加取消按钮点击事件
                    .setNegativeButton("取消", null);
            //使用builder创建出对话框对象
            AlertDialog dialog = builder.create();
            //显示对话框
            dialog.show();
        }
    }
}
