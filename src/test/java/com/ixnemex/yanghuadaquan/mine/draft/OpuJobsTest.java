/*
 * Drives the creation detail screen and the creator reward list under Robolectric, scripting every
 * server reply with b.answer and checking every outgoing call with b.request. setUp builds a new
 * Backend, sets the device id and stores a logged-in user before any activity is built. tearDown
 * flushes the main looper before stopping b. The first test walks one creation in a fixed order:
 * load, open replies, like, comment, collect, reward, share and close. It registers each answer
 * just before the step that needs it. The second test opens the reward list from the creator
 * centre and checks that a row starts its own creation.
 */
package com.ixnemex.yanghuadaquan.mine.draft;

import static com.ixnemex.yanghuadaquan.Backend.androidId;
import static com.ixnemex.yanghuadaquan.Backend.tap;
import static com.ixnemex.yanghuadaquan.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixnemex.yanghuadaquan.Backend;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.utils.DialogShare;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;

@RunWith(RobolectricTestRunner.class)
public class OpuJobsTest {
    /**
     * Created anew in setUp and stopped in tearDown; it holds the scripted answers and the record
     * of requests made during one test.
     */
    private Backend b;

    @Before
    public void setUp() throws Exception {
        b = new Backend();
        androidId("a1");
        // The session user exists before any activity is built, and the reward step later changes
        // its actionjifen in place.
        UserSessionManager.saveUserInfo(new Gson().fromJson("{\"uid\":\"42\",\"username\":\"rose\"}", UserInfo2.class));
    }

    @After
    public void tearDown() {
        // Runs main-thread work still queued, so posted callbacks finish before b is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        b.stop();
    }

