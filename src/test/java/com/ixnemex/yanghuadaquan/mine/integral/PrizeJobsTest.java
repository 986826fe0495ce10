/*
 * Exercises the nine-grid lucky draw, prize claiming with and without a default address, the paths
 * with no draws left, and the record and rule screens under Robolectric. counts builds the
 * draw-state reply from three numbers. Tests re-register it before tapping start, so the screen's
 * refresh after a draw reads the new state. Each follow-on screen is built from the intent the
 * previous one started. An address picked in AddressActivity is handed back to the order screen
 * through receiveResult. Outgoing payloads are checked as the escaped JSON text that b.request
 * returns.
 */
package com.ixnemex.yanghuadaquan.mine.integral;

import static com.ixnemex.yanghuadaquan.mine.integral.IntegralJobsTest.see;
import static com.ixnemex.yanghuadaquan.mine.integral.PlayJobsTest.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixnemex.yanghuadaquan.Backend;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.PrizeRecordEntity;
import com.ixnemex.yanghuadaquan.mine.shopping.AddressActivity;
import com.ixnemex.yanghuadaquan.mine.integral.play.PrizeDetailActivity;
import com.ixnemex.yanghuadaquan.mine.integral.play.PrizeDrawActivity;
import com.ixnemex.yanghuadaquan.mine.integral.play.PrizeOrderActivity;
import com.ixnemex.yanghuadaquan.mine.integral.play.PrizeRecordActivity;
import com.ixnemex.yanghuadaquan.mine.integral.play.PrizeRuleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 九宫格抽奖、领奖、中奖记录与规则。 */
@RunWith(RobolectricTestRunner.class)
public class PrizeJobsTest {
    private Backend b;

    @Before
    public void setUp() throws Exception {
        b = new Backend();
        // Only uid and username are stored; the draw state comes from the scripted answers.
        UserSessionManager.saveUserInfo(new Gson().fromJson("{\"uid\":\"7\",\"username\":\"rose\"}", UserInfo2.class));
    }

    @After
    public void tearDown() {
        b.stop();
    }

    /**
     * Builds a pointAdvertList reply with the three counts, advertrestsecond 0 and eight prizes
     * named 奖品1 to 奖品8, all type 2 with an empty url; counts(1, 0, 2) gives firstcount 1,
     * canusecount 0 and advertcount 2.
     */
    private static String counts(int first, int canUse, int advert) {
        StringBuilder list = new StringBuilder();
        // A comma goes before every item but the first, so the eight objects form a valid JSON
        // array.
        for (int i = 1; i <= 8; i++) list.append(i == 1 ? "" : ",").append("{\"name\":\"奖品").append(i).append("\",\"type\":2,\"url\":\"\"}");
        return "{\"firstcount\":" + first + ",\"canusecount\":" + canUse + ",\"advertcount\":" + advert + ",\"advertrestsecond\":0,\"list\":[" + list + "]}";
    }

