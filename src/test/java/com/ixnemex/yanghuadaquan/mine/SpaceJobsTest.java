/*
 * Robolectric tests that drive the "mine" screens from start to finish, with a Backend helper
 * standing in for the server. Each test first registers canned replies with b.answer keyed by
 * request path. It then builds an activity, taps views and waits with Backend.idleUntil until the
 * asynchronous loads have filled the UI. Finally it checks text, toasts, started intents and,
 * through sent, the requests the app made. setUp gives every test a new Backend and a saved
 * session user, and tearDown drains the main looper before stopping that Backend.
 */
package com.ixnemex.yanghuadaquan.mine;

import static com.ixnemex.yanghuadaquan.Backend.toast;
import static com.ixnemex.yanghuadaquan.Backend.find;
import static com.ixnemex.yanghuadaquan.Backend.tap;
import static com.ixnemex.yanghuadaquan.Backend.androidId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixnemex.yanghuadaquan.Backend;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.PushReceiver;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;
import com.ixnemex.yanghuadaquan.jmessage.util.keyboard.XhsEmoticonsKeyBoard;
import com.ixnemex.yanghuadaquan.login.WebViewActivity;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.privateletter.ChatActivity;
import com.ixnemex.yanghuadaquan.mine.systemconfig.AboutActivity;
import com.ixnemex.yanghuadaquan.mine.systemconfig.FunctionIntroducedActivity;
import com.ixnemex.yanghuadaquan.mine.systemconfig.PushConfigActivity;
import com.ixnemex.yanghuadaquan.mine.systemconfig.SystemConfigActivity;
import com.ixnemex.yanghuadaquan.utils.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.NotificationMessage;

@RunWith(RobolectricTestRunner.class)
public class SpaceJobsTest {
    /**
     * Recreated in setUp for each test, so canned answers and recorded requests never carry over
     * between tests.
     */
    private Backend b;

    @Before
    public void setUp() throws Exception {
        b = new Backend();
        // Saves a user parsed from JSON so that every screen starts logged in;
        // settingsGatesAndLatestVersion logs this user out part way through to check guest
        // behaviour.
        UserSessionManager.saveUserInfo(new Gson().fromJson("{\"uid\":\"7\",\"username\":\"rose\"}", UserInfo2.class));
    }

    @After
    public void tearDown() {
        // Queued main-looper work runs first, so callbacks still pending from the test execute
        // before the Backend is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        b.stop();
    }