    private boolean sent(String path) {
        // True once b has recorded a request for the path; the IOException is rethrown unchecked
        // so this check can sit inside the idleUntil lambdas.
        try {
            return b.request(path) != null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void readCreationAndLikeIt() throws Exception {
        b.answer("index.php/V5/UserCreation/creationdetails", "{\"cid\":\"12\",\"title\":\"阳台种番茄\",\"body\":\"<p>先育苗</p>\","
                + "\"username\":\"lily\",\"authorid\":\"9\",\"likecount\":3,\"commentcount\":0}")
                .answer("index.php/V5/UserCreation/recommendlist", "[]")
                .answer("index.php/V5/UserCreation/commentlist", "[{\"pid\":\"7\",\"isreply\":\"0\",\"username\":\"tom\",\"message\":\"好看\",\"replycount\":\"1\"}]")
                .answer("index.php/V5/UserCreation/replycommentlist", "[{\"pid\":\"70\",\"isreply\":\"0\",\"username\":\"amy\",\"message\":\"同意\"}]")
                .answer("index.php/V5/UserCreation/like", "{\"likestatus\":\"1\"}");
        // 收藏列表里点开一篇作品
        OpuDetailsActivity detail = Robolectric.buildActivity(OpuDetailsActivity.class,
                new Intent().putExtra("data", "12")).setup().get();
        RecyclerView list = detail.findViewById(R.id.rlv_knowledge_detail);
        // Lays the list out on every poll so its rows get built, and waits until the comment list
        // has been requested and the header's title view exists.
        Backend.idleUntil(() -> {
            Backend.laidOut(list);
            return sent("UserCreation/commentlist") && detail.findViewById(R.id.tv_knowledge_detail_title) != null;
        });
        TextView title = detail.findViewById(R.id.tv_knowledge_detail_title);
        assertNotNull(title);
        assertEquals("阳台种番茄", title.getText().toString());
        // 作品头部占满列表宽度，关注键不被挤掉
        assertEquals(list.getWidth(), ((View) title.getParent()).getWidth());
        // 查看回复：头部的评论占满列表宽
        list.scrollToPosition(1);
        Backend.idleUntil(() -> Backend.texts(Backend.laidOut(list)).contains("查看1条回复"));
        tap(Backend.find(Backend.laidOut(list), "查看1条回复"));
        // Tapping the reply link opens a popup window rather than a dialog, so the replies list is
        // taken from the latest popup's content view.
        RecyclerView replies = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rcv_comment);
        Backend.idleUntil(() -> Backend.texts(Backend.laidOut(replies)).contains("同意"));
        // Measured at an exact 720 px width and laid out to 720 by 1280, so the next check
        // compares the first reply row with a known list width.
        replies.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        replies.layout(0, 0, 720, 1280);
        assertEquals(replies.getWidth(), replies.getChildAt(0).getWidth());
        detail.findViewById(R.id.iv_knowledge_detail_praise).performClick();
        TextView count = detail.findViewById(R.id.tv_knowledge_detail_praise_num);
        // The scripted creation has likecount 3 and the like answer returns likestatus 1, so the
        // count must read 4 once the like call has gone out.
        Backend.idleUntil(() -> sent("UserCreation/like") && "4".equals(count.getText().toString()));
        assertEquals("4", count.getText().toString());

        // 评论、收藏
        b.answer("index.php/V5/UserCreation/reply", "{\"status\":1,\"msg\":\"评论成功\"}")
                .answer("index.php/V5/Collect/append", "{\"status\":1,\"msg\":\"收藏成功\",\"cid\":\"5\"}");
        // The comment button opens a dialog; its send button posts the typed text, and the toast
        // text comes from the reply answer's msg.
        tap(detail.findViewById(R.id.iv_knowledge_detail_comment));
        Dialog comment = ShadowDialog.getLatestDialog();
        ((TextView) comment.findViewById(R.id.edt_emo)).setText("学到了");
        tap(comment.findViewById(R.id.tv_send));
        Backend.idleUntil(() -> "评论成功".equals(toast()));
        assertTrue(b.request("UserCreation/reply").contains("学到了"));
        tap(detail.findViewById(R.id.iv_knowledge_detail_collection));
        Backend.idleUntil(() -> "收藏成功".equals(toast()));
        // The recorded request holds its payload as escaped JSON, hence the backslash-quoted key;
        // artiid must equal the "12" passed in the intent.
        assertTrue(b.request("Collect/append").contains("artiid\\\":\\\"12"));

        // 打赏积分：超过可用积分的档位不行，100 分可以
        UserSessionManager.getUserInfo().setActionjifen("150");
        // With actionjifen at 150, tier 2 must be refused with a toast and tier 1 accepted; after
        // the reward, 150 - 100 leaves 50 in the session.
        b.answer("index.php/V5/UserCreation/rewardCreation", "{\"status\":1,\"msg\":\"打赏成功\"}");
        // The reward menu sits in the list's header row, so it is looked up through the list
        // rather than the activity.
        tap(list.findViewById(R.id.tv_opu_header_menu));
        Dialog reward = ShadowDialog.getLatestDialog();
        tap(reward.findViewById(R.id.reward_point_2));
        assertEquals("可用积分不足", toast());
        tap(reward.findViewById(R.id.reward_point_1));
        tap(reward.findViewById(R.id.reward_points_tv));
        Backend.idleUntil(() -> "打赏成功".equals(toast()));
        assertEquals("50", UserSessionManager.getUserInfo().getActionjifen());
        assertTrue(b.request("UserCreation/rewardCreation").contains("point\\\":\\\"100"));

        // 分享框；标题栏返回关闭作品
        b.answer("index.php/V5/UserCreation/newshare", "{\"subject\":\"阳台种番茄\",\"url_path\":\"u\"}");
        tap(detail.findViewById(R.id.iv_knowledge_detail_share));
        // The share dialog appears only after the newshare answer arrives, so the test waits for a
        // DialogShare to become the latest dialog.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogShare);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The title bar's left image acts as back and must finish the activity.
        tap(detail.findViewById(R.id.left_image_include));
        assertTrue(detail.isFinishing());
    }

    /** 投稿中心 → 创作激励 shows the rewards got; a tapped reward opens its own creation. */
    @Test
    public void rewardRowOpensItsCreation() throws Exception {
        b.answer("index.php/V5/UserCreation/info", "{\"reward\":\"150\",\"list\":[]}")
                .answer("index.php/V5/UserCreation/rewardCreationlist", "[{\"cid\":\"12\",\"title\":\"阳台种番茄\",\"point\":\"100\"},"
                        + "{\"cid\":\"13\",\"title\":\"番茄打顶\",\"point\":\"50\"}]");
        MyDraftActivity centre = Robolectric.buildActivity(MyDraftActivity.class).setup().get();
        // The info answer carries reward "150", which the centre must show before its reward row
        // is tapped.
        Backend.idleUntil(() -> sent("UserCreation/info") && "150".equals(((TextView) centre.findViewById(R.id.tv_draft_reward_num)).getText().toString()));
        tap(centre.findViewById(R.id.ll_draft_reward));
        // Robolectric records started activities without launching them, so the intent the centre
        // started is fed to a new DraftRewardActivity.
        DraftRewardActivity rewards = Robolectric.buildActivity(DraftRewardActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        RecyclerView list = rewards.findViewById(R.id.rlv_draft_list);
        Backend.idleUntil(() -> Backend.texts(Backend.laidOut(list)).contains("阳台种番茄"));
        // Position 0 is a header holding the total 150, so the first reward (cid 12) sits at
        // adapter position 1 and its click must carry data "12".
        assertTrue(Backend.texts(list).startsWith("累计激励|150|阳台种番茄|"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("12", shadowOf(rewards).getNextStartedActivity().getStringExtra("data"));
    }
}