    /** 点九宫格中间的“开始抽奖” */
    private static void tapStart(View pan) {
        // The centre of the grid, where the start cell sits.
        float x = pan.getWidth() / 2f, y = pan.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down, then up 50 ms later at the same point, so the grid gets a short tap.
        pan.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pan.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void drawWinClaimPrizeWithDefaultAddress() throws Exception {
        b.answer("index.php/V5/PointAdvert/pointAdvertList", counts(1, 0, 2))
                .answer("index.php/V5/PointAdvert/startLottrey", "{\"status\":1,\"data\":{\"listid\":\"5\",\"type\":\"2\",\"index\":3,\"name\":\"多肉盆栽\",\"proid\":\"11\",\"url\":\"\",\"orderid\":\"0\"}}")
                .answer("v3.php/Userreg/getDefaultUsual", "{\"id\":1,\"hname\":\"王芳\",\"htel\":\"13800000000\",\"shengname\":\"浙江\",\"shengid\":11,\"shiid\":101,\"quid\":1001,\"haddr\":\"浙江杭州西湖区花港路1号\",\"saddr\":\"花港路1号\",\"moren\":1}")
                .answer("v3.php/Jifen/lotteryOrderSubmit", "{\"status\":1,\"newOID\":\"900\"}");
        PrizeDrawActivity a = Robolectric.buildActivity(PrizeDrawActivity.class).setup().get();
        // counts(1, 0, 2) must show one draw left.
        see(a, "剩余1次");
        // Swapped before the tap so the refresh after the draw shows 0 left.
        b.answer("index.php/V5/PointAdvert/pointAdvertList", counts(0, 0, 2));
        tapStart(a.findViewById(R.id.nlPrize));
        Backend.idleUntil(() -> dialogText().contains("多肉盆栽"));
        assertTrue(dialogText(), dialogText().contains("多肉盆栽"));
        // The start request for this draw must carry type 0.
        assertTrue(b.request("PointAdvert/startLottrey").contains("type\\\":0"));
        see(a, "剩余0次");

        // The win dialog's order button opens the claim form for the prize just won.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_order).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        PrizeOrderActivity order = Robolectric.buildActivity(PrizeOrderActivity.class, next).setup().get();
        see(order, "多肉盆栽");
        see(order, "浙江杭州西湖区花港路1号");
        order.findViewById(R.id.tvOrdersCommit).performClick();
        // The order screen finishes after a successful submit, and its next intent must open the
        // detail for newOID 900.
        Backend.idleUntil(() -> order.isFinishing());
        next = shadowOf(order).getNextStartedActivity();
        assertEquals(PrizeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("900", next.getStringExtra("data"));
        String sent = b.request("Jifen/lotteryOrderSubmit");
        // listid 5 and proid 11 come from the draw answer, and the consignee name comes from the
        // default address answer.
        assertTrue(sent, sent.contains("listid\\\":\\\"5") && sent.contains("proid\\\":\\\"11") && sent.contains("ShouhuaName\\\":\\\"王芳"));
    }

    @Test
    public void claimPrizeWithoutDefaultAddressPicksOne() throws Exception {
        // An empty default address leaves the order screen without an address; the usual list
        // supplies the one address to pick.
        b.answer("v3.php/Userreg/getDefaultUsual", "{}")
                .answer("v3.php/Userreg/getUsualList", "[{\"id\":1,\"hname\":\"王芳\",\"htel\":\"13800000000\",\"shengname\":\"浙江\",\"shengid\":11,"
                        + "\"shiid\":101,\"quid\":1001,\"saddr\":\"花港路1号\",\"haddr\":\"浙江杭州西湖区花港路1号\",\"moren\":0}]")
                .answer("v3.php/Jifen/lotteryOrderSubmit", "{\"status\":1,\"newOID\":\"900\"}");
        // The prize is given directly as a PrizeRecordEntity in the data extra instead of coming
        // from a draw.
        Intent claim = new Intent().putExtra("data", new Gson().fromJson("{\"listid\":\"5\",\"name\":\"多肉盆栽\",\"proid\":\"11\"}", PrizeRecordEntity.class));
        PrizeOrderActivity order = Robolectric.buildActivity(PrizeOrderActivity.class, claim).setup().get();
        Backend.idleUntil(() -> Backend.find(order.getWindow().getDecorView(), "添加收货地址") != null);
        View add = Backend.find(order.getWindow().getDecorView(), "添加收货地址");
        assertTrue(IntegralJobsTest.shown(order), add != null);
        Backend.tap(add);
        // The picker is started for a result, so its intent is read from the for-result start
        // record.
        Intent pick = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(AddressActivity.class.getName(), pick.getComponent().getClassName());
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        see(addresses, "花港路1号");
        ((RecyclerView) addresses.findViewById(R.id.rlv_address)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric does not pass results between separately built activities, so the picker's
        // result code and intent are delivered to the order screen by hand.
        shadowOf(order).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        // Once an address is set, the add-address entry must be gone and the picked address shown.
        assertNull(Backend.find(order.getWindow().getDecorView(), "添加收货地址"));
        see(order, "浙江杭州西湖区花港路1号");
        order.findViewById(R.id.tvOrdersCommit).performClick();
        Backend.idleUntil(() -> order.isFinishing());
        String sent = b.request("Jifen/lotteryOrderSubmit");
        assertTrue(sent, sent.contains("ShouhuaName\\\":\\\"王芳"));
    }

    @Test
    public void noDrawsLeftOffersVideoThenToastsWhenNoneLeft() throws Exception {
        // No free or earned draws but one video left, so tapping start must open the watch-video
        // dialog.
        b.answer("index.php/V5/PointAdvert/pointAdvertList", counts(0, 0, 1));
        PrizeDrawActivity a = Robolectric.buildActivity(PrizeDrawActivity.class).setup().get();
        see(a, "剩余0次");
        tapStart(a.findViewById(R.id.nlPrize));
        Dialog extra = ShadowDialog.getLatestDialog();
        assertTrue(dialogText(), dialogText().contains("看视频+1抽奖次数"));
        // 广告拿不到：不加次数
        extra.findViewById(R.id.tv_watch_video).performClick();
        // An always-true condition, used as a settle step before checking that the failed ad sent
        // nothing.
        Backend.idleUntil(() -> true);
        // Neither a count update nor a draw may be requested when no ad is obtained.
        assertNull(b.request("PointAdvert/updateLotteryUserStatus"));
        assertNull(b.request("PointAdvert/startLottrey"));

        // With no video left either, a fresh screen must answer the start tap with a used-up
        // toast.
        b.answer("index.php/V5/PointAdvert/pointAdvertList", counts(0, 0, 0));
        PrizeDrawActivity spent = Robolectric.buildActivity(PrizeDrawActivity.class).setup().get();
        see(spent, "剩余0次");
        tapStart(spent.findViewById(R.id.nlPrize));
        // The toast carries a view, so its text is read through Backend.texts on that view.
        assertTrue(Backend.texts(ShadowToast.getLatestToast().getView()).contains("抽奖次数用光，明日再来吧！"));
    }

    @Test
    public void recordsAndRules() throws Exception {
        // Record 5 has orderid "0" and record 6 has orderid "901"; the list must show a
        // fill-in-shipping prompt, and the second row must open the detail for 901.
        b.answer("index.php/V5/PointAdvert/lotteryRecordList", "[{\"listid\":\"5\",\"type\":\"2\",\"index\":1,\"name\":\"多肉盆栽\",\"orderid\":\"0\",\"addtime\":\"05-01\"},"
                        + "{\"listid\":\"6\",\"type\":\"2\",\"index\":1,\"name\":\"营养土\",\"orderid\":\"901\",\"addtime\":\"05-02\"}]")
                .answer("index.php/V5/PointAdvert/lotteryRule", "{\"status\":1,\"text\":\"每天可免费抽奖一次\"}")
                .answer("index.php/V5/PointAdvert/pointAdvertList", counts(1, 0, 0));
        PrizeDrawActivity a = Robolectric.buildActivity(PrizeDrawActivity.class).setup().get();
        a.findViewById(R.id.tv_prize_rule).performClick();
        // The rule and record screens are built from the intents the draw screen started.
        PrizeRuleActivity rule = Robolectric.buildActivity(PrizeRuleActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        see(rule, "每天可免费抽奖一次");

        a.findViewById(R.id.tv_prize_record).performClick();
        PrizeRecordActivity records = Robolectric.buildActivity(PrizeRecordActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        see(records, "填写收货信息");
        see(records, "营养土");
        androidx.recyclerview.widget.RecyclerView list = records.findViewById(R.id.rlvPrizeRecard);
        // Rows map straight to records, so position 1 is the record with orderid 901.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(PrizeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("901", next.getStringExtra("data"));
    }
}
