/*
 * Covers the points centre and daily sign-in screens under Robolectric, with every server reply
 * scripted on b. setUp stores a user with jifen 150 and actionjifen 120 before any activity is
 * built. The helpers shown and see are reused by the play and prize tests in this package. The
 * centre test opens each linked screen by feeding the centre's started intent to a new activity.
 * The sign-in test swaps the sign-state answer before tapping, so the refresh after signing reads
 * the new day count.
 */
package com.ixnemex.yanghuadaquan.mine.integral;

import static com.ixnemex.yanghuadaquan.Backend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixnemex.yanghuadaquan.Backend;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.shopping.IntegralIntroActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** 积分中心、每日签到。 */
@RunWith(RobolectricTestRunner.class)
public class IntegralJobsTest {
    private Backend b;

    @Before
    public void setUp() throws Exception {
        b = new Backend();
        // 150 is later asserted as the total balance and 120 as the available points.
        UserSessionManager.saveUserInfo(new Gson().fromJson("{\"uid\":\"7\",\"username\":\"rose\",\"jifen\":\"150\",\"actionjifen\":\"120\"}", UserInfo2.class));
    }

    @After
    public void tearDown() {
        b.stop();
    }

    static String shown(Activity a) {
        // Text of the whole window as Backend.texts gathers it, so checks can match visible text
        // without knowing view ids.
        return texts(a.getWindow().getDecorView());
    }

    /** Waits until the screen shows the text, and fails with what it shows if it never does. */
    static void see(Activity a, String text) throws InterruptedException {
        Backend.idleUntil(() -> shown(a).contains(text));
        // The result of idleUntil is not used; this assert re-checks and puts the current screen
        // text into the failure message.
        assertTrue(text + " not in " + shown(a), shown(a).contains(text));
    }

    /**
     * Level 1 spans 100 to 300 and the only daily task is sign-in at 0 of 1, so with jifen 150 the
     * centre shows 150/300 and the task screen shows 签到（0/1）.
     */
    private static final String TASKS = "{\"jifen\":\"150\",\"actionjifen\":\"120\",\"level\":{\"i\":1,\"min\":100,\"max\":300},"
            + "\"nextlevel\":{\"i\":2,\"min\":300,\"max\":600},\"novice\":[],\"specily\":[],"
            + "\"daily\":[{\"name\":\"签到\",\"type\":\"sign\",\"title\":\"去签到\",\"current\":\"0\",\"total\":\"1\",\"jifen\":\"5\"}]}";

    @Test
    public void pointsCentreShowsBalanceShopAndOpensLogRankRules() throws Exception {
        b.answer("index.php/V5/Jifen/tasklist", TASKS)
                .answer("index.php/V5/PointAdvert/isOpenAdvert", "{\"isopen\":0}")
                .answer("v3.php/Jifen/mlist", "[{\"proid\":\"11\",\"proname\":\"多肉盆栽\",\"jifen\":\"500\",\"kucun\":3,\"price\":9.9}]")
                .answer("index.php/V5/Jifen/jifenlog", "[{\"name\":\"签到\",\"jifen\":\"5\",\"minus\":0,\"y\":\"2024\",\"md\":\"05-01\"}]")
                .answer("index.php/V5/Jifen/getnewlevel", "{\"description\":\"多发帖升级\",\"level\":[{\"name\":\"新芽\",\"txt\":\"0积分\",\"level\":1}]}")
                .answer("index.php/V5/Jifen/jifenshuoming", "[{\"title\":\"怎样赚积分\",\"content\":\"签到、发帖\"}]");
        IntegralActivity a = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        see(a, "150/300");
        see(a, "多肉盆栽");
        // The balance view holds jifen alone, while the progress text pairs it with the level max.
        assertEquals("150", ((TextView) a.findViewById(R.id.tv_my_integral_total)).getText().toString());
        see(a, "可用积分：120分");

        // Each entry starts another activity, which is then built from the recorded intent.
        a.findViewById(R.id.tv_my_integral_detail).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        IntegralDetailsActivity details = Robolectric.buildActivity(IntegralDetailsActivity.class, next).setup().get();
        see(details, "05-01");

        a.findViewById(R.id.ll_my_integral_rank).performClick();
        next = shadowOf(a).getNextStartedActivity();
        // The centre passes its balance to the rank screen as the jifen extra.
        assertEquals("150", next.getStringExtra("jifen"));
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, next).setup().get();
        see(rank, "多发帖升级");
        see(rank, "0积分");

        a.findViewById(R.id.tv_my_integral_intro).performClick();
        IntegralIntroActivity intro = Robolectric.buildActivity(IntegralIntroActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        see(intro, "怎样赚积分");
    }

    @Test
    public void signInFromTaskScreen() throws Exception {
        b.answer("index.php/V5/Jifen/tasklist", TASKS)
                .answer("index.php/V5/Jifen/initnewsign", "{\"day\":\"2\",\"userjifen\":\"150\",\"today\":\"0\",\"list\":["
                        + "{\"txt\":\"1天\",\"jifen\":\"5\"},{\"txt\":\"2天\",\"jifen\":\"5\"},{\"txt\":\"3天\",\"jifen\":\"10\"},{\"txt\":\"4天\",\"jifen\":\"10\"},"
                        + "{\"txt\":\"5天\",\"jifen\":\"15\"},{\"txt\":\"6天\",\"jifen\":\"15\"},{\"txt\":\"7天\",\"jifen\":\"30\"}]}")
                .answer("index.php/V5/Jifen/newsign", "{\"data\":{\"name\":\"签到\",\"current\":\"1\",\"total\":\"1\",\"message\":\"签到成功+10积分\"}}");
        IntegralTaskActivity a = Robolectric.buildActivity(IntegralTaskActivity.class).setup().get();
        TextView sign = a.findViewById(R.id.tv_integral_sign);
        // The first initnewsign answer has day 2 and today 0, so the screen shows two days signed
        // and the button still offers to sign.
        see(a, "累计签到2天");
        see(a, "去签到");
        assertEquals("立即签到", sign.getText().toString());
        assertTrue(shown(a).contains("签到（0/1）"));

        // Swapped in before the tap so the refresh after signing reads day 3 and today 1.
        b.answer("index.php/V5/Jifen/initnewsign", "{\"day\":\"3\",\"userjifen\":\"160\",\"today\":\"1\",\"list\":[]}");
        sign.performClick();
        Backend.idleUntil(() -> "已签到".contentEquals(sign.getText()));
        // The sign request must carry the session uid 7, escaped inside the recorded payload.
        assertTrue(b.request("Jifen/newsign").contains("\\\"uid\\\":\\\"7\\\""));
        // A successful sign-in also writes signin "1" into the stored user.
        assertEquals("1", UserSessionManager.getUserInfo().getSignin());
        see(a, "累计签到3天");
        // Once signed, the button must stay disabled.
        assertTrue(!sign.isEnabled());
    }
}
