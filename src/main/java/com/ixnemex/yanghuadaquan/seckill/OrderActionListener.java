/*
 * Click handler for an order card's action button, holding the adapter, order, status and position
 * captured at bind time. Status 5 opens the after-sale form with the order id and after-sale
 * phone. Otherwise it asks the user to confirm a cancel.
 */
package com.ixnemex.yanghuadaquan.seckill;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.ixnemex.yanghuadaquan.seckill.entity.MyOrdersEntity;

class OrderActionListener implements View.OnClickListener {
    /**
     * Package-private so that CancelConfirmListener can read the adapter and position.
     */
    final MyOrdersAdapter adapter;
    final MyOrdersEntity sData;
    final int status;
    final int position;

    OrderActionListener(MyOrdersAdapter adapter, int status, MyOrdersEntity sData, int position) {
        this.adapter = adapter;
        this.status = status;
        this.sData = sData;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (status == 5) {
            Intent intent = new Intent(this.adapter.context, ServiceActivity.class);
            intent.putExtra("data", this.sData.getNewOID());
            intent.putExtra("data2", this.sData.getShouhuaPhone());
            this.adapter.context.startActivity(intent);
        } else if (this.adapter.cancelListener != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
            builder.setTitle("提示").setMessage("确定要取消该订单吗？").setPositiveButton("确定", new CancelConfirmListener(this)).setNegativeButton("取消", null);
            builder.create().show();
        }
    }
}
