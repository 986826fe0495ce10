/*
 * Exercises the flower feed side of the app under Robolectric against a Backend test server: the
 * feed on MainActivity's flower tab, a moment's detail with like, comment and share, topic pages
 * and the topic list, video playback and recording, and publishing through FlowerSendActivity and
 * UpLoadService. Setup gives each test its own Backend, a fixed Android id and a saved user 42, so
 * screens open logged in; publishNeedsLoginTextAndPhoto logs out on purpose to reach the login
 * gate. Stubs use full index.php/V5 paths, each screen is built from the intent its caller
 * started, and activity results are fed back by hand with receiveResult. tearDown drains the main
 * looper before stopping the Backend.
 */
package com.ixnemex.yanghuadaquan.flower;

import static com.ixnemex.yanghuadaquan.Backend.toast;
import static com.ixnemex.yanghuadaquan.Backend.androidId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.widget.VideoView;
import java.io.File;
import com.ixnemex.yanghuadaquan.flower.flowersend.RecordVideoActivity;
import com.ixnemex.yanghuadaquan.flower.flowersend.VideoDemoActivity;
import com.ixnemex.yanghuadaquan.flower.topic.FlowerTopicListActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import java.io.IOException;
import com.ixnemex.yanghuadaquan.flower.flowersend.UpLoadService;
import com.ixnemex.yanghuadaquan.flower.topic.TopicSearchActivity;
import java.util.Collections;
import java.io.UncheckedIOException;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixnemex.yanghuadaquan.Backend;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.flower.topic.TopicActivity;
import com.ixnemex.yanghuadaquan.flower.flowersend.FlowerSendActivity;
import com.ixnemex.yanghuadaquan.login.LoginActivity;
import com.ixnemex.yanghuadaquan.utils.DialogShare;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.wedgit.JCVideoPlayerStandard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FlowerJobsTest {
    /**
     * A single text-only moment, tid 7, with attachment "0", an empty img list, 2 likes and 0
     * comments. browseMoments serves it both as the feed row and as the detail answer.
     */
    private static final String MOMENT = "{\"tid\":\"7\",\"type\":0,\"authorid\":\"9\",\"author\":\"lily\",\"message\":\"月季开了\","
            + "\"attachment\":\"0\",\"img\":[],\"like_count\":\"2\",\"comment_count\":\"0\",\"dateline\":\"1700000000\"}";
    private Backend b;

    @Before
    public void setUp() throws Exception {
        b = new Backend();
        androidId("a1");
        // Both MainActivity statics are cleared, since static state carries from one test to the
        // next.
        MainActivity.speaking = MainActivity.isSpeaking = false;
        // The user is saved straight into UserSessionManager, so no test here has to pass through
        // LoginActivity to be logged in.
        UserSessionManager.saveUserInfo(new Gson().fromJson("{\"uid\":\"42\",\"username\":\"rose\"}", UserInfo2.class));
    }

    @After
    public void tearDown() {
        // ButterKnife 的防连点在主线程上复位
        shadowOf(Looper.getMainLooper()).idle();
        b.stop();
    }

    /**
     * Returns true once any request to path has been recorded. The IOException from b.request is
     * wrapped as UncheckedIOException, so the check can be called from lambdas without a checked
     * exception.
     */
    private boolean sent(String path) {
        try {
            return b.request(path) != null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Clicking the flower radio button switches MainActivity to the feed. The feed loads
     * asynchronously, so callers poll for its adapter themselves.
     */
    private MainActivity openFlowerTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_flower).performClick();
        return main;
    }

    @Test
    public void browseMoments() throws Exception {
        // The feed answers with MOMENT alone.
        b.answer("index.php/V5/FlowerFriendsGroups/groupsls", "[" + MOMENT + "]");
        MainActivity main = openFlowerTab();
        RecyclerView list = main.findViewById(R.id.rlv_flower);
        // Two items for one moment: position 0 is the list header and position 1 is the moment,
        // which is why the row is read at position 1.
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        Backend.laidOut(list);
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("月季开了", ((TextView) row.findViewById(R.id.text_content)).getText().toString());
        // 最新：列表头没有话题、未读条，第一条花现排在最上面
        assertEquals(0, row.getTop());
        // The feed request carries type 2 inside an escaped JSON string, hence the backslashes in
        // the literal.
        assertTrue(b.request("FlowerFriendsGroups/groupsls").contains("\\\"type\\\":2"));

        // 点开一条：详情、评论，点赞、评论、分享
        row.performClick();
        // Clicking the row starts FlowerDetailActivity, and its intent is then used to build the
        // detail screen.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(FlowerDetailActivity.class.getName(), open.getComponent().getClassName());
        // All detail answers are registered before the detail screen is built, because it requests
        // the detail and the comment list during setup.
        b.answer("index.php/V5/FlowerFriendsGroups/detail", MOMENT)
                .answer("index.php/V5/FlowerFriendsGroups/commentlist", "[{\"rid\":\"3\",\"authorid\":\"8\",\"author\":\"tom\",\"repauthor\":\"\",\"message\":\"真好看\"}]")
                .answer("index.php/V5/FlowerFriendsGroups/like", "{\"status\":1,\"msg\":\"ok\"}")
                .answer("index.php/V5/FlowerFriendsGroups/addcomment", "{\"status\":1,\"msg\":\"评论成功\"}")
                .answer("index.php/V5/flowerFriendsGroups/newshare", "{\"subject\":\"月季\",\"url_path\":\"u\"}");
        FlowerDetailActivity detail = Robolectric.buildActivity(FlowerDetailActivity.class, open).setup().get();
        RecyclerView comments = detail.findViewById(R.id.rlv_flower_detail);
        // The test waits until the comment list holds two items and the detail request has gone
        // out; the comment answer above has one comment.
        Backend.idleUntil(() -> comments.getAdapter().getItemCount() == 2 && sent("FlowerFriendsGroups/detail"));
        detail.findViewById(R.id.iv_flower_detail_praise).performClick();
        Backend.idleUntil(() -> sent("FlowerFriendsGroups/like"));
        detail.findViewById(R.id.iv_flower_detail_comment).performClick();
        // The comment button opens an input dialog rather than a new screen.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment)).setText("我也种了");
        input.findViewById(R.id.send_reply).performClick();
        Backend.idleUntil(() -> "评论成功".equals(toast()));
        assertEquals("评论成功", toast());
        assertTrue(b.request("FlowerFriendsGroups/addcomment").contains("我也种了"));
        detail.findViewById(R.id.iv_flower_detail_share).performClick();
        // Sharing first asks newshare for a subject and url, so DialogShare only appears after
        // that answer arrives.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogShare);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        detail.findViewById(R.id.right_image_include).performClick();
        // The title bar's right icon opens FlowerOptionsDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof FlowerOptionsDialog && ShadowDialog.getLatestDialog().isShowing());

        // 在列表里直接评论
        b.answer("index.php/V5/FlowerFriendsGroups/addcomment", "{\"status\":1,\"msg\":\"已评论\"}");
        // The feed row from the first part is still attached to MainActivity, so a comment can be
        // sent straight from the list without reopening it.
        row.findViewById(R.id.animation_line).performClick();
        Dialog quick = ShadowDialog.getLatestDialog();
        ((EditText) quick.findViewById(R.id.edit)).setText("花开得好");
        quick.findViewById(R.id.submit).performClick();
        Backend.idleUntil(() -> "已评论".equals(toast()));
        // addcomment is sent twice in this test, so all recorded requests are searched for the one
        // holding the list comment.
        assertTrue(b.requests().stream().anyMatch(l -> l.contains("addcomment") && l.contains("花开得好")));
    }

    @Test
    public void topicPageAndVideo() throws Exception {
        // The feed is empty, Topic/search returns four topics, and the topic=5 feed returns one
        // video moment with a video url and a thumbnail.
        b.answer("index.php/V5/FlowerFriendsGroups/groupsls", "[]")
                .answer("index.php/V5/Topic/search", "[{\"id\":\"5\",\"name\":\"多肉\"},{\"id\":\"6\",\"name\":\"月季\"},{\"id\":\"7\",\"name\":\"兰花\"},{\"id\":\"8\",\"name\":\"绿萝\"}]")
                .answer("index.php/V5/FlowerFriendsGroups/groupsls/topic=5", "[{\"tid\":\"9\",\"type\":0,\"authorid\":\"9\",\"message\":\"视频\","
                        + "\"attachment\":\"1\",\"videourl\":\"http://v/1.mp4\",\"imgthumb\":[\"http://v/1.jpg\"],\"img\":[\"http://v/1.jpg\"],\"like_count\":\"0\",\"comment_count\":\"0\"}]");
        MainActivity main = openFlowerTab();
        RecyclerView list = main.findViewById(R.id.rlv_flower);
        // With an empty feed, the one item is the header.
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        main.findViewById(R.id.ll_flower_topic).performClick();
        // The test waits until the header's first topic tile has a click listener, which shows
        // that topic 5 has been bound to it.
        Backend.idleUntil(() -> {
            Backend.laidOut(list);
            View header = list.getLayoutManager().findViewByPosition(0);
            return header != null && header.findViewById(R.id.item_topic_1).hasOnClickListeners();
        });
        View first = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_topic_1);
        // Tapping the first tile opens the page for topic 5, the first entry of the search answer.
        first.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("5", open.getStringExtra("data"));

        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, open).setup().get();
        RecyclerView moments = topic.findViewById(R.id.rlv_topic);
        Backend.idleUntil(() -> moments.getAdapter().getItemCount() == 1);
        // the topic's header leaves its moments room on the screen
        assertTrue(topic.findViewById(R.id.srl_topic).getHeight() > 0);
        Backend.laidOut(moments);
        JCVideoPlayerStandard player = moments.getLayoutManager().findViewByPosition(0).findViewById(R.id.video_play);
        // Tapping the video thumbnail starts VideoPlayActivity with the video url as the data
        // extra, instead of playing the video inline.
        player.thumbImageView.performClick();
        Intent play = shadowOf(topic).getNextStartedActivity();
        assertEquals("http://v/1.mp4", play.getStringExtra("data"));
        VideoPlayActivity video = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        // storage was refused once before: 下载 asks for it again
        shadowOf(video.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE", true);
        // With the rationale flag set for storage, 下载 must request WRITE_EXTERNAL_STORAGE, and the
        // last recorded request checks exactly that.
        video.findViewById(R.id.tv_load).performClick();
        assertNotNull(shadowOf(video).getLastRequestedPermission());
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", shadowOf(video).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void publishNeedsLoginTextAndPhoto() throws Exception {
        // The STS answer fills Global.BucketName and Endpoint; the test waits until the bucket
        // name is no longer empty before going on.
        b.answer("oss_v2/sts-server/sts.php", "{\"BucketName\":\"b\",\"Endpoint\":\"http://127.0.0.1\"}");
        Global.getOSSInfo();
        Backend.idleUntil(() -> !Global.BucketName.isEmpty());
        // Logged out, the send button opens a dialog, and its right button leads to LoginActivity.
        UserSessionManager.logout();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_main_send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.condition_right).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Once logged in again, the same button opens the send menu, and its flower entry starts
        // FlowerSendActivity.
        UserSessionManager.saveUserInfo(new Gson().fromJson("{\"uid\":\"42\",\"username\":\"rose\"}", UserInfo2.class));
        main.findViewById(R.id.iv_main_send).performClick();
        main.findViewById(R.id.tv_main_send_flower).performClick();
        Intent send = shadowOf(main).getNextStartedActivity();
        FlowerSendActivity screen = Robolectric.buildActivity(FlowerSendActivity.class, send).setup().get();
        // The looper is drained before each send tap, as in tearDown, so the click guard has reset
        // and each tap counts.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_flower_send).performClick();
        // With empty text, the first check fails on the text: 说点什么吧.
        assertEquals("说点什么吧", toast());
        ((EditText) screen.findViewById(R.id.tet_flower_send_con)).setText("新芽");
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_flower_send).performClick();
        // With text but no photo, the next check fails: 请至少选择一张图片.
        assertEquals("请至少选择一张图片", toast());
    }

    /** A moment with a topic picked in TopicSearchActivity and a photo goes up through the OSS SDK, then to newmsg. */
    @Test
    public void publishMomentWithTopicAndPhoto() throws Exception {
        // objectStore() is chained first, as the photo upload is later read from b.uploads().
        b.objectStore()
                .answer("index.php/V5/FlowerFriendsGroups/groupsls", "[]")
                .answer("index.php/V5/Topic/search", "[{\"id\":\"6\",\"name\":\"月季\"}]")
                .answer("index.php/V5/FlowerFriendsGroups/newmsg", "{\"status\":1,\"msg\":\"发布成功\"}");
        MainActivity main = openFlowerTab();
        main.findViewById(R.id.iv_main_send).performClick();
        main.findViewById(R.id.tv_main_send_flower).performClick();
        FlowerSendActivity screen = Robolectric.buildActivity(FlowerSendActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.tet_flower_send_con)).setText("新芽");

        // The topic button starts TopicSearchActivity, which returns the pick as an activity
        // result.
        screen.findViewById(R.id.iv_flower_send_topic).performClick();
        Intent toTopics = shadowOf(screen).getNextStartedActivity();
        TopicSearchActivity topics = Robolectric.buildActivity(TopicSearchActivity.class, toTopics).setup().get();
        RecyclerView found = topics.findViewById(R.id.rlv_topic_search);
        Backend.idleUntil(() -> {
            Backend.laidOut(found);
            return Backend.shows(found, "#月季#");
        });
        Backend.tap(Backend.find(found, "#月季#"));
        shadowOf(screen).receiveResult(toTopics, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        // Once the result is fed back, the send screen holds topic id 6 (#月季#).
        assertEquals(Collections.singletonList("6"), screen.getTopicIds());

        screen.findViewById(R.id.iv_flower_send_imgs).performClick();
        Backend.galleryPhoto();
        Backend.pickPhoto(screen);
        RecyclerView photos = screen.findViewById(R.id.rlv_flower_send);
        // The photo list already has an item before the pick, so more than one item means the
        // photo has been added.
        Backend.idleUntil(() -> photos.getAdapter().getItemCount() > 1);

        screen.findViewById(R.id.tv_flower_send).performClick();
        Intent upload = shadowOf(screen).getNextStartedService();
        // The screen finishes as soon as it hands its work to UpLoadService, which the test then
        // runs itself.
        assertTrue(screen.isFinishing());
        Robolectric.buildService(UpLoadService.class, upload).create().startCommand(0, 1);
        Backend.idleUntil(() -> "发布成功".equals(toast()));
        String put = b.uploads().get(0);
        String sent = b.request("FlowerFriendsGroups/newmsg");
        String key = Backend.key(put);
        // The upload key must not be empty and must appear in newmsg, together with the text and
        // the quoted topic id 6 in escaped form.
        assertTrue(put + "\n" + sent, !key.isEmpty() && sent.contains(key) && sent.contains("新芽") && sent.contains("\\\"6\\\""));
    }

    /** 话题 tab → 更多: the topic list (Topic/search) opens a topic's page; its + button opens the publish page. */
    @Test
    public void topicListOpensTopicAndPublish() throws Exception {
        // Topic 5 carries count 3 and views 40; the other three topics have names only.
        b.answer("index.php/V5/FlowerFriendsGroups/groupsls", "[]")
                .answer("index.php/V5/Topic/search", "[{\"id\":\"5\",\"name\":\"多肉\",\"count\":\"3\",\"views\":\"40\"},"
                        + "{\"id\":\"6\",\"name\":\"月季\"},{\"id\":\"7\",\"name\":\"兰花\"},{\"id\":\"8\",\"name\":\"绿萝\"}]");
        MainActivity main = openFlowerTab();
        RecyclerView feed = main.findViewById(R.id.rlv_flower);
        Backend.idleUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 1);
        // The topic tab fills the header; the test waits until its 更多 link is visible before
        // clicking it.
        main.findViewById(R.id.ll_flower_topic).performClick();
        Backend.idleUntil(() -> {
            Backend.laidOut(feed);
            View header = feed.getLayoutManager().findViewByPosition(0);
            return header != null && header.findViewById(R.id.text_more_topics).getVisibility() == View.VISIBLE;
        });
        feed.getLayoutManager().findViewByPosition(0).findViewById(R.id.text_more_topics).performClick();
        Intent toList = shadowOf(main).getNextStartedActivity();
        FlowerTopicListActivity topics = Robolectric.buildActivity(FlowerTopicListActivity.class, toList).setup().get();
        RecyclerView list = topics.findViewById(R.id.rlv_topic_list);
        Backend.idleUntil(() -> {
            Backend.laidOut(list);
            return Backend.shows(list, "#绿萝#");
        });
        // Topic 5's count "3" and views "40" are shown together as "3参与  40阅读".
        assertTrue(Backend.shows(list, "3参与  40阅读"));
        Backend.tap(Backend.find(list, "#多肉#"));
        Intent open = shadowOf(topics).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("5", open.getStringExtra("data"));
        // The list's + button starts FlowerSendActivity with data3 set to 3. getIntExtra defaults
        // to 0 here, so 3 can only come from the extra.
        topics.findViewById(R.id.right_image_include).performClick();
        Intent send = shadowOf(topics).getNextStartedActivity();
        assertEquals(FlowerSendActivity.class.getName(), send.getComponent().getClassName());
        assertEquals(3, send.getIntExtra("data3", 0));
    }

    /** 发布花现 → 小视频: record, preview in VideoDemoActivity (901), 重拍 stays, 使用 hands the video to the send page. */
    @Test
    public void recordedVideoPreviewedAndUsed() throws Exception {
        Backend.galleryPhoto();
        File video = File.createTempFile("take", ".mp4");
        // The temp file's path is set as Backend.Gallery.path; the preview below must show this
        // same path.
        Backend.Gallery.path = video.getPath();
        // Camera and microphone are granted up front, so recording starts without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        // One 8×8 frame at time 1 is registered for the video content uri, so frame reads for it
        // return a bitmap.
        ShadowMediaMetadataRetriever.addFrame(RuntimeEnvironment.getApplication(), Uri.parse("content://media/external/video/media/1"),
                1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        FlowerSendActivity send = Robolectric.buildActivity(FlowerSendActivity.class).setup().get();
        RecyclerView photos = send.findViewById(R.id.rlv_flower_send);
        Backend.laidOut(photos);
        // The first tile opens a list dialog, and its first item starts RecordVideoActivity.
        photos.getChildAt(0).findViewById(R.id.relativeLayout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Intent toRecord = shadowOf(send).getNextStartedActivity();
        RecordVideoActivity record = Robolectric.buildActivity(RecordVideoActivity.class, toRecord).setup().get();
        // The surface change is sent by hand at 480×800, since Robolectric never creates the
        // surface itself.
        shadowOf((SurfaceView) record.findViewById(R.id.sfv_record_video)).getFakeSurfaceHolder().emitSurfaceChanged(0, 480, 800);
        View button = record.findViewById(R.id.cbv_record_video);
        // Recording starts on finger down and stops on finger up. In between, the test waits until
        // the timer reads 2″.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        TextView time = record.findViewById(R.id.tv_record_video_time);
        Backend.idleUntil(() -> "2″".equals(time.getText().toString()));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Stopping the recording starts VideoDemoActivity, the preview.
        Intent toDemo = shadowOf(record).getNextStartedActivity();
        VideoDemoActivity demo = Robolectric.buildActivity(VideoDemoActivity.class, toDemo).setup().get();
        assertEquals(video.getPath(), shadowOf((VideoView) demo.findViewById(R.id.vv_video_demo)).getVideoPath());
        demo.findViewById(R.id.tv_video_demo_again).performClick();
        // 重拍 finishes the preview with RESULT_CANCELED, which leaves the recording screen open.
        assertTrue(demo.isFinishing() && shadowOf(demo).getResultCode() == Activity.RESULT_CANCELED);
        // A fresh preview is built from the same intent, and 使用 then sets a result that is fed
        // back to the recording screen.
        demo = Robolectric.buildActivity(VideoDemoActivity.class, toDemo).setup().get();
        demo.findViewById(R.id.tv_video_demo_use).performClick();
        shadowOf(record).receiveResult(toDemo, shadowOf(demo).getResultCode(), shadowOf(demo).getResultIntent());
        assertTrue(record.isFinishing());
        // The recording screen's result is passed on to the send page, which then shows
        // rl_flower_send_video.
        shadowOf(send).receiveResult(toRecord, shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());
        assertEquals(View.VISIBLE, send.findViewById(R.id.rl_flower_send_video).getVisibility());
    }
}
