/*
 * Drives the community publishing screens end to end under Robolectric against a Backend test
 * server. Most tests log in through CommunityJobsTest.login, register JSON answers for V5 paths
 * with b.answer, build each next activity from the intent the previous screen started, tap through
 * it, and then read back what was sent with b.request and b.uploads. Setup gives each test its own
 * Backend, a logged-out session, cleared OSS endpoint and bucket statics and a fixed Android id,
 * and tearDown stops that Backend. Tests that upload build UpLoadService by hand from the recorded
 * started-service intent, because Robolectric only records started services and does not run them.
 */
package com.ixnemex.yanghuadaquan.community;

import static com.ixnemex.yanghuadaquan.Backend.tap;
import static com.ixnemex.yanghuadaquan.Backend.texts;
import static com.ixnemex.yanghuadaquan.Backend.toast;
import static com.ixnemex.yanghuadaquan.Backend.androidId;
import static com.ixnemex.yanghuadaquan.community.CommunityJobsTest.V5;
import static com.ixnemex.yanghuadaquan.community.CommunityJobsTest.login;
import static com.ixnemex.yanghuadaquan.community.CommunityJobsTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixnemex.yanghuadaquan.Backend;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityMoreDialog;
import com.ixnemex.yanghuadaquan.community.communitysend.CommunitySendActivity;
import com.ixnemex.yanghuadaquan.flower.flowersend.UpLoadService;
import com.ixnemex.yanghuadaquan.community.entity.CommunityTabEntity;
import com.ixnemex.yanghuadaquan.community.reward.AnswerActivity;
import com.ixnemex.yanghuadaquan.community.reward.RewardDetailActivity;
import com.ixnemex.yanghuadaquan.fabu.FaBuActivity;
import com.ixnemex.yanghuadaquan.flower.flowersend.AtListActivity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.mine.integral.IntegralTaskActivity;
import com.ixnemex.yanghuadaquan.richtext.util.MentionTextHelper;
import com.ixnemex.yanghuadaquan.wedgit.topic.TopicEditText;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {
    /**
     * Created anew for each test. answer() returns the Backend, so stubs can be chained, and the
     * Backend keeps the requests and uploads the screens made for later asserts.
     */
    private Backend b;

    @Before
    public void setUp() throws Exception {
        b = new Backend();
        // Each test starts logged out. Tests that need a user call login; its argument, when not
        // empty, begins with a comma and carries extra user fields, as askWithPoints does with
        // actionjifen.
        UserSessionManager.logout();
        // MainActivity statics outlive the activity from one test to the next, so this flag is
        // reset here.
        MainActivity.isSpeaking = false;
        // answerPhotoUploadFails sets both of these statics, so they are cleared before every test
        // to keep that setting out of later tests.
        Global.Endpoint = Global.BucketName = "";
        androidId("a1b2c3");
    }

    @After
    public void tearDown() {
        b.stop();
    }

    @Test
    public void publishPost() throws Exception {
        login("");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The send button only opens the ll_main_send menu; the community entry inside it is what
        // starts CommunitySendActivity.
        main.findViewById(R.id.iv_main_send).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_main_send).getVisibility());
        main.findViewById(R.id.tv_main_send_community).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CommunitySendActivity.class.getName(), intent.getComponent().getClassName());
        // The recorded intent is reused to build the screen, so it gets the same extras
        // MainActivity put on it.
        CommunitySendActivity send = Robolectric.buildActivity(CommunitySendActivity.class, intent).setup().get();
        // No section has been picked yet, so the block label still shows its prompt text.
        assertEquals("请选择版块", ((TextView) send.findViewById(R.id.tv_send_card_block)).getText().toString());
        // 版块积分门槛：积分 50 不够 100，弹积分提示
        send.onTabSelected(new Gson().fromJson("{\"fid\":\"6\",\"name\":\"兰花\",\"minjifen\":100}", CommunityTabEntity.class));
        // onTabSelected is called directly with a section whose minjifen is 100, above the
        // logged-in user's points, so the check is whether the newest popup window is an
        // IntegralPopupWindow.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof IntegralPopupWindow);
    }

    /** The asker accepts an answer, which then shows as the best one; an answer with a photo goes up through AnswerActivity. */
    @Test
    public void rewardQuestionAcceptAndAnswer() throws Exception {
        login("");
        // Post 21 is a reward question worth 20 points, authored by uid 42. post() from
        // CommunityJobsTest builds the detail JSON, and the reward fields are appended as extra
        // fields.
        b.answer(V5 + "Message/detail", post("21", "这是什么花", ",\"isreward\":\"1\",\"rewardpoint\":\"20\",\"authorid\":\"42\""));
        // A single answer, rid 95, that can be accepted. Its replycount of "1" is what the later
        // "查看1条回复" link is looked up by.
        b.answer(V5 + "Message/rewardcommentlist", "[{\"rid\":\"95\",\"tid\":\"21\",\"author\":\"tom\",\"authorid\":\"8\",\"message\":\"是月季\",\"iscanaccept\":\"1\",\"replycount\":\"1\"}]");
        // The best-answer list starts empty; it is re-stubbed with rid 95 just before the accept.
        b.answer(V5 + "Message/rewardBestcommentlist", "[]");
        RewardDetailActivity a = Robolectric.buildActivity(RewardDetailActivity.class, new Intent().putExtra("data", "21")).setup().get();
        RecyclerView list = a.findViewById(R.id.rlv_reward_detail);
        // Layout is redone on each poll, so rows bound after the answer list loads become child
        // views before texts() reads them.
        Backend.idleUntil(() -> {
            Backend.laidOut(list);
            return texts(list).contains("是月季");
        });
        // 未采纳前问题本身也显示
        assertTrue(texts(list), Backend.shows(Backend.laidOut(list), "这是什么花") && texts(list).contains("是月季"));
        // 查看回复：头部的回答占满列表宽
        b.answer(V5 + "Message/rewardcommentreplylist", "[{\"rid\":\"96\",\"tid\":\"21\",\"author\":\"amy\",\"authorid\":\"9\",\"message\":\"同意\"}]");
        // Opening the replies shows them in a popup window, not in a new activity, hence the
        // lookup through the latest popup window.
        tap(Backend.find(list, "查看1条回复"));
        RecyclerView replies = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv);
        Backend.idleUntil(() -> texts(Backend.laidOut(replies)).contains("同意"));
        // Width is fixed at 720 with EXACTLY. Height spec 0 is UNSPECIFIED with size 0, so only
        // the width is constrained. The first reply row must then measure 720 as well.
        replies.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        replies.layout(0, 0, 720, 1280);
        assertEquals(replies.getWidth(), replies.getChildAt(0).getWidth());
        // The title bar's right icon opens CommunityMoreDialog for the post.
        tap(a.findViewById(R.id.right_image_include));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommunityMoreDialog && ShadowDialog.getLatestDialog().isShowing());
        // Dismissed so that the next getLatestDialog() call returns the accept confirmation and
        // not this menu.
        ShadowDialog.getLatestDialog().dismiss();
        // Both answers are swapped in before the accept: acceptResponse gives the toast text, and
        // the best list now returns rid 95, which the screen shows after it reloads.
        b.answer(V5 + "Message/acceptResponse", "{\"status\":1,\"msg\":\"采纳成功\"}")
                .answer(V5 + "Message/rewardBestcommentlist", "[{\"rid\":\"95\",\"tid\":\"21\",\"author\":\"tom\",\"authorid\":\"8\",\"message\":\"最佳：是月季\"}]");
        // Layout is refreshed first so the "采纳" button on the answer row exists as a view;
        // condition_right then confirms the dialog it opens.
        tap(Backend.find(Backend.laidOut(list), "采纳"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.condition_right));
        // Accepted answers appear in rv_list, a list separate from rlv_reward_detail.
        RecyclerView best = a.findViewById(R.id.rv_list);
        Backend.idleUntil(() -> {
            Backend.laidOut(best);
            return texts(best).contains("最佳：是月季");
        });
        assertTrue(texts(best).contains("最佳：是月季"));
        assertEquals("采纳成功", toast());
        // The recorded request holds its parameters as an escaped JSON string, so the Java literal
        // needs backslash-quote pairs. It checks that rid 95 went out as pid.
        assertTrue(b.request("Message/acceptResponse"), b.request("Message/acceptResponse").contains("pid\\\":\\\"95"));

        // objectStore() is chained before the stubs in every test here that later reads
        // b.uploads(); the reply itself goes to Message/replyforum.
        b.objectStore().answer(V5 + "Message/replyforum", "{\"status\":1,\"msg\":\"回答成功\"}");
        // galleryPhoto is set before the picker opens, and pickPhoto then completes the pick on
        // the answer screen.
        Backend.galleryPhoto();
        tap(a.findViewById(R.id.tv_reward_detail_answer));
        // The answer screen is started for a result, so it is built from the intent of
        // getNextStartedActivityForResult.
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, shadowOf(a).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView form = answer.findViewById(R.id.rlv_community_question);
        // The form fields are child views of the RecyclerView, so it must be laid out before
        // findViewById can reach the text field.
        Backend.laidOut(form);
        ((TextView) form.findViewById(R.id.et_community_question)).setText("是月季，看叶子");
        tap(answer.findViewById(R.id.iv_community_question_imgs));
        Backend.pickPhoto(answer);
        tap(answer.findViewById(R.id.tv_community_question_send));
        // Sending runs asynchronously; the activity finishing is the signal that the reply request
        // has gone out.
        Backend.idleUntil(answer::isFinishing);
        String sent = b.request("Message/replyforum");
        // The object key of the first upload must appear in the reply, which ties the photo to
        // this answer.
        String key = Backend.key(b.uploads().get(0));
        assertTrue(sent, sent.contains("是月季，看叶子") && sent.contains(key) && sent.contains("fid\\\":\\\"29"));
        // The back arrow on the detail title bar finishes the detail screen.
        tap(a.findViewById(R.id.left_image_include));
        assertTrue(a.isFinishing());
    }

    /** A photo of an answer that can't go up (no STS credentials come) closes the loading dialog with 评论失败. */
    @Test
    public void answerPhotoUploadFails() throws Exception {
        login("");
        // The client is cleared and an endpoint and bucket are set, but no STS answer is
        // registered in this test, so no credentials come back for the photo.
        Global.ossClient = null;
        Global.Endpoint = "http://oss-cn-test.aliyuncs.com";
        Global.BucketName = "garden";
        Backend.galleryPhoto();
        // data2 carries tid 21, the question being answered.
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, new Intent().putExtra("data2", "21")).setup().get();
        RecyclerView form = Backend.laidOut(answer.findViewById(R.id.rlv_community_question));
        ((TextView) form.findViewById(R.id.et_community_question)).setText("是月季");
        tap(answer.findViewById(R.id.iv_community_question_imgs));
        Backend.pickPhoto(answer);
        tap(answer.findViewById(R.id.tv_community_question_send));
        // The failure is reported asynchronously, so the test polls until the toast reads 评论失败.
        Backend.idleUntil(() -> "评论失败".equals(toast()));
        assertEquals("评论失败", toast());
        // loadingDialog is a private field of AnswerActivity, read here through reflection to
        // check that it was closed.
        assertFalse(ReflectionHelpers.<Dialog>getField(answer, "loadingDialog").isShowing());
        // Neither the photo upload nor the reply request may have happened once the credentials
        // were missing.
        assertTrue(b.uploads().isEmpty() && b.request("Message/replyforum") == null);
    }

    /** A section from the pop-up, a title, text and three gallery photos; the photos go up through the OSS SDK, then the post. */
    @Test
    public void publishPostWithPhotos() throws Exception {
        login("");
        // With the static section cache emptied, the screen has to load sections from
        // Message/newhotperForum, which returns two of them.
        MainActivity.communityTabs.clear();
        b.objectStore()
                .answer(V5 + "Message/newhotperForum", "[{\"fid\":\"5\",\"name\":\"多肉\",\"minjifen\":0},{\"fid\":\"6\",\"name\":\"兰花\",\"minjifen\":0}]")
                .answer(V5 + "Message/sendforum", "{\"status\":1,\"msg\":\"发帖成功\"}");
        Backend.galleryPhoto();
        CommunitySendActivity send = Robolectric.buildActivity(CommunitySendActivity.class, new Intent().putExtra("data2", "请选择版块")).setup().get();
        // The test waits until both stubbed sections are in MainActivity.communityTabs before
        // opening the section pop-up.
        Backend.idleUntil(() -> MainActivity.communityTabs.size() == 2);
        tap(send.findViewById(R.id.tv_send_card_block));
        RecyclerView sections = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rec_content);
        Backend.laidOut(sections);
        tap(Backend.find(sections, "多肉"));
        assertEquals("多肉", ((TextView) send.findViewById(R.id.tv_send_card_block)).getText().toString());
        RecyclerView card = send.findViewById(R.id.rlv_send_card);
        Backend.laidOut(card);
        ((TextView) card.findViewById(R.id.et_send_card_title)).setText("我家的多肉开花了");
        ((TextView) card.findViewById(R.id.et_send_card_content)).setText("三张照片");
        tap(send.findViewById(R.id.iv_send_card_imgs));
        // Only the first add tap goes through the list dialog. The loop's two later taps go
        // straight to pickPhoto, giving three photos in all, which matches the three uploads
        // asserted below.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        Backend.pickPhoto(send);
        for (int i = 0; i < 2; i++) {
            tap(send.findViewById(R.id.iv_send_card_imgs));
            Backend.pickPhoto(send);
        }
        tap(send.findViewById(R.id.tv_send_card_send));
        // The screen finishes as soon as send is tapped; the photos and the post are handed to
        // UpLoadService, which is built here with startCommand flags 0 and startId 1.
        assertTrue(send.isFinishing());
        Robolectric.buildService(UpLoadService.class, shadowOf(send).getNextStartedService()).create().startCommand(0, 1);
        Backend.idleUntil(() -> "发帖成功".equals(toast()));
        String post = b.request("Message/sendforum");
        // Each of the three upload keys must appear in the sendforum body, and fid 5 is the
        // section picked as 多肉.
        assertEquals(3, b.uploads().size());
        for (String upload : b.uploads()) {
            assertTrue(post, post.contains(Backend.key(upload)));
        }
        assertTrue(post, post.contains("我家的多肉开花了") && post.contains("三张照片") && post.contains("fid\\\":\\\"5"));
    }

    /** On the forum post screen, the add tile of an empty post opens the photo picker. */
    @Test
    public void forumPostAddTileOpensPicker() throws Exception {
        // This test does not log in; a fresh FaBuActivity has no photos, so its list shows only
        // the add tile.
        FaBuActivity post = Robolectric.buildActivity(FaBuActivity.class).setup().get();
        RecyclerView tiles = Backend.laidOut(post.findViewById(R.id.fabu_recycler));
        tap(tiles.findViewById(R.id.fabu_listitem_tupian));
        Intent picker = shadowOf(post).getNextStartedActivity();
        assertNotNull(picker);
        // The tile starts ImageGridActivity directly, with no source dialog in between.
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
    }

    /** Ask with points: a reward above one's points leads to earning them; 50 of 60 goes with the question. */
    @Test
    public void askWithPoints() throws Exception {
        // The user starts with 60 action points. The PersonalInfo/info answer below also reports
        // actionjifen 60, with jifen 50.
        login(",\"actionjifen\":\"60\"");
        MainActivity.communityTabs.clear();
        b.objectStore()
                .answer(V5 + "Message/newhotperForum", "[{\"fid\":\"29\",\"name\":\"悬赏\",\"minjifen\":0,\"tips\":[\"病虫害\"]}]")
                .answer(V5 + "PersonalInfo/info", "{\"uid\":\"42\",\"username\":\"lily\",\"jifen\":\"50\",\"actionjifen\":\"60\"}")
                .answer(V5 + "Message/sendforum", "{\"status\":1,\"msg\":\"提问成功\"}");
        CommunitySendActivity send = Robolectric.buildActivity(CommunitySendActivity.class,
                new Intent().putExtra("data", "29").putExtra("data2", "悬赏")).setup().get();
        // Labels come from the section's tips, here just 病虫害; the test waits until the tag layout
        // has at least one child.
        ViewGroup labels = send.findViewById(R.id.tfl_send_card_lable);
        Backend.idleUntil(() -> labels.getChildCount() > 0);
        tap(send.findViewById(R.id.tv_send_card_inter));
        Dialog reward = ShadowDialog.getLatestDialog();
        // 60 分够默认的 50 分：不提示积分不足，也不给赚积分的链接
        assertFalse(Backend.shows(reward.getWindow().getDecorView(), "积分不足") || Backend.shows(reward.getWindow().getDecorView(), "完善资料赚积分"));
        // 100 is more than the 60 points, so the confirm button turns into 赚积分, and tapping it
        // starts IntegralTaskActivity instead of setting the reward.
        tap(reward.findViewById(R.id.tv_100));
        TextView confirm = reward.findViewById(R.id.tv_confirm_reward);
        assertEquals("赚积分", confirm.getText().toString());
        tap(confirm);
        assertEquals(IntegralTaskActivity.class.getName(), shadowOf(send).getNextStartedActivity().getComponent().getClassName());

        tap(send.findViewById(R.id.tv_send_card_inter));
        reward = ShadowDialog.getLatestDialog();
        // 50 fits within 60, so confirming sets the reward text on tv_send_card_inter to "50".
        tap(reward.findViewById(R.id.tv_50));
        tap(reward.findViewById(R.id.tv_confirm_reward));
        assertEquals("50", ((TextView) send.findViewById(R.id.tv_send_card_inter)).getText().toString());
        RecyclerView card = send.findViewById(R.id.rlv_send_card);
        Backend.laidOut(card);
        ((TextView) card.findViewById(R.id.et_send_card_title)).setText("叶子发黄是什么病");
        ((TextView) card.findViewById(R.id.et_send_card_content)).setText("新叶也黄了");
        tap(Backend.find(labels, "病虫害"));
        tap(send.findViewById(R.id.tv_send_card_send));
        // Sending asks for confirmation first; condition_right accepts, and only then is
        // UpLoadService started.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.condition_right));
        Robolectric.buildService(UpLoadService.class, shadowOf(send).getNextStartedService()).create().startCommand(0, 1);
        Backend.idleUntil(() -> "提问成功".equals(toast()));
        String asked = b.request("Message/sendforum");
        // The question carries rewardpoint 50, the picked label and the title, as escaped JSON in
        // the recorded request.
        assertTrue(asked, asked.contains("rewardpoint\\\":\\\"50") && asked.contains("病虫害") && asked.contains("叶子发黄是什么病"));
    }

    /** A friend picked in AtListActivity goes into the text as a mention; leaving with 保存 keeps the draft, which the next visit restores. */
    @Test
    public void mentionAndDraft() throws Exception {
        login("");
        MainActivity.communityTabs.clear();
        // The friend list is grouped by the fpy letter T, with tom as uid 8; that uid is what the
        // mention records.
        b.answer(V5 + "Message/newhotperForum", "[{\"fid\":\"5\",\"name\":\"多肉\",\"minjifen\":0}]")
                .answer(V5 + "Friend/flist_index", "{\"data\":[{\"fpy\":\"T\",\"items\":[{\"uid\":\"8\",\"fpy\":\"T\",\"username\":\"tom\"}]}]}");
        // The same intent opens the screen both times, so the restored draft is matched against
        // identical extras.
        Intent open = new Intent().putExtra("data2", "请选择版块");
        CommunitySendActivity send = Robolectric.buildActivity(CommunitySendActivity.class, open).setup().get();
        RecyclerView card = send.findViewById(R.id.rlv_send_card);
        Backend.laidOut(card);
        ((TextView) card.findViewById(R.id.et_send_card_title)).setText("多肉徒长怎么办");
        TopicEditText content = card.findViewById(R.id.et_send_card_content);
        // The content field gets focus before @ is tapped; the mention is later asserted on this
        // field.
        content.requestFocus();
        tap(send.findViewById(R.id.iv_send_card_at));
        Intent toAt = shadowOf(send).getNextStartedActivityForResult().intent;
        AtListActivity at = Robolectric.buildActivity(AtListActivity.class, toAt).setup().get();
        RecyclerView friends = at.findViewById(R.id.rlv_at_list);
        Backend.idleUntil(() -> {
            Backend.laidOut(friends);
            return Backend.shows(friends, "tom");
        });
        tap(Backend.find(friends, "tom"));
        tap(at.findViewById(R.id.tv_at_ok));
        // The friend pick is handed back to the send screen by hand, using the request intent,
        // result code and data AtListActivity set.
        shadowOf(send).receiveResult(toAt, shadowOf(at).getResultCode(), shadowOf(at).getResultIntent());
        // getTypedIds reads the mentioned user ids out of the field's text, here just tom's uid 8.
        assertEquals(Collections.singletonList("8"), MentionTextHelper.getTypedIds(content));

        // The cancel icon opens a dialog, and its right button is confirmed; that path must finish
        // the screen and keep the draft.
        tap(send.findViewById(R.id.iv_send_card_cancle));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.condition_right));
        assertTrue(send.isFinishing());
        // The second screen built with the same intent must show the saved title and the mention
        // of uid 8 again.
        CommunitySendActivity again = Robolectric.buildActivity(CommunitySendActivity.class, open).setup().get();
        RecyclerView kept = again.findViewById(R.id.rlv_send_card);
        Backend.laidOut(kept);
        assertEquals("多肉徒长怎么办", ((TextView) kept.findViewById(R.id.et_send_card_title)).getText().toString());
        assertEquals(Collections.singletonList("8"), MentionTextHelper.getTypedIds(kept.findViewById(R.id.et_send_card_content)));
    }
}
