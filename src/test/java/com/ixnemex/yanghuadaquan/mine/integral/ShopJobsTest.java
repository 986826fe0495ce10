/*
 * Robolectric tests that drive the points shop, the flash-sale purchase and the WeChat pay
 * callback screen by screen, against a Backend that serves canned JSON for each API path and
 * records what the app sends. Each flow first registers answers with answer(...), then builds an
 * activity and clicks its views. It reads the next started intent from Robolectric's shadow and
 * builds the following activity from that intent. setUp stores a logged-in user with 800 points
 * and creates a fresh Backend; tearDown stops it, so answers and recorded requests do not carry
 * over between tests.
 */
package com.ixnemex.yanghuadaquan.mine.integral;

import static com.ixnemex.yanghuadaquan.mine.integral.IntegralJobsTest.see;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hc.base.util.ItemInfo;
import com.hc.base.util.RxBus;
import com.ixnemex.yanghuadaquan.Backend;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.shopping.AddressActivity;
import com.ixnemex.yanghuadaquan.mine.shopping.ConvertFinishActivity;
import com.ixnemex.yanghuadaquan.mine.shopping.OrderDetailActivity;
import com.ixnemex.yanghuadaquan.mine.shopping.ProductDetailActivity;
import com.ixnemex.yanghuadaquan.mine.shopping.TranInfoActivity;
import com.ixnemex.yanghuadaquan.seckill.CommitOrdersActivity;
import com.ixnemex.yanghuadaquan.seckill.SeckillDetailActivity;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 积分商城兑换、选收货地址、秒杀选规格下单。 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    /**
     * A new instance is made in setUp for every test, so answers registered in one test are never
     * seen by another.
     */
    private Backend b;

    @Before
    public void setUp() throws Exception {
        b = new Backend();
        // The 800-point balance is the starting figure that the exchange test checks after
        // spending 500.
        UserSessionManager.saveUserInfo(new Gson().fromJson("{\"uid\":\"7\",\"username\":\"rose\",\"actionjifen\":\"800\"}", UserInfo2.class));
    }

    @After
    public void tearDown() {
        b.stop();
    }

    @Test
    public void exchangePointsForProductWithChosenAddress() throws Exception {
        // Answers must be registered before the activities that fetch them are built, since
        // setup() triggers their loading.
        b.answer("v3.php/Jifen/mlist", "[{\"proid\":\"11\",\"proname\":\"多肉盆栽\",\"jifen\":\"500\",\"kucun\":3}]")
                .answer("v3.php/Jifen/info", "{\"proname\":\"多肉盆栽\",\"jifen\":\"500\",\"kucun\":3,\"bn_type\":1,\"bn_txt\":\"立即兑换\"}")
                .answer("v3.php/Userreg/getUsualList", "[{\"id\":1,\"hname\":\"王芳\",\"htel\":\"13800000000\",\"shengname\":\"浙江\",\"shiname\":\"杭州\",\"quname\":\"西湖区\","
                        + "\"shengid\":11,\"shiid\":101,\"quid\":1001,\"saddr\":\"花港路1号\",\"haddr\":\"浙江杭州西湖区花港路1号\",\"moren\":1}]")
                .answer("v3.php/Jifen/submit", "{\"status\":1,\"msg\":\"兑换成功\",\"newOID\":\"800\"}");
        IntegralActivity centre = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        see(centre, "多肉盆栽");
        RecyclerView shop = centre.findViewById(R.id.rlv_my_integral_shop);
        // Clicking the first shop item should open the product detail with the product id "11" as
        // the "data" extra.
        shop.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals("11", next.getStringExtra("data"));
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, next).setup().get();
        see(detail, "立即兑换");

        detail.findViewById(R.id.rl_product_address).performClick();
        // The address picker is started for a result, so the test builds it from that captured
        // intent.
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity addresses = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        see(addresses, "花港路1号");
        RecyclerView list = addresses.findViewById(R.id.rlv_address);
        // Picking the only address should finish the picker with a result.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(addresses.isFinishing());
        // Robolectric does not route a finished activity's result back to its caller, so the code,
        // data and original intent are passed back by hand.
        shadowOf(detail).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        see(detail, "浙江杭州西湖区花港路1号");

        detail.findViewById(R.id.tv_product_detail_buy).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.condition_right).performClick();
        // Submitting is asynchronous; the detail screen finishing marks the end of the exchange.
        Backend.idleUntil(() -> detail.isFinishing());
        String sent = b.request("Jifen/submit");
        // The quotes are backslash-escaped, which means the chosen address reaches the request as
        // a JSON string nested inside the body; the failure message shows the whole body.
        assertTrue(sent, sent.contains("ShouhuaName\\\":\\\"王芳") && sent.contains("quid\\\":1001"));
        // 800 points minus the product's 500 leaves "300" in the stored session.
        assertEquals("300", UserSessionManager.getUserInfo().getActionjifen());
        next = shadowOf(detail).getNextStartedActivity();
        ConvertFinishActivity done = Robolectric.buildActivity(ConvertFinishActivity.class, next).setup().get();
        done.findViewById(R.id.tv_convert_ok_look).performClick();
        next = shadowOf(done).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // This "800" is the newOID from the submit answer, not the points balance, which was also
        // 800.
        assertEquals("800", next.getStringExtra("data"));

        // 订单详情 → 查看物流
        b.answer("v3.php/Jifen/orderinfo", "{\"newOID\":\"800\",\"Ozt\":\"已发货\",\"isexp\":\"1\",\"ShouhuaName\":\"王芳\",\"pro\":[]}")
                .answer("v3.php/Orders/getOrderKuaiDi", "{\"expcom\":\"顺丰\",\"expnum\":\"SF1001\",\"state\":\"运输中\",\"lists\":[]}");
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        TextView state = order.findViewById(R.id.tv_orders_detail_state);
        // The order info loads asynchronously, so the test waits for the state text before
        // asserting on it.
        Backend.idleUntil(() -> "已发货".equals(state.getText().toString()));
        assertEquals("已发货", state.getText().toString());
        Backend.find(order.getWindow().getDecorView(), "查看物流").performClick();
        TranInfoActivity tran = Robolectric.buildActivity(TranInfoActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        TextView number = tran.findViewById(R.id.tv_item_orders_tran_num);
        Backend.idleUntil(() -> "SF1001".equals(number.getText().toString()));
        assertEquals("SF1001", number.getText().toString());
        // The logistics lookup must carry the order id 800 that was passed along from the finish
        // screen.
        assertTrue(b.request("Orders/getOrderKuaiDi").contains("800"));
    }

    /** 秒杀：规格弹窗里有货的规格可选，选后进确认订单；售罄的选不上。 */
    @Test
    public void flashSaleSpecInStockLeadsToOrder() throws Exception {
        // The first spec has kucun 0 and the second has kucun 5, which sets up the sold-out and
        // in-stock cases below.
        b.answer("v3.php/Product/info", "{\"proid\":\"21\",\"proname\":\"蝴蝶兰\",\"price\":9.9,\"oldprice\":19.9,\"kucun\":10,\"killStatus\":1,\"fmrows\":["
                + "{\"id\":\"s1\",\"fmname\":\"单株\",\"price\":9.9,\"kucun\":0},{\"id\":\"s2\",\"fmname\":\"双株\",\"price\":19.9,\"kucun\":5}]}");
        Intent open = new Intent().putExtra("data", 1).putExtra("data2", "21");
        SeckillDetailActivity detail = Robolectric.buildActivity(SeckillDetailActivity.class, open).setup().get();
        see(detail, "蝴蝶兰");
        detail.findViewById(R.id.tv_seckillDetail_buy).performClick();
        View spec = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Backend.tap(Backend.find(spec, "单株"));
        // Tapping the sold-out spec must leave it unselected.
        assertFalse(Backend.find(spec, "单株").isSelected());
        Backend.tap(Backend.find(spec, "双株"));
        assertTrue(Backend.find(spec, "双株").isSelected());
        Backend.tap(spec.findViewById(R.id.popup_product_spec_submit_btn));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommitOrdersActivity.class.getName(), next.getComponent().getClassName());
        // The chosen spec id "s2" travels as the first entry of the "data2" string list.
        assertEquals("s2", next.getStringArrayListExtra("data2").get(0));

        // 运费没取到：提交只提示，不下单
        b.answer("v3.php/Product/cartgetproduct_kill", "{\"zprice\":19.9,\"pro\":[{\"ProductName\":\"蝴蝶兰\",\"num\":\"1\",\"price\":19.9}]}")
                .answer("v3.php/Userreg/getDefaultUsual", "{\"id\":1,\"hname\":\"王芳\",\"htel\":\"13800000000\",\"shengname\":\"浙江\",\"shiname\":\"杭州\","
                        + "\"quname\":\"西湖区\",\"shengid\":11,\"saddr\":\"花港路1号\",\"haddr\":\"浙江杭州西湖区花港路1号\",\"moren\":1}");
        CommitOrdersActivity order = Robolectric.buildActivity(CommitOrdersActivity.class, next).setup().get();
        see(order, "浙江杭州西湖区花港路1号");
        Backend.tap(order.findViewById(R.id.tv_commit_orders_commit));
        // Committing only shows this toast and stops.
        assertEquals("未获取到运费，请重新选择收货地址", Backend.toast());
        // A null here means no Orders/addOk request was recorded, so no order was placed.
        assertEquals(null, b.request("Orders/addOk"));
    }

    /** WeChat hands its pay result to WXPayEntryActivity, which passes the code on to the order screen that paid (RxBus 110). */
    @Test
    public void wechatPayResultReachesTheOrderScreen() {
        // The tag registered on the bus below matches this value, and the pay screen is expected
        // to deliver to that tag.
        Global.WECHAT_TYPE = "CommitOrdersActivity";
        List<ItemInfo> got = new ArrayList<>();
        // The subscriber collects every ItemInfo posted under the tag, so the test can count how
        // many events arrive.
        Observable<ItemInfo> bus = RxBus.getInstance().register("CommitOrdersActivity", ItemInfo.class);
        bus.subscribe(got::add);
        PayResp resp = new PayResp();
        // Any error code would do here; the test only checks that the same value comes back out as
        // pos.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle extras = new Bundle();
        // toBundle writes the response fields into the extras that WXPayEntryActivity will read
        // from its intent.
        resp.toBundle(extras);
        // 微信回来的 intent：令牌和校验和由微信 SDK 自己验
        String content = "weixin://sendresp";
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", 1);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));
        // Building the activity runs its intent handling, which posts to the bus synchronously
        // before the assertions run.
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent().putExtras(extras)).setup().get();
        // Unregistering before asserting keeps this subscriber off the shared RxBus instance even
        // when an assertion fails.
        RxBus.getInstance().unregister("CommitOrdersActivity", bus);
        assertEquals(1, got.size());
        // The id marks the event as the commit-orders pay result, and pos carries WeChat's error
        // code.
        assertEquals(Global.CODE.RXBUS_COMMIT_ORDERS, got.get(0).id);
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, got.get(0).pos);
        // The entry screen closes itself once it has forwarded the result.
        assertTrue(pay.isFinishing());
    }
}
