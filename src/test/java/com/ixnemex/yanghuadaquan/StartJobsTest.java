/*
 * Robolectric tests of app start-up and the home feed. Each test gets a fresh Backend and writes
 * its answer files before building WelcomeActivity or MainActivity. The tests then run the looper
 * with idleUntil until a started activity, a toast or a text appears. They check the started
 * activities in turn and the request lines the backend logged.
 */
package com.ixnemex.yanghuadaquan;

import static com.ixnemex.yanghuadaquan.Backend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.util.PreferenceUtil;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;
import com.ixnemex.yanghuadaquan.knowledge.knowledgedetail.KnowledgeDetailActivity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.GuideTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Opening the app (guide, splash answer, deep link) and the home recommend feed. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // A new Backend gives each test an empty answer folder and a fresh request log, and points
        // api.host at it.
        backend = new Backend();
        // Logging out keeps a user saved by another test out of this one.
        UserSessionManager.logout();
        // PreferenceUtil keeps its preferences in a static: an earlier test's version flag would outlive it
        PreferenceUtil.remove(RuntimeEnvironment.getApplication(), Global.KEY_PREFERENCE.VERSION_CONFIG_NAME);
    }

    @After
    public void tearDown() {
        // Stopping the backend also clears api.host.
        backend.stop();
    }

    @Test
    public void firstStartShowsTheGuideThenLaterStartsAskForTheSplash() throws Exception {
        // On the very first start WelcomeActivity opens the guide, and the assertNull confirms it
        // never asked for the splash.
        ShadowActivity first = shadowOf(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        Backend.idleUntil(() -> first.peekNextStartedActivity() != null);
        assertEquals(GuideActivity.class.getName(), first.getNextStartedActivity().getComponent().getClassName());
        assertNull(backend.request("Load/initPage"));

        // The second build is no longer a first start; a splash answered with cont_type 7 leads it
        // to MainActivity.
        backend.answer("index.php/V5/Load/initPage", "{\"attachment\":\"\",\"cont_type\":\"7\"}");
        ShadowActivity second = shadowOf(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        Backend.idleUntil(() -> second.peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), second.getNextStartedActivity().getComponent().getClassName());
        // Each log line stores the params as an escaped JSON string, which is why the quotes
        // around appid are escaped; the expected value is 1.
        assertTrue(backend.request("Load/initPage").contains("\\\"appid\\\":1"));
    }

    @Test
    public void tappedSplashOpensItsArticle() throws Exception {
        // isFirstRun is called once beforehand so that this start is not the first one and asks
        // for the splash.
        GuideTools.isFirstRun(RuntimeEnvironment.getApplication());
        // An ANDROID_ID is set for the article screen's read record.
        Backend.androidId("a1");
        // cont_type 0 with cont 100 makes the splash open article 100, and the addjifen answer
        // grants 2 points.
        backend.answer("index.php/V5/Load/initPage", "{\"attachment\":\"\",\"cont_type\":\"0\",\"cont\":\"100\"}")
                .answer("index.php/V5/Content/addjifen", "{\"name\":\"阅读文章\",\"jifen\":\"2\",\"message\":\"ok\"}");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The image is clicked on every round, because a click starts the article only after the
        // splash answer has arrived.
        Backend.idleUntil(() -> {
            welcome.findViewById(R.id.ivWelcome).performClick();
            return shadowOf(welcome).peekNextStartedActivity() != null;
        });
        // Building the article from the started intent makes it send addjifen; MainActivity is the
        // other activity the splash started.
        Robolectric.buildActivity(KnowledgeDetailActivity.class, shadowOf(welcome).getNextStartedActivity()).setup();
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // The toast shows the answered jifen, 2, as 积分+2.
        Backend.idleUntil(() -> "积分+2".equals(Backend.toast()));
        String read = backend.request("Content/addjifen");
        // The request must send cont_type as the number 0 while the id stays the string "100".
        assertTrue(read, read.contains("\\\"cont_type\\\":0") && read.contains("\\\"id\\\":\\\"100\\\""));
    }

    @Test
    public void deepLinkRoutesToItsDetailScreenOverMain() throws Exception {
        // The link's type 2 with data 77 is expected to route to the community detail screen for
        // id 77.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yhdq://huabaike?type=2&data=77"));
        ShadowActivity welcome = shadowOf(Robolectric.buildActivity(WelcomeActivity.class, link).setup().get());
        // Both started intents are read without idling, so the link is handled entirely during
        // setup.
        Intent detail = welcome.getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("77", detail.getStringExtra("data"));
        assertEquals(MainActivity.class.getName(), welcome.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeFeedShowsTheAnswers() throws Exception {
        // Answers for the tag lists, scroll list, recommend menu and feed; the feed holds one post
        // with no images.
        backend.answer("index.php/V5/Enclable/show", "{\"mineEnclable\":[{\"cat_id\":12,\"cat_name\":\"多肉\"}],\"recEnclable\":[]}")
                .answer("index.php/V5/HomePage/newscrollList", "[{\"type\":\"0\",\"tid\":\"1\",\"title\":\"春季浇水\",\"img\":\"\"}]")
                .answer("index.php/V5/HomePage/recommendMenuList", "[{\"name\":\"养花知识\"},{\"name\":\"多肉\"}]")
                .answer("index.php/V5/HomePage/newindex", "[{\"type\":1,\"tid\":\"201\",\"uid\":\"7\",\"authorid\":\"7\",\"username\":\"玫瑰园丁\","
                        + "\"title\":\"今天的月季开花了\",\"like_count\":\"12\",\"replies\":3,\"likestatus\":2,\"imgcount\":0,\"attachment\":\"0\"}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.rv_first_page);
        // More than one item means the feed post has been added after whatever sits at position 0,
        // so the list is scrolled to 1 to bind it.
        Backend.idleUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1);
        feed.scrollToPosition(1);
        Backend.idleUntil(() -> texts(feed).contains("今天的月季开花了"));
        assertTrue(texts(feed), texts(feed).contains("今天的月季开花了"));
        assertTrue(texts(feed).contains("玫瑰园丁"));
        // The first feed page is requested with page 0.
        assertTrue(backend.request("HomePage/newindex").contains("\\\"page\\\":0"));
        // 横排的标签一行放得下不止一个
        Backend.laidOut(feed);
        assertEquals("养花知识|多肉|", texts(main.findViewById(R.id.rv_category)));
    }
}
