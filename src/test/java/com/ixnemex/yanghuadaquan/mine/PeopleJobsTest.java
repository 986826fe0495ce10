/*
 * Robolectric tests that drive the profile, expert-application, user-page, block/report, avatar
 * and "Mine" screens against a fake Backend. Each test first pairs request paths, some carrying a
 * parameter, with canned JSON replies through b.answer. It then builds an activity and waits with
 * Backend.idleUntil until the asynchronous loads show on screen. Taps move the flow forward: each
 * next screen is built from the intent the previous one started, and results are handed back with
 * receiveResult. Checks read the latest toast and the request bodies that Backend recorded,
 * fetched with b.request.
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

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixnemex.yanghuadaquan.Backend;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.fragment_gerenzhongxin.BianJiZiLiaoActivity;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.editprofile.CityActivity;
import com.ixnemex.yanghuadaquan.mine.editprofile.DarenActivity;
import com.ixnemex.yanghuadaquan.mine.editprofile.DarenListActivity;
import com.ixnemex.yanghuadaquan.mine.editprofile.DarenTypeActivity;
import com.ixnemex.yanghuadaquan.mine.editprofile.DesActivity;
import com.ixnemex.yanghuadaquan.mine.editprofile.EditProfileActivity;
import com.ixnemex.yanghuadaquan.mine.editprofile.ProvinceActivity;
import com.ixnemex.yanghuadaquan.mine.moment.DataActivity;
import com.ixnemex.yanghuadaquan.mine.moment.FansActivity;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.mine.privateletter.ComplainActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {
    /**
     * Canned timeline with one day group (year 2024, month "5", day 12) holding one post, tid "3".
     * Its month must render as 五月 in userTimelineAndFans, and myFlowersAndRewards reuses it with
     * the subject swapped.
     */
    private static final String TIMELINE = "[{\"y\":\"2024\",\"m\":\"5\",\"d\":\"12\",\"type\":1,"
            + "\"list\":[{\"tid\":\"3\",\"type\":1,\"subject\":\"我的兰花开了\"}]}]";
    /**
     * Profile reply for user 7, used wherever a page is opened with "7" as its data extra.
     * fs_count 12 and gz_count 3 arrive as strings.
     */
    private static final String USER7 = "{\"status\":1,\"uid\":\"7\",\"username\":\"兰心\",\"fs_count\":\"12\",\"gz_count\":\"3\",\"isfollow\":2}";
    /**
     * Replaced in every setUp, so replies and recorded requests from one test never reach the
     * next.
     */
    private Backend b;

    @Before
    public void setUp() throws Exception {
        b = new Backend();
        // Logs in user 42 before each test. gender "2" is why editAvatarRegionAndSignature expects
        // 女, and uid 42 makes the "own page" case in blockAndReportAUser.
        UserSessionManager.saveUserInfo(new Gson().fromJson(
                "{\"uid\":\"42\",\"username\":\"玫瑰\",\"gender\":\"2\",\"isadmin\":\"0\"}", UserInfo2.class));
    }

    @After
    public void tearDown() {
        b.stop();
    }

    /** 编辑资料 → 申请成为认证达人 → a category → pick field and variety, write why → 提交 (Daren/send). */
    @Test
    public void applyAsExpert() throws Exception {
        // status -2 with daren 0 is the state whose label must read 申请成为认证达人 before the row is
        // tapped.
        b.answer("index.php/V5/Daren/stateinfo", "{\"status\":-2,\"daren\":0}");
        b.answer("index.php/V5/Daren/getlist", "[{\"id\":\"2\",\"name\":\"养花达人\",\"more\":\"1\"}]");
        b.answer("index.php/V5/Daren/description", "{\"html\":\"达人可获得专属勋章\"}");
        b.answer("index.php/V5/Daren/getTypelist", "{\"fields\":[\"多肉\",\"月季\"],\"type\":[\"盆栽\",\"花境\"]}");
        b.answer("index.php/V5/Daren/send", "{\"status\":1,\"msg\":\"提交成功\"}");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        TextView daren = edit.findViewById(R.id.tv_edit_profile_daren);
        // The label is filled only after stateinfo answers, so the tap has to wait for that text.
        Backend.idleUntil(() -> "申请成为认证达人".equals(daren.getText().toString()));
        tap(edit.findViewById(R.id.ll_edit_profile_daren));
        // Built from the intent the tap started, so any extras EditProfileActivity puts on it
        // reach the list screen.
        DarenListActivity list = Robolectric.buildActivity(DarenListActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        View root = list.getWindow().getDecorView();
        Backend.idleUntil(() -> shows(root, "养花达人") && shows(root, "达人可获得专属勋章"));
        tap(find(list.findViewById(R.id.rlv_daren_list), "养花达人"));
        DarenTypeActivity type = Robolectric.buildActivity(DarenTypeActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Backend.idleUntil(() -> shows(type.findViewById(R.id.rlv_daren_type1), "月季"));
        // Submitting before any field is chosen must be refused with a toast and send nothing.
        tap(type.findViewById(R.id.btn_daren_type));
        assertEquals("请选择擅长领域", toast());
        tap(find(type.findViewById(R.id.rlv_daren_type1), "月季"));
        tap(find(type.findViewById(R.id.rlv_daren_type2), "盆栽"));
        ((TextView) type.findViewById(R.id.et_daren_type_des)).setText("养了十年月季");
        tap(type.findViewById(R.id.btn_daren_type));
        Backend.idleUntil(type::isFinishing);
        assertEquals("提交成功", toast());
        String sent = b.request("Daren/send");
        // The recorded body holds the form as an escaped JSON string, hence the backslashed
        // quotes. did 2 comes from the getlist id "2", sent as a number, and the chosen field and
        // variety each go as one-element arrays.
        assertTrue(sent, sent.contains("\\\"did\\\":2") && sent.contains("[\\\"月季\\\"]") && sent.contains("[\\\"盆栽\\\"]"));
    }

    /** A rejected applicant who may not reapply sees the msg; an expert's row opens their expert page. */
    @Test
    public void expertStatusRules() throws Exception {
        // status -1 with isok 0 shows 未通过; tapping then only toasts msg, and the assertNull proves
        // no screen was started.
        b.answer("index.php/V5/Daren/stateinfo", "{\"status\":-1,\"isok\":0,\"msg\":\"30天后可再次申请\"}");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        Backend.idleUntil(() -> "未通过".equals(((TextView) edit.findViewById(R.id.tv_edit_profile_daren)).getText().toString()));
        tap(edit.findViewById(R.id.ll_edit_profile_daren));
        assertEquals("30天后可再次申请", toast());
        assertNull(shadowOf(edit).getNextStartedActivity());

        // Switches the session to an accepted expert so the second EditProfileActivity shows
        // darenname as its label.
        UserSessionManager.saveUserInfo(new Gson().fromJson(
                "{\"uid\":\"42\",\"gender\":\"1\",\"daren\":\"2\",\"darenname\":\"养花达人\"}", UserInfo2.class));
        b.answer("index.php/V5/Daren/stateinfo", "{\"status\":1,\"daren\":1}");
        // Keyed on id=2, matching the session's daren "2", so the expert page's title comes from
        // this reply and not from the session's darenname.
        b.answer("index.php/V5/Daren/getinfo/id=2", "{\"id\":\"2\",\"name\":\"资深养花达人\"}");
        EditProfileActivity mine = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        Backend.idleUntil(() -> "养花达人".equals(((TextView) mine.findViewById(R.id.tv_edit_profile_daren)).getText().toString()));
        tap(mine.findViewById(R.id.ll_edit_profile_daren));
        DarenActivity page = Robolectric.buildActivity(DarenActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        TextView name = page.findViewById(R.id.tv_daren_name);
        Backend.idleUntil(() -> "资深养花达人".equals(name.getText().toString()));
        assertEquals("资深养花达人", name.getText().toString());
    }

    /** A user's page lists their timeline; 粉丝 lists their fans; an empty timeline says so. */
    @Test
    public void userTimelineAndFans() throws Exception {
        b.answer("index.php/V5/PersonalInfo/info/uid=7", USER7);
        b.answer("index.php/V5/User/newuserArclist/uid=7", TIMELINE);
        // User 8 has an empty timeline, used at the end for the empty-state case.
        b.answer("index.php/V5/User/newuserArclist/uid=8", "[]");
        b.answer("index.php/V5/Friend/friend_ls", "[{\"uid\":\"9\",\"username\":\"小菊\",\"state\":1}]");
        // The "data" extra carries the uid whose profile and timeline are loaded.
        MomentsActivity moments = Robolectric.buildActivity(MomentsActivity.class, new Intent().putExtra("data", "7")).setup().get();
        View timeline = moments.findViewById(R.id.rlv_moment_list);
        Backend.idleUntil(() -> shows(timeline, "我的兰花开了"));
        assertTrue(shows(timeline, "五月"));
        tap(find(timeline, "我的兰花开了"));
        // Tapping a post opens it with its tid ("3" from TIMELINE) as the data extra.
        assertEquals("3", shadowOf(moments).getNextStartedActivity().getStringExtra("data"));
        tap(moments.findViewById(R.id.tv_moment_fans_num));
        FansActivity fans = Robolectric.buildActivity(FansActivity.class, shadowOf(moments).getNextStartedActivity()).setup().get();
        Backend.idleUntil(() -> shows(fans.findViewById(R.id.rlv_fans), "小菊"));
        // The fans request must name the page owner (uid 7), not the logged-in user 42.
        assertTrue(b.request("Friend/friend_ls").contains("\\\"uid\\\":\\\"7\\\""));

        MomentsActivity empty = Robolectric.buildActivity(MomentsActivity.class, new Intent().putExtra("data", "8")).setup().get();
        // With an empty list the list container goes GONE and ll_no_content shows the placeholder
        // text.
        Backend.idleUntil(() -> empty.findViewById(R.id.rl_list).getVisibility() == View.GONE);
        assertTrue(shows(empty.findViewById(R.id.ll_no_content), "他超神秘的，什么都没有留下"));
    }

    /** The user menu's blacklist switch (User/addblack); 资料 → 投诉 files a report (ChatFeedback/submit). */
    @Test
    public void blockAndReportAUser() throws Exception {
        b.answer("index.php/V5/PersonalInfo/info/uid=7", USER7);
        // Registered without a uid parameter, unlike the other tests, so it answers the timeline
        // request for both pages opened here.
        b.answer("index.php/V5/User/newuserArclist", TIMELINE);
        // state 0 is the starting block state; after the switch is tapped, speakingStatus must
        // read 1.
        b.answer("index.php/V5/User/checkuserblack", "{\"state\":0,\"setspeak\":1,\"speaking\":0,\"isSuper\":\"0\"}");
        b.answer("index.php/V5/User/addblack", "{\"status\":1,\"msg\":\"已加入黑名单\"}");
        b.answer("index.php/V5/ChatFeedback/getJubaoType", "[{\"txt\":\"广告骚扰\"},{\"txt\":\"色情低俗\"}]");
        b.answer("index.php/V5/ChatFeedback/submit", "{\"status\":1,\"msg\":\"投诉成功\"}");
        b.answer("index.php/V5/PersonalInfo/info/uid=42", "{\"status\":1,\"uid\":\"42\",\"username\":\"玫瑰\"}");
        MomentsActivity own = Robolectric.buildActivity(MomentsActivity.class, new Intent().putExtra("data", "42")).setup().get();
        Backend.idleUntil(() -> "玫瑰".equals(((TextView) own.findViewById(R.id.tv_moment_name)).getText().toString()));
        // On one's own page (uid 42 equals the session uid) the admin menu stays hidden.
        assertEquals(View.GONE, own.findViewById(R.id.tv_moment_admin).getVisibility());

        MomentsActivity moments = Robolectric.buildActivity(MomentsActivity.class, new Intent().putExtra("data", "7")).setup().get();
        View admin = moments.findViewById(R.id.tv_moment_admin);
        // Waits for the menu and also for the private popMoment field to be set through
        // reflection, so the tap below has a popup to open.
        Backend.idleUntil(() -> admin.getVisibility() == View.VISIBLE && ReflectionHelpers.getField(moments, "popMoment") != null);
        tap(admin);
        // The newest window is the popup just shown, so its switch is looked up there and not in
        // the activity.
        View popup = WindowManagerGlobal.getInstance().getWindowViews().get(WindowManagerGlobal.getInstance().getWindowViews().size() - 1);
        tap(popup.findViewById(R.id.img_popspeaking_state));
        Backend.idleUntil(() -> "已加入黑名单".equals(toast()));
        // The block request names the target as black_uid "7".
        assertTrue(b.request("User/addblack").contains("\\\"black_uid\\\":\\\"7\\\""));
        assertEquals(1, MomentsActivity.speakingStatus.getState());

        tap(moments.findViewById(R.id.tv_moment_data));
        DataActivity data = Robolectric.buildActivity(DataActivity.class, shadowOf(moments).getNextStartedActivity()).setup().get();
        tap(data.findViewById(R.id.rl_data_complain));
        ComplainActivity complain = Robolectric.buildActivity(ComplainActivity.class, shadowOf(data).getNextStartedActivity()).setup().get();
        GridView types = complain.findViewById(R.id.gv_complain);
        // Two report types come from getJubaoType, so the grid is ready once its adapter holds
        // both.
        Backend.idleUntil(() -> types.getCount() == 2);
        tap(complain.findViewById(R.id.tv_complain));
        assertEquals("请选择投诉类型", toast());
        // Robolectric does not lay out GridView children by itself; without populateItems,
        // getChildAt(0) would have no view to click.
        shadowOf(types).populateItems();
        types.performItemClick(types.getChildAt(0), 0, 0);
        ((TextView) complain.findViewById(R.id.et_complain)).setText("总发广告");
        tap(complain.findViewById(R.id.tv_complain));
        Backend.idleUntil(complain::isFinishing);
        assertEquals("投诉成功", toast());
        String sent = b.request("ChatFeedback/submit");
        // Unlike the other checks, fid appears here with plain quotes, so this body is not wrapped
        // in an escaped string.
        assertTrue(sent, sent.contains("\"fid\":\"7\"") && sent.contains("总发广告"));
    }

    /** New avatar picked in the image picker goes up as multipart; region and signature are saved. */
    @Test
    public void editAvatarRegionAndSignature() throws Exception {
        // A 3000-byte file of zeros stands in as the gallery photo; its size is the lower bound
        // checked on the upload.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rose.jpg");
        Files.write(photo.toPath(), new byte[3000]);
        // Backend.Gallery is registered as the "media" content provider and serves this path, so
        // the picker's query finds the photo.
        Backend.Gallery.path = photo.getPath();
        Robolectric.setupContentProvider(Backend.Gallery.class, "media");
        // Storage permissions are granted up front so the picker lists images instead of asking
        // for access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        b.answer("index.php/V5/PersonalInfo/uploadAvatar", "{\"status\":1,\"msg\":\"头像已更新\"}");
        b.answer("index.php/V5/PersonalInfo/getCity/act=sheng", "[{\"id\":11,\"name\":\"浙江\"}]");
        b.answer("index.php/V5/PersonalInfo/getCity/shengid=11", "[{\"id\":1101,\"name\":\"杭州\"}]");
        b.answer("index.php/V5/PersonalInfo/upDistrict", "{\"status\":1,\"msg\":\"修改成功\"}");
        b.answer("index.php/V5/PersonalInfo/upsightml", "{\"status\":1,\"msg\":\"保存成功\"}");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        assertEquals("女", ((TextView) edit.findViewById(R.id.tv_edit_profile_sex)).getText().toString());

        tap(edit.findViewById(R.id.ll_edit_profile_avatar));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_pop_avatar_album));
        Intent toPicker = shadowOf(edit).getNextStartedActivity();
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, toPicker).setup().get();
        // The picker's grid is reached by position: the second child of the content root's first
        // child.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        shadowOf(grid).populateItems();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The picker's result is delivered by hand to EditProfileActivity, which then uploads the
        // avatar.
        shadowOf(edit).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Backend.idleUntil(() -> "头像已更新".equals(toast()));
        assertTrue(EditProfileActivity.avatarUpdated);
        String upload = b.request("PersonalInfo/uploadAvatar");
        // The recorded description reads like "multipart, N bytes". The regex extracts N, which
        // must exceed 3000 because the body carries the 3000-byte file plus multipart headers; for
        // example, "multipart, 3412 bytes" gives 3412.
        assertTrue(upload, upload.contains("multipart") && Integer.parseInt(upload.replaceAll(".*multipart, (\\d+) bytes.*", "$1")) > 3000);

        tap(edit.findViewById(R.id.ll_edit_profile_city));
        Intent toProvince = shadowOf(edit).getNextStartedActivity();
        ProvinceActivity province = Robolectric.buildActivity(ProvinceActivity.class, toProvince).setup().get();
        Backend.idleUntil(() -> shows(province.findViewById(R.id.rlv_area), "浙江"));
        tap(find(province.findViewById(R.id.rlv_area), "浙江"));
        Intent toCity = shadowOf(province).getNextStartedActivity();
        CityActivity city = Robolectric.buildActivity(CityActivity.class, toCity).setup().get();
        Backend.idleUntil(() -> shows(city.findViewById(R.id.rlv_area), "杭州"));
        tap(find(city.findViewById(R.id.rlv_area), "杭州"));
        // The city result goes to the province screen, which must then finish; its own result is
        // then forwarded to the editor.
        shadowOf(province).receiveResult(toCity, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertTrue(province.isFinishing());
        shadowOf(edit).receiveResult(toProvince, shadowOf(province).getResultCode(), shadowOf(province).getResultIntent());
        TextView region = edit.findViewById(R.id.tv_edit_profile_city);
        Backend.idleUntil(() -> region.getText().toString().startsWith("浙江 杭州"));
        // shiid is the chosen city's id (1101), sent as a number.
        assertTrue(b.request("PersonalInfo/upDistrict").contains("\\\"shiid\\\":1101"));

        tap(edit.findViewById(R.id.ll_edit_profile_des));
        Intent toDes = shadowOf(edit).getNextStartedActivity();
        DesActivity des = Robolectric.buildActivity(DesActivity.class, toDes).setup().get();
        ((TextView) des.findViewById(R.id.et_des)).setText("爱花的人");
        tap(des.findViewById(R.id.tv_ok_include));
        Backend.idleUntil(des::isFinishing);
        // The description screen's result is fed in with RESULT_OK and no data intent, and the
        // editor must still show the new text.
        shadowOf(edit).receiveResult(toDes, Activity.RESULT_OK, null);
        assertEquals("爱花的人", ((TextView) edit.findViewById(R.id.tv_edit_profile_des)).getText().toString());
        assertTrue(b.request("PersonalInfo/upsightml").contains("爱花的人"));
    }

    /** 个人资料 → avatar → 拍照 hands the camera a content Uri to write the shot to. */
    @Test
    public void takeAvatarPhoto() throws Exception {
        // Camera and storage permissions are granted so tapping 拍照 starts the capture intent at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        BianJiZiLiaoActivity profile = Robolectric.buildActivity(BianJiZiLiaoActivity.class).setup().get();
        tap(profile.findViewById(R.id.bianji_zl_touxiang_all));
        // On this older profile screen the avatar choices open in a PopupWindow rather than a
        // dialog.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_touxiang_paizhao));
        Intent camera = shadowOf(profile).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The output target must be a content Uri, not a file path.
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
    }

    /** Mine → 我的花现 shows my moments; Mine → 我的悬赏 shows my questions and, on 回答, my answers. */
    @Test
    public void myFlowersAndRewards() throws Exception {
        // type=1 answers 我的花现, type=2 answers 我的悬赏 questions and type=3 answers its 回答 tab.
        b.answer("index.php/V5/User/newuserArclist/type=1", TIMELINE);
        b.answer("index.php/V5/User/newuserArclist/type=2", TIMELINE.replace("我的兰花开了", "兰花叶子发黄怎么办"));
        b.answer("index.php/V5/User/newuserComment/type=3", "[{\"subject\":\"兰花叶子发黄怎么办\",\"message\":\"少浇水\"}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The mine tab must be selected first so its entry rows exist and can be tapped.
        tap(main.findViewById(R.id.rb_main_mine));
        tap(main.findViewById(R.id.ll_mine_flower));
        MyFlowerActivity flowers = Robolectric.buildActivity(MyFlowerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Backend.idleUntil(() -> shows(flowers.findViewById(R.id.rlv_mycard_send_list), "我的兰花开了"));
        assertTrue(shows(flowers.findViewById(R.id.rlv_mycard_send_list), "我的兰花开了"));
        tap(flowers.findViewById(R.id.right_image_include));
        // The right title-bar icon opens a dialog with a year/month list.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.year_month_lv).isShown());

        tap(main.findViewById(R.id.ll_mine_reward));
        MyRewardActivity rewards = Robolectric.buildActivity(MyRewardActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Backend.idleUntil(() -> shows(rewards.findViewById(R.id.rlv_myreward_send_list), "兰花叶子发黄怎么办"));
        tap(rewards.findViewById(R.id.right_image_include));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.lv_am_month_list).isShown());
        // The dialog is dismissed so the following taps reach the activity underneath.
        ShadowDialog.getLatestDialog().dismiss();
        tap(rewards.findViewById(R.id.ll_myreward_answer));
        Backend.idleUntil(() -> shows(rewards.findViewById(R.id.rlv_myreward_answer_list), "少浇水"));
        assertTrue(shows(rewards.findViewById(R.id.rlv_myreward_answer_list), "少浇水"));
        // The left title-bar icon closes the screen.
        tap(rewards.findViewById(R.id.left_image_include));
        assertTrue(rewards.isFinishing());
    }
}
