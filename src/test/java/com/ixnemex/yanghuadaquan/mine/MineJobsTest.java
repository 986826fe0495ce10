/*
 * Robolectric tests for the Mine area: private chat through JMessage, unread badges and notices,
 * another user's page with follow, the own-posts month filter, and nickname editing. Each test
 * registers canned endpoint replies on a fresh Backend, builds the activities it needs, and passes
 * intents between them by hand. setUp stores user 42 as the logged-in session but logs out of
 * JMessage, so a test that needs a messaging user logs in itself. The shows and find helpers look
 * for text inside a view tree, and idleUntil waits for asynchronous loads before the assertions
 * run.
 */
package com.ixnemex.yanghuadaquan.mine;

import static com.ixnemex.yanghuadaquan.Backend.toast;
import static com.ixnemex.yanghuadaquan.Backend.tap;
import static com.ixnemex.yanghuadaquan.Backend.shows;
import static com.ixnemex.yanghuadaquan.Backend.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixnemex.yanghuadaquan.Backend;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.jmessage.util.keyboard.XhsEmoticonsKeyBoard;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.privateletter.ChatActivity;
import com.ixnemex.yanghuadaquan.mine.privateletter.MyPrivateLetterActivity;
import com.ixnemex.yanghuadaquan.mine.privateletter.StartChatActivity;
import com.ixnemex.yanghuadaquan.unread.UnreadInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.im.android.api.JMessageClient;

