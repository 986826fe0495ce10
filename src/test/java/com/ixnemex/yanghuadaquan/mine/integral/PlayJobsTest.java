/*
 * Plays the four-character idiom game, its out-of-challenges path and the scratch card under
 * Robolectric, with replies scripted on b. Each game screen is built with the Choreographer
 * paused, so countdown and layout-driven work advances frame by frame while idleUntil polls. The
 * idiom test starts from the main screen's play tab and feeds the started intent to
 * PlayFourwordActivity. The other two tests build their activities directly. dialogText is shared
 * with the prize tests and reads whatever the newest dialog shows.
 */
package com.ixnemex.yanghuadaquan.mine.integral;

import static com.ixnemex.yanghuadaquan.Backend.texts;
import static com.ixnemex.yanghuadaquan.mine.integral.IntegralJobsTest.see;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.ixnemex.yanghuadaquan.Backend;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.integral.play.PlayFourwordActivity;
import com.ixnemex.yanghuadaquan.mine.integral.play.PlayScratchActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** 玩乐：四字成语闯关。 */
@RunWith(RobolectricTestRunner.class)
public class PlayJobsTest {
    private Backend b;

    @Before
    public void setUp() throws Exception {
        b = new Backend();
        UserSessionManager.saveUserInfo(new Gson().fromJson("{\"uid\":\"7\",\"username\":\"rose\",\"jifen\":\"150\"}", UserInfo2.class));
    }

