/*
 * Receives WeChat pay callbacks. onCreate builds the SDK API with the app id and hands it the
 * launching intent; onNewIntent does the same for later intents. For a pay response, onResp posts
 * the result code under the Global.WECHAT_TYPE tag, using the commit-orders code when that tag
 * names the commit-orders screen and the order-detail code otherwise. The activity finishes after
 * any response, and also at once when the SDK does not handle the intent.
 */
package com.ixnemex.yanghuadaquan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hc.base.util.ItemInfo;
import com.hc.base.util.RxBus;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调：把 errCode 通过 RxBus 发给发起支付的页面（Global.WECHAT_TYPE），然后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Global.APP_ID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent from now on.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 提交订单页等 110，订单详情页等 109，pos 为 errCode
            if ("CommitOrdersActivity".equals(Global.WECHAT_TYPE)) {
                RxBus.getInstance().post(Global.WECHAT_TYPE, new ItemInfo(Global.CODE.RXBUS_COMMIT_ORDERS, resp.errCode));
            } else {
                RxBus.getInstance().post(Global.WECHAT_TYPE, new ItemInfo(Global.CODE.RXBUS_ORDERS_DETAIL, resp.errCode));
            }
        }
        finish();
    }
}