@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * One friend-list group under letter L holding uid 7, 兰心; both chat tests use it.
     */
    private static final String FRIENDS = "{\"data\":[{\"fpy\":\"L\",\"items\":[{\"uid\":\"7\",\"fpy\":\"L\",\"username\":\"兰心\"}]}]}";
    /**
     * One timeline day holding a single post, tid 3; its month 5 is what the own-posts list is
     * expected to render as 五月.
     */
    private static final String TIMELINE = "[{\"y\":\"2024\",\"m\":\"5\",\"d\":\"12\",\"type\":1,"
            + "\"list\":[{\"tid\":\"3\",\"type\":1,\"subject\":\"我的兰花开了\"}]}]";
    private Backend b;

    @Before
    public void setUp() throws Exception {
        b = new Backend();
        UserSessionManager.saveUserInfo(new Gson().fromJson("{\"uid\":\"42\",\"username\":\"玫瑰\"}", UserInfo2.class));
        // The session user is 42, but JMessage starts with nobody logged in.
        JMessageClient.logout();
    }

    @After
    public void tearDown() {
        b.stop();
    }

    /** Mine → 私信 → 发起聊天 → a friend (checkchat allows) → send a text; the conversation list shows it under the friend's name. */
    @Test
    public void sendAChatMessage() throws Exception {
        b.answer("index.php/V5/Friend/flist_index", FRIENDS);
        b.answer("index.php/V5/PersonalInfo/checkchat", "{\"status\":1}");
        // 好友 7 在 JMessage 上的昵称：他登录过、改过昵称
        JMessageClient.login("7", "7", new cn.jpush.im.api.BasicCallback() {
            @Override
            public void gotResult(int code, String msg) {
            }
        });
        // Gives user 7 a JMessage nickname, then logs out again so the test goes on without a
        // messaging user of its own.
        JMessageClient.getMyInfo().setNickname("兰心");
        JMessageClient.logout();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.rb_main_mine));
        // Logged in per setUp, so the chat icon opens the private-letter list and not a login
        // prompt.
        tap(main.findViewById(R.id.iv_mine_chat));
        Intent toLetters = shadowOf(main).getNextStartedActivity();
        ActivityController<MyPrivateLetterActivity> letters = Robolectric.buildActivity(MyPrivateLetterActivity.class, toLetters).setup();
        tap(letters.get().findViewById(R.id.tv_private_letter_start_chat));
        StartChatActivity start = Robolectric.buildActivity(StartChatActivity.class, shadowOf(letters.get()).getNextStartedActivity()).setup().get();
        RecyclerView friends = start.findViewById(R.id.rlv_start_chat_list);
        Backend.idleUntil(() -> shows(friends, "兰心"));
        tap(find(friends, "兰心"));
        // The chat opens only after checkchat answers, so waiting for a started activity covers
        // that round trip; the request must name fid 7.
        Backend.idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertTrue(b.request("PersonalInfo/checkchat").contains("\\\"fid\\\":\\\"7\\\""));
        Intent toChat = shadowOf(start).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, toChat).setup().get();
        assertEquals("兰心", ((TextView) chat.findViewById(R.id.jmui_title)).getText().toString());
        XhsEmoticonsKeyBoard keyboard = chat.findViewById(R.id.ek_bar);
        keyboard.getEtChat().setText("你的兰花开了吗");
        tap(keyboard.getBtnSend());
        // Sending empties the input and puts the text into the chat list.
        assertEquals("", keyboard.getEtChat().getText().toString());
        assertTrue(shows(chat.findViewById(R.id.lv_chat), "你的兰花开了吗"));

        // Pausing and resuming the letters page makes it read the conversations again, now
        // including the new one.
        letters.pause().resume();
        ListView list = letters.get().findViewById(R.id.lv_private_letter);
        // ListView rows are created only when Robolectric is asked to populate them, so shows
        // would find nothing before this call.
        shadowOf(list).populateItems();
        assertTrue(shows(list, "你的兰花开了吗"));
        assertTrue(shows(list, "兰心"));
        // Clicking the first conversation reopens the chat with the same friend's title.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ChatActivity reopened = Robolectric.buildActivity(ChatActivity.class, shadowOf(letters.get()).getNextStartedActivity()).setup().get();
        assertEquals("兰心", ((TextView) reopened.findViewById(R.id.jmui_title)).getText().toString());
    }

    /** checkchat refusing shows its msg and opens no chat; logged out, the chat icon asks to log in. */
    @Test
    public void chatRefusedOrNotLoggedIn() throws Exception {
        b.answer("index.php/V5/Friend/flist_index", FRIENDS);
        // status 0: the page must toast msg and open no chat.
        b.answer("index.php/V5/PersonalInfo/checkchat", "{\"status\":0,\"msg\":\"对方不接收私信\"}");
        StartChatActivity start = Robolectric.buildActivity(StartChatActivity.class).setup().get();
        RecyclerView friends = start.findViewById(R.id.rlv_start_chat_list);
        Backend.idleUntil(() -> shows(friends, "兰心"));
        tap(find(friends, "兰心"));
        Backend.idleUntil(() -> "对方不接收私信".equals(toast()));
        assertEquals("对方不接收私信", toast());
        assertNull(shadowOf(start).getNextStartedActivity());

        // Without a session the chat icon shows a dialog and starts no activity.
        UserSessionManager.logout();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.rb_main_mine));
        tap(main.findViewById(R.id.iv_mine_chat));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** Unread counts show as badges on the 社区/花现 tabs and on Mine; 通知 and 点赞 list them and clear the counts. */
    @Test
    public void notificationsAndBadges() throws Exception {
        // The counts map to badges: bbs_self 2 on the community tab, ffg_self 1 on the flower tab,
        // and zancount 3 and sysmsgcount 4 on Mine's praise and notice entries.
        b.answer("index.php/V5/User/getWaringCount", "{\"bbs_self\":2,\"ffg_self\":1,\"zancount\":3,\"sysmsgcount\":4}");
        b.answer("index.php/V5/User/getSysMsg", "[{\"message\":\"欢迎来到花园\",\"addtime\":\"今天\",\"isnew\":\"1\"}]");
        b.answer("index.php/V5/User/newuserComment", "[{\"message\":\"叶子发黄了\",\"dateline\":\"昨天\"}]");
        b.answer("index.php/V5/User/newzanlist", "[{\"username\":\"兰心\",\"title\":\"我的月季\",\"dateline\":\"昨天\"}]");
        b.answer("index.php/V5/Message/newhotperForum", "[{\"fid\":\"5\",\"name\":\"多肉\",\"minjifen\":0}]");
        // Empty lists for the other loads on these tabs, so those requests also get an answer.
        b.answer("index.php/V5/Message/pages", "[]").answer("index.php/V5/FlowerFriendsGroups/groupsls", "[]");
        // Global.unread is static and outlives a test, so it is reset to make MainActivity fetch
        // the counts afresh.
        com.ixnemex.yanghuadaquan.utils.Global.unread = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // badgeView1 carries bbs_self, 2, and badgeView2 carries ffg_self, 1.
        Backend.idleUntil(() -> "2".equals(main.badgeView1.getText().toString()));
        assertEquals(View.VISIBLE, main.badgeView1.getVisibility());
        assertEquals("1", main.badgeView2.getText().toString());
        // 社区、花现列表头的未读条：点“N条新消息”进入未读详情
        tap(main.findViewById(R.id.rb_main_community));
        // The community list may not exist until its fragment is shown, hence the null check;
        // Backend.laidOut is applied to the list before its rows are searched for the header text.
        Backend.idleUntil(() -> main.findViewById(R.id.rlv_fm_community_list) != null
                && shows(Backend.laidOut(main.findViewById(R.id.rlv_fm_community_list)), "2条新消息"));
        tap(find(main.findViewById(R.id.rlv_fm_community_list), "2条新消息"));
        Intent toUnread = shadowOf(main).getNextStartedActivity();
        assertEquals(UnreadInfoActivity.class.getName(), toUnread.getComponent().getClassName());
        tap(main.findViewById(R.id.rb_main_flower));
        Backend.idleUntil(() -> shows(Backend.laidOut(main.findViewById(R.id.rlv_flower)), "1条新消息"));
        tap(find(main.findViewById(R.id.rlv_flower), "1条新消息"));
        assertEquals(UnreadInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main.findViewById(R.id.rb_main_mine));
        assertEquals("3", MineFragment.praiseBadge.getText().toString());
        assertEquals("4", MineFragment.noticeBadge.getText().toString());

        tap(main.findViewById(R.id.ll_mine_notice));
        MyNewsActivity news = Robolectric.buildActivity(MyNewsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView newsList = news.findViewById(R.id.rlv_news);
        Backend.idleUntil(() -> shows(newsList, "欢迎来到花园"));
        // Opening 通知 sets sysmsgcount to zero in the shared Global.unread.
        assertEquals(0, com.ixnemex.yanghuadaquan.utils.Global.unread.getSysmsgcount());
        // The reply tab loads newuserComment into the same list.
        tap(news.findViewById(R.id.tv_news_reply));
        Backend.idleUntil(() -> shows(newsList, "叶子发黄了"));
        assertTrue(shows(newsList, "叶子发黄了"));

        tap(main.findViewById(R.id.ll_mine_praise));
        com.ixnemex.yanghuadaquan.mine.PraiseActivity praise = Robolectric.buildActivity(
                com.ixnemex.yanghuadaquan.mine.PraiseActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Backend.idleUntil(() -> shows(praise.findViewById(R.id.rv_praise), "我的月季"));
        assertTrue(shows(praise.findViewById(R.id.rv_praise), "兰心"));
        // Likewise, the praise page sets zancount to zero.
        assertEquals(0, com.ixnemex.yanghuadaquan.utils.Global.unread.getZancount());

        // The unread-detail page from the community header is built only now, from the intent
        // saved earlier, and shows the comment along with the 2条新消息 heading.
        UnreadInfoActivity unread = Robolectric.buildActivity(UnreadInfoActivity.class, toUnread).setup().get();
        Backend.idleUntil(() -> shows(unread.getWindow().getDecorView(), "叶子发黄了"));
        assertTrue(shows(unread.getWindow().getDecorView(), "2条新消息"));
    }

    /** Another user's page shows their name and fans and asks for their timeline; 关注 follows them (Friend/friend_add). */
    @Test
    public void viewAUserAndFollow() throws Exception {
        // The reply is keyed to uid=7, the id passed as the data extra; isfollow 2 is what leaves
        // the button on 关注.
        b.answer("index.php/V5/PersonalInfo/info/uid=7", "{\"status\":1,\"uid\":\"7\",\"username\":\"兰心\",\"fs_count\":\"12\",\"gz_count\":\"3\",\"isfollow\":2}");
        b.answer("index.php/V5/User/newuserArclist", TIMELINE);
        b.answer("index.php/V5/Friend/friend_add", "{\"status\":1,\"msg\":\"关注成功\"}");
        com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity moments = Robolectric.buildActivity(
                com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity.class, new Intent().putExtra("data", "7")).setup().get();
        TextView name = moments.findViewById(R.id.tv_moment_name);
        Backend.idleUntil(() -> "兰心".equals(name.getText().toString()));
        assertEquals("12", ((TextView) moments.findViewById(R.id.tv_moment_fans_num)).getText().toString());
        // The timeline is requested for the viewed user, 7, and not for the session user.
        assertTrue(b.request("User/newuserArclist").contains("\\\"uid\\\":\\\"7\\\""));
        TextView follow = moments.findViewById(R.id.tv_moment_follow);
        assertEquals("关注", follow.getText().toString());
        tap(follow);
        // After friend_add succeeds the button switches to 已关注 and the server's msg is toasted.
        Backend.idleUntil(() -> "已关注".equals(follow.getText().toString()));
        assertEquals("关注成功", toast());
        assertTrue(b.request("Friend/friend_add").contains("\\\"fid\\\":\\\"7\\\""));
    }

    /** Mine → 我的社区 lists my own posts by month. */
    @Test
    public void myOwnPosts() throws Exception {
        b.answer("index.php/V5/User/newuserArclist", TIMELINE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.rb_main_mine));
        tap(main.findViewById(R.id.ll_mine_community));
        MyCommunityActivity mine = Robolectric.buildActivity(MyCommunityActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Backend.idleUntil(() -> shows(mine.findViewById(R.id.rlv_mycard_send_list), "五月"));
        assertTrue(shows(mine.findViewById(R.id.rlv_mycard_send_list), "五月"));
        // Here the timeline is requested for the session user, 42.
        assertTrue(b.request("User/newuserArclist").contains("\\\"uid\\\":\\\"42\\\""));
        // 标题栏右侧的筛选键打开按月筛选；我的发布也一样
        tap(mine.findViewById(R.id.right_image_include));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.month_list).isShown());
        // 年份一行写完，长长的月份表下仍见确定键
        ListView months = ShadowDialog.getLatestDialog().findViewById(R.id.month_list);
        assertEquals(1, ((TextView) months.getChildAt(0).findViewById(R.id.year_text)).getLineCount());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.filter_ok).getHeight() > 0);
        // MySendActivity is built without an intent, and its filter dialog uses a different list
        // id.
        MySendActivity sends = Robolectric.buildActivity(MySendActivity.class).setup().get();
        tap(sends.findViewById(R.id.right_image_include));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.year_month_list_view).isShown());
    }

    /** 编辑资料 → 昵称 → 保存 sends the name, tells JMessage, and the profile shows it. */
    @Test
    public void editMyNickname() throws Exception {
        // Replaces setUp's user with one that also has a gender, and logs in to JMessage so that
        // getMyInfo exists for the nickname update.
        UserSessionManager.saveUserInfo(new Gson().fromJson("{\"uid\":\"42\",\"username\":\"玫瑰\",\"gender\":\"1\"}", UserInfo2.class));
        JMessageClient.login("42", "42", new cn.jpush.im.api.BasicCallback() {
            @Override
            public void gotResult(int code, String msg) {
            }
        });
        b.answer("index.php/V5/PersonalInfo/upUsername", "{\"status\":1,\"msg\":\"修改成功\"}");
        com.ixnemex.yanghuadaquan.mine.editprofile.EditProfileActivity edit = Robolectric.buildActivity(
                com.ixnemex.yanghuadaquan.mine.editprofile.EditProfileActivity.class).setup().get();
        tap(edit.findViewById(R.id.ll_edit_profile_nickname));
        Intent toName = shadowOf(edit).getNextStartedActivity();
        com.ixnemex.yanghuadaquan.mine.editprofile.NicknameActivity nick = Robolectric.buildActivity(
                com.ixnemex.yanghuadaquan.mine.editprofile.NicknameActivity.class, toName).setup().get();
        ((TextView) nick.findViewById(R.id.et_nickname)).setText("白玫瑰");
        tap(nick.findViewById(R.id.tv_ok_include));
        // Saving sends the name to upUsername, updates the JMessage nickname and finishes the
        // page.
        Backend.idleUntil(nick::isFinishing);
        assertTrue(b.request("PersonalInfo/upUsername").contains("白玫瑰"));
        assertEquals("白玫瑰", JMessageClient.getMyInfo().getNickname());
        // EditProfileActivity refreshes its nickname row when the OK result comes back.
        shadowOf(edit).receiveResult(toName, android.app.Activity.RESULT_OK, null);
        assertEquals("白玫瑰", ((TextView) edit.findViewById(R.id.tv_edit_profile_nickname)).getText().toString());
    }
}