    @After
    public void tearDown() {
        b.stop();
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty string when there is no dialog or the newest one is closed, so contains
        // checks fail instead of reading a dismissed window.
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    @Test
    public void idiomChallengeFromPlayTab() throws Exception {
        // User status idiom "2" and lucky "1" become the tab's 2/5 and 1/5 counters; the idiom
        // status gives section 0 with 3 tries left.
        b.answer("index.php/V5/Playing/returnIdiomStatus", "{\"status\":1,\"data\":{\"iscan\":\"1\",\"restcount\":3,\"section\":0,\"isNeedAdvert\":0}}")
                .answer("index.php/V5/Playing/returnPlayingUserStatus", "{\"idiom\":\"2\",\"lucky\":\"1\"}")
                .answer("index.php/V5/Playing/returnIdiomData", "[{\"titlelist\":[\"花\",\"好\",\"月\",\"？\"],\"chooselist\":["
                        + "{\"title\":\"圆\",\"iscorrect\":1},{\"title\":\"缺\",\"iscorrect\":0},{\"title\":\"明\",\"iscorrect\":0},{\"title\":\"亮\",\"iscorrect\":0}]}]")
                .answer("index.php/V5/Playing/addGameRecord", "{\"status\":1,\"data\":{\"title\":\"获得10积分\",\"restcount\":2,\"isNeedAdvert\":0}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_play).performClick();
        see(main, "今日闯关2/5");
        see(main, "每日抽奖1/5");
        // Waits until a dialog has been shown and closed again before tapping the idiom entry.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());

        main.findViewById(R.id.cl_play_fourword).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayFourwordActivity.class.getName(), next.getComponent().getClassName());
        // The entry passes "1" as data while the status answer had section 0, and the data request
        // below must ask for section 1.
        assertEquals("1", next.getStringExtra("data"));
        // 20 秒答题倒计时按帧走，不让 idle 一次跑完动画
        ShadowChoreographer.setPaused(true);
        PlayFourwordActivity play = Robolectric.buildActivity(PlayFourwordActivity.class, next).setup().get();
        see(play, "圆");
        assertTrue(b.request("Playing/returnIdiomData").contains("section\\\":1"));
        // The layout checks that follow run only after tv_fourword has gone.
        Backend.idleUntil(() -> play.findViewById(R.id.tv_fourword).getVisibility() == android.view.View.GONE);
        // 手机屏上第四个选项也整个在屏内
        android.view.View last = play.findViewById(R.id.tv_fourword_selection4);
        android.graphics.Rect shown = new android.graphics.Rect();
        // The visible rect must exist and be exactly as tall as the view, so the fourth option is
        // not cut off at the screen edge.
        assertTrue(last.getGlobalVisibleRect(shown) && shown.height() == last.getHeight());
        // 倒计时圆环是圆的
        android.view.View ring = play.findViewById(R.id.cp_fourword_pro);
        assertEquals(ring.getHeight(), ring.getWidth());
        // The scripted choices list the correct character first, and the record request must
        // report correct 1.
        play.findViewById(R.id.rl_fourword_selection1).performClick();
        Backend.idleUntil(() -> dialogText().contains("获得10积分"));
        assertTrue(dialogText(), dialogText().contains("继续闯关"));
        assertTrue(b.request("Playing/addGameRecord").contains("correct\\\":1"));
    }

    @Test
    public void noChallengesLeftOffersVideoThatNeverFills() throws Exception {
        // No answers are scripted for this test; the screen is built from these extras alone and
        // must open on the out-of-challenges dialog.
        Intent intent = new Intent().putExtra("data", "0").putExtra("data2", 1).putExtra("data3", 0).putExtra("data4", 1);
        // 20 秒答题倒计时按帧走，不让 idle 一次跑完动画
        ShadowChoreographer.setPaused(true);
        PlayFourwordActivity play = Robolectric.buildActivity(PlayFourwordActivity.class, intent).setup().get();
        assertTrue(dialogText(), dialogText().contains("闯关次数用光了"));
        assertTrue(dialogText().contains("看视频+1闯关次数"));
        Dialog extra = ShadowDialog.getLatestDialog();
        extra.findViewById(R.id.btn_extra_watch_ad).performClick();
        // Gives the ad load two seconds of main-looper time; the toast checked next must say that
        // loading failed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("广告加载失败，请稍后重试", Backend.toast());
        // The extra dialog stays open, while the newest dialog, opened after it, is already
        // closed, and no idiom data may have been requested.
        assertTrue(extra.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(b.request("Playing/returnIdiomData"));
        // Closing the extra dialog with its close icon must finish the game screen.
        extra.findViewById(R.id.iv_reward_close).performClick();
        assertTrue(play.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scratchCardCoversAnswersAndScratchingSendsResult() throws Exception {
        b.answer("index.php/V5/Playing/returnScratchStatus", "{\"status\":1,\"data\":{\"iscan\":\"1\",\"restcount\":3,\"section\":0,\"isNeedAdvert\":0}}")
                .answer("index.php/V5/Playing/returnScratchData", "{\"title\":\"花开\",\"correct\":2,\"list\":[{\"title\":\"花\",\"iscorrect\":1},"
                        + "{\"title\":\"草\",\"iscorrect\":0},{\"title\":\"树\",\"iscorrect\":0},{\"title\":\"开\",\"iscorrect\":1}]}")
                .answer("index.php/V5/Playing/addGameRecord", "{\"status\":1,\"data\":{\"title\":\"获得10积分\",\"restcount\":2,\"isNeedAdvert\":0}}");
        // 它每次布局后都重设卡片高度、再请求布局，按帧走才不会 idle 不停；刮开多少要真画在涂层上（NATIVE）
        ShadowChoreographer.setPaused(true);
        PlayScratchActivity play = Robolectric.buildActivity(PlayScratchActivity.class).setup().get();
        see(play, "刮出“花开”中任意一字都可中奖");
        View card = play.findViewById(R.id.scv_scratch_card), answers = play.findViewById(R.id.rl_scratch_answer);
        // Frames run only while idling, so the test waits for the first non-zero card height
        // before comparing it with the answer area.
        Backend.idleUntil(() -> card.getHeight() > 0);
        // 刮层盖住整块答案
        assertTrue(card.getHeight() > 0 && card.getTop() == answers.getTop() && card.getHeight() == answers.getHeight());
        // The start button is tapped before the scratch gesture begins.
        Backend.tap(play.findViewById(R.id.tv_scratch_start));
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Zigzag swipe: y steps by 20 from top to bottom while x flips between the right edge (y
        // divisible by 40) and 0; a 200 px card gets 11 moves, so the coating is swept across its
        // full height.
        for (int y = 0; y <= card.getHeight(); y += 20) {
            card.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, y % 40 == 0 ? card.getWidth() : 0, y, 0));
        }
        // The up event ends the gesture at the bottom-left edge, 1000 ms after the down event.
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 0, card.getHeight(), 0));
        Backend.idleUntil(() -> dialogText().contains("获得10积分"));
        // The scratch data names correct 2, and the record request must report that same count.
        assertTrue(b.request("Playing/addGameRecord").contains("correct\\\":2"));
    }
}
