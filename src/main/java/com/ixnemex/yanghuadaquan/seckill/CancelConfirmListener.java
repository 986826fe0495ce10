/*
 * Handles the confirm button of the cancel-order dialog that OrderActionListener opens. It passes
 * that listener's row position to the adapter's cancel callback.
 */
package com.ixnemex.yanghuadaquan.seckill;

import android.content.DialogInterface;

/**
 * 取消订单确认监听器
 */
class CancelConfirmListener implements DialogInterface.OnClickListener {
    private final OrderActionListener outerListener;

    CancelConfirmListener(OrderActionListener outerListener) {
        this.outerListener = outerListener;
    }

    /**
     * This is registered only as the positive button, so the which value is not read.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 通过适配器的取消监听回传条目位置
        this.outerListener.adapter.cancelListener.onCancel(this.outerListener.position);
    }
}
