/*
 * Robolectric tests of the community: browsing the forum tabs, reading a post and taking part in
 * it, the checks before commenting, and moderating a post. Each test starts with a fresh Backend,
 * a logged-out session, speaking allowed and a fixed ANDROID_ID. Answers are written under the V5
 * prefix before the screens are built. Helpers build post JSON, save a logged-in user, search the
 * request log, and open a post detail screen laid out until its one comment shows. The tests click
 * views and dialogs, then idle until a toast, text or logged request shows the result.
 */
package com.ixnemex.yanghuadaquan.community;

import static com.ixnemex.yanghuadaquan.Backend.tap;
import static com.ixnemex.yanghuadaquan.Backend.toast;
import static com.ixnemex.yanghuadaquan.Backend.texts;
import static com.ixnemex.yanghuadaquan.Backend.androidId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ixnemex.yanghuadaquan.Backend;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;
import com.ixnemex.yanghuadaquan.community.communitydetail.DelReasonPopup;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.utils.Global;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {
    /**
     * Path prefix of the V5 API under which answer files are written.
     */
    static final String V5 = "index.php/V5/";
    private Backend b;

    @Before
    public void setUp() throws Exception {
        b = new Backend();
        UserSessionManager.logout();
        // isSpeaking is a static, so the muted state set in takingPartNeedsLoginAndVoice would
        // otherwise carry over to later tests.
        MainActivity.isSpeaking = false;
        // Robolectric has no ANDROID_ID by default, so each test sets a fixed one.
        androidId("a1b2c3");
    }

    @After
    public void tearDown() {
        b.stop();
    }

    /**
     * Builds post tid in forum 5 by author id 7, with 3 likes, 2 replies, like status "2" and no
     * images. extra is spliced in before the closing brace and must start with a comma, e.g.
     * ,"level":2.
     */
    static String post(String tid, String subject, String extra) {
        return "{\"tid\":\"" + tid + "\",\"fid\":\"5\",\"subject\":\"" + subject + "\",\"author\":\"rose\",\"authorid\":\"7\","
                + "\"message\":\"hello\",\"forumname\":\"多肉\",\"like_count\":3,\"replies\":2,\"likestatus\":\"2\",\"img\":[]" + extra + "}";
    }

    /**
     * Saves user 42 with 50 points as the session; extra adds fields the same way, e.g.
     * ,"isuserclose":"1".
     */
    static void login(String extra) {
        UserSessionManager.saveUserInfo(new Gson().fromJson("{\"uid\":\"42\",\"username\":\"lily\",\"jifen\":\"50\"" + extra + "}", UserInfo2.class));
    }

    /**
     * True once any logged request line contains path. The log's IOException is rethrown unchecked
     * so the method can be used inside idleUntil's condition.
     */
    boolean asked(String path) {
        try {
            return b.requests().stream().anyMatch(line -> line.contains(path));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * Clicks a view in the dialog by id; this throws a NullPointerException when the dialog has no
     * such view.
     */
    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /**
     * Answers post 11 and a one-comment list (comment 90 by user 8), then opens the detail screen
     * for id 11. The list is laid out on every round because its rows bind only after layout.
     */
    private CommunityDetailActivity openPost(String extra) throws Exception {
        b.answer(V5 + "Message/detail", post("11", "我的多肉", extra));
        b.answer(V5 + "Message/newcommentlist", "[{\"rid\":\"90\",\"tid\":\"11\",\"author\":\"tom\",\"authorid\":\"8\",\"message\":\"好看\"}]");
        CommunityDetailActivity a = Robolectric.buildActivity(CommunityDetailActivity.class,
                new Intent().putExtra("data", "11")).setup().get();
        RecyclerView list = a.findViewById(R.id.rlv_community_detail);
        Backend.idleUntil(() -> {
            Backend.laidOut(list);
            return texts(list).contains("好看");
        });
        return a;
    }

    @Test
    public void browseForum() throws Exception {
        // Two forums, 5 and 29; the assertions below expect the pager to hold 4 pages with these 2
        // as community tabs.
        b.answer(V5 + "Message/newhotperForum", "[{\"fid\":\"5\",\"name\":\"多肉\",\"minjifen\":0},{\"fid\":\"29\",\"name\":\"悬赏\",\"minjifen\":0}]");
        b.answer(V5 + "Message/pages", "[" + post("11", "我的多肉", "") + "]");
        // An answer with a key=value suffix matches only requests carrying that param, so the
        // featured page (type 2) gets its own post and forum 5 gets an empty list.
        b.answer(V5 + "Message/pages/type=2", "[" + post("12", "精选的帖", "") + "]");
        b.answer(V5 + "Message/pages/fid=5", "[]");
        b.answer(V5 + "Message/forumRecommendMenuList", "[{\"fid\":\"5\",\"name\":\"多肉推荐\",\"count\":\"9\"}]");
        b.answer(V5 + "Message/newforumscrolllist", "[{\"tid\":\"11\",\"imageurl\":\"\",\"type\":\"1\"}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The community pager is built after the tab answers arrive, so the wait checks both the
        // view and its adapter.
        main.findViewById(R.id.rb_main_community).performClick();
        Backend.idleUntil(() -> main.findViewById(R.id.vp_fm_community) != null
                && ((ViewPager) main.findViewById(R.id.vp_fm_community)).getAdapter() != null);
        ViewPager pager = main.findViewById(R.id.vp_fm_community);
        assertEquals(4, pager.getAdapter().getCount());
        // The static MainActivity.communityTabs holds the two answered forums.
        assertEquals(2, MainActivity.communityTabs.size());
        Backend.idleUntil(() -> texts(pager).contains("多肉推荐"));
        assertTrue(texts(pager).contains("多肉推荐"));
        RecyclerView list = main.findViewById(R.id.rlv_fm_community_list);
        // The post sits at position 2, after the rows above it, so the list scrolls there before
        // its text is read.
        list.scrollToPosition(2);
        Backend.idleUntil(() -> texts(list).contains("我的多肉"));
        assertTrue(texts(list).contains("我的多肉"));
        assertFalse(Backend.shows(pager, "暂无相关内容"));
        // Clicking the post row opens its detail screen.
        list.getLayoutManager().findViewByPosition(2).performClick();
        assertEquals(CommunityDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // 精选
        pager.setCurrentItem(1);
        // The pattern matches type 2 inside the escaped params JSON of the log line.
        Backend.idleUntil(() -> asked("type\\\":2"));
        assertTrue(asked("type\\\":2"));
        // 版块页：轮播公告
        pager.setCurrentItem(2);
        // Page 2 is forum 5's page, and its notice list is requested with fid 5.
        Backend.idleUntil(() -> asked("newforumscrolllist\",\"params\":{\"jsonStr\":\"{\\\"fid\\\":\\\"5"));
        assertTrue(asked("newforumscrolllist\",\"params\":{\"jsonStr\":\"{\\\"fid\\\":\\\"5"));
        // 没有帖子的版块
        Backend.idleUntil(() -> Backend.shows(pager, "暂无相关内容"));
        // Forum 5's empty answer brings up the empty notice that the first page did not show.
        assertTrue(Backend.shows(pager, "暂无相关内容"));
    }

    @Test
    public void readPostAndTakePart() throws Exception {
        // Every action below needs a logged-in user.
        login("");
        // 新的一次运行：OSS 地址和 bucket 由启动的 MainActivity 取得
        Global.ossClient = null;
        Global.Endpoint = Global.BucketName = "";
        // The bucket answer gives the address and bucket, and the STS credentials sign the upload.
        b.answer("oss_v2/sts-server/sts.php/type=bucket", "{\"BucketName\":\"garden\",\"Endpoint\":\"http://oss-cn-test.aliyuncs.com\"}")
                .credentials();
        // MainActivity is only set up, to fetch the bucket config; the activity itself is not
        // kept.
        Robolectric.buildActivity(MainActivity.class).setup();
        CommunityDetailActivity a = openPost("");
        assertEquals("多肉", ((TextView) a.findViewById(R.id.tv_community_detail_name)).getText().toString());
        RecyclerView list = a.findViewById(R.id.rlv_community_detail);
        assertTrue(texts(list).contains("我的多肉"));
        // 点版块名、头像、作者名、排序
        tap(list.findViewById(R.id.mTvForumName));
        // The forum name opens the block screen for forum 5.
        Intent block = shadowOf(a).getNextStartedActivity();
        assertEquals(BlockActivity.class.getName(), block.getComponent().getClassName());
        assertEquals("5", block.getStringExtra("data"));
        // The avatar and the author name both open the moments of user 7.
        for (int id : new int[]{R.id.mIvCov, R.id.mTvName}) {
            tap(list.findViewById(id));
            Intent moments = shadowOf(a).getNextStartedActivity();
            assertEquals(MomentsActivity.class.getName(), moments.getComponent().getClassName());
            assertEquals("7", moments.getStringExtra("data"));
        }
        // mtv_more lives in a row that binds only after layout. The tap switches the comment
        // order, which the desc request and the 正序 label both show.
        tap(Backend.laidOut(list).findViewById(R.id.mtv_more));
        Backend.idleUntil(() -> asked("order\\\":\\\"desc"));
        assertTrue(asked("order\\\":\\\"desc") && texts(Backend.laidOut(list)).contains("正序|"));
        // 点赞
        b.answer(V5 + "Message/like", "{\"status\":1,\"msg\":\"ok\"}");
        a.findViewById(R.id.iv_community_detail_praise).performClick();
        Backend.idleUntil(() -> "4".equals(((TextView) a.findViewById(R.id.tv_community_detail_praise_num)).getText().toString()));
        assertEquals("4", ((TextView) a.findViewById(R.id.tv_community_detail_praise_num)).getText().toString());
        // 评论
        b.answer(V5 + "Message/replyforum", "{\"status\":1,\"msg\":\"回复成功\"}");
        a.findViewById(R.id.ll_community_detail_comment).performClick();
        // The comment box is the latest dialog shown.
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.edt_emo)).setText("真漂亮");
        // The gallery photo and the storage permissions must be in place before the camera button
        // opens the picker.
        Backend.galleryPhoto();
        click(comment, R.id.btn_camera);
        // pickPhoto runs the picker and passes its result back to the detail screen.
        Backend.pickPhoto(a);
        click(comment, R.id.tv_send);
        Backend.idleUntil(() -> "回复成功".equals(toast()));
        String key = Backend.key(b.uploads().get(0));
        // The reply must carry both the typed text and the object key of the first upload, so the
        // photo has been uploaded and referenced in the reply.
        assertTrue(b.request("Message/replyforum"), b.request("Message/replyforum").contains("真漂亮") && b.request("Message/replyforum").contains(key));
        // 分享
        b.answer(V5 + "Message/newshare", "{\"subject\":\"我的多肉\",\"url_path\":\"https://x.example/t/11\"}");
        a.findViewById(R.id.iv_community_detail_share).performClick();
        // The share sheet is a new dialog, so the wait requires a latest dialog other than the
        // comment box that is also showing.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != comment && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_wechat));
        // 收藏、拉黑作者（更多）
        b.answer(V5 + "Forumcollect/collect", "{\"status\":1,\"msg\":\"收藏成功\"}");
        b.answer(V5 + "User/addblack", "{\"status\":1,\"msg\":\"已加入黑名单\"}");
        // The more menu is opened once for the favourite and again below for the blacklist.
        a.findViewById(R.id.iv_community_detail_option).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        click(more, R.id.community_more_tv_favorite);
        Backend.idleUntil(() -> "收藏成功".equals(toast()));
        assertEquals("收藏成功", toast());
        a.findViewById(R.id.iv_community_detail_option).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.community_more_tv_blacklist);
        // The right button of the confirm prompt accepts blacklisting the author.
        click(ShadowDialog.getLatestDialog(), R.id.condition_right);
        Backend.idleUntil(() -> "已加入黑名单".equals(toast()));
        assertEquals("已加入黑名单", toast());
        // The request names the user to block in black_uid.
        assertTrue(b.request("User/addblack").contains("black_uid"));
        // 回复 tom 的评论
        b.answer(V5 + "Message/replyforum", "{\"status\":1,\"msg\":\"已回复\"}");
        // Tapping the comment row opens a reply to comment 90, so the request must carry pid 90.
        tap(list.findViewById(R.id.mLlComment));
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.edt_emo)).setText("同意");
        click(reply, R.id.tv_send);
        Backend.idleUntil(() -> "已回复".equals(toast()));
        assertTrue(b.requests().stream().anyMatch(l -> l.contains("replyforum") && l.contains("同意") && l.contains("pid\\\":\\\"90")));
    }

    @Test
    public void takingPartNeedsLoginAndVoice() throws Exception {
        // minreply 100 is above the 50 points the login helper gives.
        CommunityDetailActivity a = openPost(",\"minreply\":100");
        // While logged out, the comment button shows a prompt whose right button opens the login
        // screen.
        a.findViewById(R.id.ll_community_detail_comment).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.condition_right);
        assertEquals("com.ixnemex.yanghuadaquan.login.LoginActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A user with isuserclose 1 gets the banned toast instead of the comment box.
        login(",\"isuserclose\":\"1\"");
        a.findViewById(R.id.ll_community_detail_comment).performClick();
        assertEquals("您已被封号，无法执行该操作", toast());
        login("");
        // With isSpeaking true the user counts as muted.
        MainActivity.isSpeaking = true;
        a.findViewById(R.id.ll_community_detail_comment).performClick();
        assertEquals("您已被禁言，无法执行该操作", toast());
        MainActivity.isSpeaking = false;
        // 积分不足 minreply：积分提示，不弹评论框
        a.findViewById(R.id.ll_community_detail_comment).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof IntegralPopupWindow);
    }

    @Test
    public void moderatePost() throws Exception {
        login("");
        // getTopJing reports the post as neither hot nor featured, and setTopJing answers it as
        // hot.
        b.answer(V5 + "Message/getTopJing", "{\"status\":1,\"ishot\":0,\"digest\":0}");
        b.answer(V5 + "Message/setTopJing", "{\"status\":1,\"ishot\":1,\"digest\":0}");
        b.answer(V5 + "Message/changeforumtype", "{\"status\":1,\"msg\":\"移动成功\"}");
        // Two delete reasons; picking 灌水, id 2, must send deltype 2.
        b.answer(V5 + "Application/delclass", "[{\"id\":1,\"name\":\"广告\"},{\"id\":2,\"name\":\"灌水\"}]");
        b.answer(V5 + "Message/deleteTheme", "{\"status\":1}");
        // communityTabs is a static, so it is reset to forum 6 alone.
        MainActivity.communityTabs.clear();
        MainActivity.communityTabs.add(new Gson().fromJson("{\"fid\":\"6\",\"name\":\"兰花\"}", com.ixnemex.yanghuadaquan.community.entity.CommunityTabEntity.class));
        // The post answer carries level 2; the assertions below expect the more menu to show the
        // hot option for it.
        CommunityDetailActivity a = openPost(",\"level\":2");
        a.findViewById(R.id.iv_community_detail_option).performClick();
        // The menu asks getTopJing, so the wait needs both that request and a dialog that holds
        // the hot option.
        Backend.idleUntil(() -> asked("Message/getTopJing") && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.community_more_tv_hot) != null);
        Dialog more = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, more.findViewById(R.id.community_more_tv_hot).getVisibility());
        click(more, R.id.community_more_tv_hot);
        Backend.idleUntil(() -> asked("Message/setTopJing"));
        assertTrue(b.request("Message/setTopJing").contains("ishot"));
        // 移动版块
        click(more, R.id.community_more_tv_delete);
        // This click opens an AlertDialog for picking a forum, which is only checked to exist.
        android.app.AlertDialog pick = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(pick);
        // 删除他人的帖子：确认，选删除原因，提交
        click(more, R.id.community_more_tv_delete_thread);
        // Confirming opens the reason popup, filled from the delclass answer.
        click(ShadowDialog.getLatestDialog(), R.id.condition_right);
        Backend.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof DelReasonPopup);
        View reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = reasons.findViewById(R.id.del_reason_recycler_view);
        // laidOut binds the reason rows so 灌水 can be found, and the second layout binds them again
        // after the pick.
        Backend.laidOut(list);
        Backend.find(list, "灌水").performClick();
        Backend.laidOut(list);
        reasons.findViewById(R.id.del_reason_tv_confirm).performClick();
        // A completed delete finishes the detail screen.
        Backend.idleUntil(a::isFinishing);
        assertTrue(a.isFinishing());
        assertTrue(b.request("Message/deleteTheme"), b.request("Message/deleteTheme").contains("deltype\\\":2"));
    }
}