    /**
     * Returns the row view at an adapter position. Under Robolectric a RecyclerView has no size
     * until it is measured and laid out, so without these two calls it has no view holders. Width
     * is fixed at 480 and height may grow to 4000. A position that does not fit in that window has
     * no holder, and the call then fails with NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Wraps b.request so a failed lookup fails the test as an AssertionError instead of forcing
     * every test to handle IOException. The tests treat the result as the recorded request for
     * that path, or null when none was sent.
     */
    private String sent(String path) {
        try {
            return b.request(path);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Looks the id up in the dialog's own view tree, because dialog buttons are not found through
     * the activity.
     */
    private static void click(Dialog d, int id) {
        tap(d.findViewById(id));
    }

    @Test
    public void favourites() throws Exception {
        // The three answers cover the knowledge tab, the post tab with two posts, and the delete
        // call used later in this test.
        b.answer("index.php/V5/Collect/newpagelist", "[{\"cid\":\"11\",\"title\":\"养兰花\",\"cat_name\":\"兰花\",\"clicksum\":\"3\",\"imgs\":[]}]");
        b.answer("index.php/V5/Forumcollect/lists", "[{\"tid\":\"21\",\"subject\":\"我的月季\",\"author\":\"lily\"},{\"tid\":\"22\",\"subject\":\"绿萝\",\"author\":\"lily\"}]");
        b.answer("index.php/V5/Forumcollect/dels", "{\"status\":1,\"msg\":\"删除成功\"}");
        CollectionActivity a = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rlv_collection_knowledge);
        // The list loads asynchronously, so the test waits for at least one item before laying out
        // row 0.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("养兰花", ((TextView) row(list, 0).findViewById(R.id.tv_title_single)).getText().toString());
        // 三个标签各有自己的名字
        tap(find(a.getWindow().getDecorView(), "帖子"));
        RecyclerView ties = a.findViewById(R.id.rlv_collection_tie);
        Backend.idleUntil(() -> ties.getAdapter().getItemCount() == 2);
        // 没有视频、不是精华的帖子不显示播放器和精华
        assertEquals(View.GONE, row(ties, 0).findViewById(R.id.community_item_video_container).getVisibility());
        assertNull(find(row(ties, 0), "精华"));
        // Puts the screen into edit mode, which hides the tab bar (checked next) and makes row
        // taps act as selection.
        tap(a.findViewById(R.id.tv_collect_sure));
        // 编辑时整个标签栏收起，换不了标签
        assertNull(find(a.getWindow().getDecorView(), "花现"));
        // Selects the first post, then deletes it and confirms through condition_right in the
        // confirmation dialog.
        tap(row(ties, 0));
        tap(a.findViewById(R.id.tv_collection_del));
        click(ShadowDialog.getLatestDialog(), R.id.condition_right);
        // The count drops from 2 to 1 only after the delete reply has been handled.
        Backend.idleUntil(() -> ties.getAdapter().getItemCount() == 1);
        // The request body carries JSON escaped inside a string, so quotes appear as
        // backslash-quote. The literal therefore matches \"tids\":[\"21\"], meaning only tid 21
        // was sent.
        assertTrue(sent("Forumcollect/dels").contains("\\\"tids\\\":[\\\"21\\\"]"));
        assertEquals("删除成功", toast());
    }

    @Test
    public void history() throws Exception {
        b.answer("index.php/V5/User/historylist", "[{\"tid\":\"5\",\"title\":\"多肉浇水\",\"addtime\":\"今天\",\"cont_type\":\"0\"}]");
        // Sets the device id before the activity is built, so it is in place when the history list
        // is requested.
        androidId("d1");
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rlv_knowledge_history);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("多肉浇水", ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void shareFromFavourites() throws Exception {
        // The knowledge list is empty, so the only content is the single post on the post tab.
        b.answer("index.php/V5/Collect/newpagelist", "[]");
        b.answer("index.php/V5/Forumcollect/lists", "[{\"tid\":\"21\",\"subject\":\"我的月季\",\"author\":\"lily\"}]");
        b.answer("index.php/V5/Message/newshare", "{\"subject\":\"我的月季\",\"message\":\"花开了\",\"url_path\":\"https://x/21\"}");
        CollectionActivity a = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        // Here the post tab is opened through its container view rather than by label text.
        tap(a.findViewById(R.id.ll_collection_tie));
        RecyclerView ties = a.findViewById(R.id.rlv_collection_tie);
        Backend.idleUntil(() -> ties.getAdapter().getItemCount() == 1);
        // The row's reply icon opens the share dialog, which appears asynchronously, hence the
        // wait.
        tap(row(ties, 0).findViewById(R.id.list_item_community_reply_iv));
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Sharing to WeChat fails in this environment and shows the failure toast. The last check
        // confirms that no Jifen/share request follows a failed share.
        click(ShadowDialog.getLatestDialog(), R.id.ll_share_wechat);
        Backend.idleUntil(() -> "分享失败".equals(toast()));
        assertEquals("分享失败", toast());
        assertNull(sent("Jifen/share"));
    }

    @Test
    public void wechatMessageOpensMain() {
        // Builds a WeChat ShowMessageFromWX request and serialises it into a Bundle with toBundle.
        // The activity receives it as extras, the same form it gets when launched from WeChat.
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage(new WXAppExtendObject("{\"type\":\"2\",\"id\":\"21\"}", (String) null));
        Bundle extras = new Bundle();
        req.toBundle(extras);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras);
        WXEntryActivity a = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        // Launching WXEntryActivity should forward to MainActivity and finish, so it never stays
        // on screen.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("data").contains("88"));
        assertTrue(a.isFinishing());
    }

    /** Mine → gear → settings: private chat on and off, cache, night mode, rate the app, feedback chat. */
    @Test
    public void settings() throws Exception {
        b.answer("index.php/V5/PersonalInfo/setchattype", "{\"status\":1,\"msg\":\"设置成功\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.rb_main_mine));
        // The gear is a ViewGroup, and the click handling sits on its first child, which is what
        // gets tapped.
        tap(((ViewGroup) main.findViewById(R.id.iv_mine_sys_config)).getChildAt(0));
        // Robolectric only records started intents, so the captured intent is used to build the
        // settings activity by hand.
        SystemConfigActivity a = Robolectric.buildActivity(SystemConfigActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        tap(a.findViewById(R.id.rb_system_config_privately));
        // The saved session's chattype changes only after the server reply, so the test waits on
        // it: the first tap sets it to "1", the second to "0".
        Backend.idleUntil(() -> "1".equals(UserSessionManager.getUserInfo().getChattype()));
        assertEquals("设置成功", toast());
        tap(a.findViewById(R.id.rb_system_config_privately));
        Backend.idleUntil(() -> "0".equals(UserSessionManager.getUserInfo().getChattype()));
        // reduce((x, y) -> y) keeps the last setchattype request, the one that turned private chat
        // off. It must contain chattype 0 as an unquoted number.
        assertTrue(b.requests().stream().filter(l -> l.contains("setchattype")).reduce((x, y) -> y).get().contains("chattype\\\":0"));
        tap(a.findViewById(R.id.ll_system_config_clear));
        // Clearing the cache resets the size label to 0M.
        assertEquals("0M", ((TextView) a.findViewById(R.id.tv_system_config_clear)).getText().toString());

        // 夜间模式要“修改系统设置”的授权：没有时先打开系统的授权页
        AppOpsManager ops = a.getSystemService(AppOpsManager.class);
        // Denying the WRITE_SETTINGS app-op makes the night toggle open the system permission page
        // for a result instead of switching.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), a.getPackageName(), AppOpsManager.MODE_ERRORED);
        RadioButton night = a.findViewById(R.id.rb_system_config_night);
        tap(night);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        // With the op allowed, turning night mode on sets screen brightness to 10 and turning it
        // off sets it to 50.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), a.getPackageName(), AppOpsManager.MODE_ALLOWED);
        tap(night);
        assertTrue(night.isChecked());
        assertEquals(10, Settings.System.getInt(a.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        tap(night);
        assertEquals(false, night.isChecked());
        assertEquals(50, Settings.System.getInt(a.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        tap(a.findViewById(R.id.ll_system_config_high_opinion));
        // Rating the app opens a market: URI built from this package name.
        assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        tap(a.findViewById(R.id.ll_system_config_spit_slot));
        // Feedback opens a ChatActivity, which is built from the captured intent; the message
        // typed and sent there must appear in lv_chat.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("养花大全", ((TextView) chat.findViewById(R.id.jmui_title)).getText().toString());
        XhsEmoticonsKeyBoard keys = chat.findViewById(R.id.ek_bar);
        keys.getEtChat().setText("图片加载很慢");
        tap(keys.getBtnSend());
        assertTrue(Backend.shows(chat.findViewById(R.id.lv_chat), "图片加载很慢"));
        // With checkActivities(true), starting an intent that no activity resolves throws
        // ActivityNotFoundException. The second rating tap therefore finds no market app and shows
        // the install-a-market toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(a.findViewById(R.id.ll_system_config_high_opinion));
        assertEquals("请安装Android应用市场", toast());
    }

    /** Settings → 关于: version, 功能介绍, 用户协议 and 隐私政策 pages. */
    @Test
    public void aboutPages() throws Exception {
        SystemConfigActivity a = Robolectric.buildActivity(SystemConfigActivity.class).setup().get();
        tap(a.findViewById(R.id.ll_system_config_about));
        Activity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The About screen shows the package's versionName exactly, with no prefix.
        assertEquals(a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionName, ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
        tap(about.findViewById(R.id.ll_about_intro));
        Activity intro = Robolectric.buildActivity(FunctionIntroducedActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        assertTrue(shadowOf((WebView) intro.findViewById(R.id.wv_intro)).getLastLoadedUrl().endsWith("/Home/App/about_app"));
        // Each entry holds the row id to tap, the expected WebViewActivity title and the suffix of
        // the URL it must load.
        Object[][] pages = {{R.id.ll_about_agreement, "用户协议", "/User/userrule"}, {R.id.ll_about_policy, "隐私政策", "/User/privacyrule"}};
        for (Object[] page : pages) {
            tap(about.findViewById((Integer) page[0]));
            Activity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
            assertEquals(page[1], ((TextView) web.findViewById(R.id.tv_webview_title)).getText().toString());
            assertTrue(shadowOf((WebView) web.findViewById(R.id.wb_webview)).getLastLoadedUrl().endsWith((String) page[2]));
        }
    }

    @Test
    public void pushConfigAndTap() throws Exception {
        // Push times 8 and 22 are shown zero-padded as 08:00 and 22:00, so the test waits for "08"
        // before comparing the whole label.
        b.answer("index.php/V5/PersonalInfo/getpushtime", "{\"pushstatus\":\"1\",\"pushstarttime\":\"8\",\"pushstoptime\":\"22\"}");
        b.answer("index.php/V5/PersonalInfo/setpushstatus", "{\"status\":1,\"msg\":\"已关闭\"}");
        PushConfigActivity a = Robolectric.buildActivity(PushConfigActivity.class).setup().get();
        TextView time = a.findViewById(R.id.tv_push_config_time);
        Backend.idleUntil(() -> time.getText().toString().contains("08"));
        assertEquals("每日 08:00 - 22:00", time.getText().toString());
        // Toggling push off sends status as the string "0", quoted inside the escaped JSON body.
        tap(a.findViewById(R.id.rb_push_config));
        Backend.idleUntil(() -> "已关闭".equals(toast()));
        assertTrue(sent("PersonalInfo/setpushstatus").contains("\\\"status\\\":\\\"0\\\""));

        Application app = RuntimeEnvironment.getApplication();
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = "{\"type\":\"2\",\"id\":\"21\"}";
        // Type 2 notification extras route to CommunityDetailActivity with the id as the "data"
        // extra.
        new PushReceiver().onNotifyMessageOpened(app, message);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("21", next.getStringExtra("data"));
        message.notificationExtras = "{\"type\":\"1\",\"id\":\"5\",\"contype\":\"0\"}";
        new PushReceiver().onNotifyMessageOpened(app, message);
        next = shadowOf(app).getNextStartedActivity();
        assertEquals("5", next.getStringExtra("data"));
        // The receiver starts activities from the Application context, where Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        message.notificationExtras = "{\"id\":\"5\"}";
        new PushReceiver().onNotifyMessageOpened(app, message);
        // Extras with no type start nothing at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void upgrade() throws Exception {
        // Version 99.0 forces the upgrade dialog to appear. The download URL is only handed to the
        // DownloadManager shadow, which counts requests without fetching anything.
        b.answer("index.php/V5/Application/getversion", "{\"version\":\"99.0\",\"downurl\":\"http://127.0.0.1:1/app.apk\",\"msg\":[\"新功能\",\"修复\"]}");
        Application app = RuntimeEnvironment.getApplication();
        // Storage and install permissions are granted up front, so the update flow runs without
        // stopping at permission prompts.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.REQUEST_INSTALL_PACKAGES);
        SystemConfigActivity a = Robolectric.buildActivity(SystemConfigActivity.class).setup().get();
        tap(a.findViewById(R.id.ll_system_config_update));
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof com.ixnemex.yanghuadaquan.update.UpgradeDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog shows the server version prefixed with "V ".
        assertEquals("V 99.0", ((TextView) d.findViewById(R.id.tv_select_course_master)).getText().toString());
        // Download needs a second confirmation in an AlertDialog; its positive button enqueues
        // exactly one download.
        click(d, R.id.tv_forward_download);
        tap(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE));
        android.app.DownloadManager dm = (android.app.DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
    }

    @Test
    public void settingsGatesAndLatestVersion() throws Exception {
        // With version 1.0 from the server, the check is expected to end in the already-up-to-date
        // toast and no dialog.
        b.answer("index.php/V5/Application/getversion", "{\"version\":\"1.0\",\"msg\":[]}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.REQUEST_INSTALL_PACKAGES);
        SystemConfigActivity a = Robolectric.buildActivity(SystemConfigActivity.class).setup().get();
        tap(a.findViewById(R.id.ll_system_config_update));
        Backend.idleUntil(() -> "已是最新版本".equals(toast()));
        assertEquals("已是最新版本", toast());
        // Logging off finishes the screen and clears the session, so the next SystemConfigActivity
        // is built for a guest.
        tap(a.findViewById(R.id.tv_system_config_log_off));
        assertTrue(a.isFinishing());
        assertEquals(false, UserSessionManager.isLoggedIn());
        SystemConfigActivity guest = Robolectric.buildActivity(SystemConfigActivity.class).setup().get();
        assertEquals(View.GONE, guest.findViewById(R.id.tv_system_config_log_off).getVisibility());
        // As a guest, the private-chat toggle stays unchecked, feedback starts nothing and no
        // setchattype request is sent.
        tap(guest.findViewById(R.id.rb_system_config_privately));
        assertEquals(false, ((RadioButton) guest.findViewById(R.id.rb_system_config_privately)).isChecked());
        tap(guest.findViewById(R.id.ll_system_config_spit_slot));
        assertNull(shadowOf(guest).getNextStartedActivity());
        assertNull(sent("PersonalInfo/setchattype"));
        tap(guest.findViewById(R.id.ll_system_config_ts));
        // The ts row opens a dialog; confirming it sends the guest to LoginActivity.
        click(ShadowDialog.getLatestDialog(), R.id.condition_right);
        assertEquals(com.ixnemex.yanghuadaquan.login.LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void partnerAppDownload() throws Exception {
        // This version lookup uses its own path with appid=6, separate from the app's own
        // getversion answer.
        b.answer("index.php/V5/Application/getversion/appid=6", "{\"version\":\"2.0\",\"downurl\":\"http://127.0.0.1:1/hh.apk\",\"msg\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.ixnemex.yanghuadaquan.login.WebViewActivity.class)
                .putExtra("data", "advert").putExtra("data2", "https://m.example/ad");
        Activity a = Robolectric.buildActivity(com.ixnemex.yanghuadaquan.login.WebViewActivity.class, intent).setup().get();
        android.webkit.WebView web = a.findViewById(R.id.wb_webview);
        // Fetches the object the activity registered as the "downloadApp" JavaScript interface. It
        // then calls postMessage by reflection, as page script would; setAccessible allows calls
        // on a non-public class.
        Object bridge = shadowOf(web).getJavascriptInterface("downloadApp");
        java.lang.reflect.Method post = bridge.getClass().getMethod("postMessage");
        post.setAccessible(true);
        post.invoke(bridge);
        // The looper is drained so the confirmation AlertDialog exists before its positive button
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE));
        android.app.DownloadManager dm = (android.app.DownloadManager) a.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        // The download is enqueued asynchronously after confirmation, so the test waits until the
        // shadow has counted it.
        Backend.idleUntil(() -> shadowOf(dm).getRequestCount() == 1);
        assertEquals(1, shadowOf(dm).getRequestCount());
    }

    @Test
    public void inviteFriends() throws Exception {
        b.answer("index.php/V5/Jifen/returninvitefriendnumber", "{\"today\":\"2\",\"number\":\"40\",\"content\":\"邀请一位得20积分\"}");
        b.answer("index.php/V5/Index/appshare", "{\"title\":\"养花\",\"des\":\"一起养花\",\"url\":\"https://x/app\",\"smscon\":\"来养花吧\",\"code\":\"AB12\"}");
        b.answer("index.php/V5/Jifen/checkfriend", "{\"status\":0,\"msg\":\"邀请码无效\"}");
        InviteActivity a = Robolectric.buildActivity(InviteActivity.class).setup().get();
        TextView rule = a.findViewById(R.id.tv_invite_rule);
        // The test waits both for the rule text and for the private appShare field, read by
        // reflection. The share dialog needs the appshare reply, and the two requests may finish
        // in either order.
        Backend.idleUntil(() -> rule.getText().toString().contains("20") && ReflectionHelpers.getField(a, "appShare") != null);
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_invite_num)).getText().toString());
        tap(a.findViewById(R.id.tv_invite_go));
        Dialog share = ShadowDialog.getLatestDialog();
        // The SMS option starts ACTION_SENDTO with the smscon text from the appshare reply as
        // sms_body.
        click(share, R.id.smsIcon);
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("来养花吧", sms.getStringExtra("sms_body"));
        click(share, R.id.shareIcon1);
        Backend.idleUntil(() -> "分享失败".equals(toast()));
        assertEquals("分享失败", toast());
        tap(a.findViewById(R.id.tv_invite_invite_num));
        // The invite-code dialog submits whatever was typed. The server rejects ZZ9, and the
        // request must still contain it.
        Dialog code = ShadowDialog.getLatestDialog();
        ((TextView) code.findViewById(R.id.codeEdit)).setText("ZZ9");
        click(code, R.id.submitButton);
        Backend.idleUntil(() -> "邀请码无效".equals(toast()));
        assertTrue(sent("Jifen/checkfriend").contains("ZZ9"));
    }

    @Test
    public void blacklist() throws Exception {
        b.answer("index.php/V5/User/userblacklist", "[{\"authorid\":\"31\",\"username\":\"阿花\"},{\"authorid\":\"32\",\"username\":\"阿草\"}]");
        b.answer("index.php/V5/User/delblack", "{\"status\":1,\"msg\":\"已解除\"}");
        com.ixnemex.yanghuadaquan.mine.systemconfig.BlackListActivity a = Robolectric.buildActivity(com.ixnemex.yanghuadaquan.mine.systemconfig.BlackListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rlv_black_list);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() >= 2);
        assertEquals("阿花", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        // Unblocking row 0 sends its authorid as black_uid "31" and removes the row, so 阿草 moves
        // up to position 0.
        tap(row(list, 0).findViewById(R.id.tv_relieve));
        Backend.idleUntil(() -> "已解除".equals(toast()));
        assertTrue(sent("User/delblack").contains("\\\"black_uid\\\":\\\"31\\\""));
        assertEquals("阿草", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
    }
}
