package com.ixnemex.yanghuadaquan.DiQuGuanLi;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * 区列表：点一个区选择结束
 */
public class QuAdapter extends ShengAdapter {

    public QuAdapter(List<AddressItem> items, Context context) {
        super(items, context);
    }

    /**
     * Only closes the host with RESULT_OK and no result Intent. The context must be an Activity.
     */
    @Override
    protected void onItemClick(AddressItem item) {
        ((Activity) context).setResult(Activity.RESULT_OK);
        ((Activity) context).finish();
    }
}
