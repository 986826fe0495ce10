package com.ixnemex.yanghuadaquan.DiQuGuanLi;

import android.app.Activity;
import android.content.Context;

import com.ixnemex.yanghuadaquan.fragment_gerenzhongxin.BianJiZiLiaoActivity;

import java.util.List;

/**
 * 市列表：点一个市记下市 id，选择结束
 */
public class ShiAdapter extends ShengAdapter {

    public ShiAdapter(List<AddressItem> items, Context context) {
        super(items, context);
    }

    @Override
    protected void onItemClick(AddressItem item) {
        // The city id goes into the same static holder as the province. The finishing result
        // carries no data.
        BianJiZiLiaoActivity.shi = item.getId();
        ((Activity) context).setResult(Activity.RESULT_OK);
        ((Activity) context).finish();
    }
}
