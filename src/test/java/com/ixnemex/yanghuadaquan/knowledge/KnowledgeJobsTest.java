/*
 * Drives the knowledge screens end to end under Robolectric: category tabs, an article and its
 * comments, subscriptions and the follow feed. The Backend replays a canned answer for each
 * request path and records what the app sends. Each test registers answers with answer() before
 * building the screen that fetches them. It then waits with idleUntil for the expected text, and
 * checks both the views and the recorded requests. openTab builds MainActivity and turns its
 * ViewPager, and show lays a RecyclerView out so its rows exist. The session lives in
 * UserSessionManager, so setUp logs out and tests call login only when they need a user.
 */
package com.ixnemex.yanghuadaquan.knowledge;

import static com.ixnemex.yanghuadaquan.Backend.toast;
import static com.ixnemex.yanghuadaquan.Backend.texts;
import static com.ixnemex.yanghuadaquan.Backend.androidId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ixnemex.yanghuadaquan.Backend;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.knowledge.knowledgedetail.KnowledgeDetailActivity;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeJobsTest {
    /**
     * Prefix every answer key is built from; PlantJobsTest imports it, so an answer reads as V5
     * plus the endpoint.
     */
    static final String V5 = "index.php/V5/";
    private Backend b;

    @Before
    public void setUp() throws Exception {
        // A new Backend for each test, stopped in tearDown, so answers and recorded requests never
        // carry over from one test to the next.
        b = new Backend();
        // Logging out here makes each test start as a guest, which the login prompts in
        // commentRules and subscribeCategories depend on.
        UserSessionManager.logout();
        androidId("a1b2c3");
    }

    @After
    public void tearDown() {
        b.stop();
    }

    static void login() {
        // Puts a user with uid 42 straight into the session without the login screen; commentRules
        // calls it after its page is already open, and the next tap sees the user.
        UserSessionManager.saveUserInfo(new Gson().fromJson("{\"uid\":\"42\",\"username\":\"rose\"}", UserInfo2.class));
    }

    /** 首页 → 养护 tab → 浇水 → article list → tap → detail page with related, comments, points. */
    @Test
    public void readArticleFromCategoryTab() throws Exception {
        login();
        // Tabs are built from Enclable/show when MainActivity starts, so this answer must exist
        // before openTab; one label puts its tab at index 3, after the three fixed tabs.
        b.answer(V5 + "Enclable/show", "{\"mineEnclable\":[{\"cat_id\":5,\"cat_name\":\"养护\"}]}");
        b.answer(V5 + "Category/ptcate", "[{\"cat_id\":\"51\",\"cat_name\":\"浇水\"}]");
        b.answer(V5 + "Cate/nextPage", "[{\"id\":\"100\",\"title\":\"月季怎么浇水\",\"cat_name\":\"浇水\",\"clicksum\":\"8\",\"domain\":\"0\",\"htmlurl\":\"\"}]");
        MainActivity main = openTab(3);
        // Waits for the article title, the last of the three answers to show, before the
        // sub-category header is checked.
        Backend.idleUntil(() -> texts(main.getWindow().getDecorView()).contains("月季怎么浇水"));
        // texts ends each text with "|", so "浇水|" matches the sub-category label exactly, not the
        // article title that merely contains 浇水.
        assertTrue(texts(main.getWindow().getDecorView()).contains("浇水|"));
        RecyclerView list = main.findViewById(R.id.rv_other_page);
        // Without a measure and layout pass the list has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The answer's only article lands at adapter position 1 of this list.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(KnowledgeDetailActivity.class.getName(), detail.getComponent().getClassName());

        // Detail answers are registered before the detail activity is built from the captured
        // intent, so its first requests find them.
        b.answer(V5 + "Content/artirel", "[{\"id\":\"101\",\"title\":\"月季怎么施肥\",\"cat_name\":\"养护\",\"clicksum\":3}]");
        b.answer(V5 + "Comments/newcommentlist", "[{\"pid\":\"7\",\"username\":\"lily\",\"message\":\"写得好\",\"replycount\":\"2\",\"like_count\":1,\"dateline\":\"今天\"}]");
        b.answer(V5 + "Comments/CommQuantity", "{\"status\":1,\"quantity\":1}");
        b.answer(V5 + "Content/addjifen", "{\"name\":\"阅读文章\",\"jifen\":\"2\",\"message\":\"ok\"}");
        b.answer(V5 + "Collect/check", "{\"status\":0}");
        KnowledgeDetailActivity page = Robolectric.buildActivity(KnowledgeDetailActivity.class, detail).setup().get();
        RecyclerView rows = page.findViewById(R.id.rlv_knowledge_detail);
        Backend.idleUntil(() -> show(rows).contains("写得好"));
        assertTrue(show(rows).contains("月季怎么施肥|"));
        assertTrue(show(rows).contains("查看2条回复"));
        // The count comes from CommQuantity's quantity of 1.
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_knowledge_detail_comment_num)).getText().toString());
        // addjifen's jifen "2" becomes the toast 积分+2.
        assertEquals("积分+2", toast());
        // 穿山甲广告位：替身从不填充，广告行收起
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_knowledge_ad_container).getVisibility());
        // Recorded requests hold the body with its quotes escaped, so each quote in the match is
        // spelled \\\"; aid 100 is the id of the article opened from the list.
        assertTrue(b.request("User/addhistory").contains("\\\"aid\\\":\\\"100\\\""));

        // 查看回复
        b.answer(V5 + "Comments/newcommentreplylist", "[{\"pid\":\"70\",\"isreply\":\"0\",\"username\":\"rose\",\"message\":\"同意\",\"dateline\":\"刚刚\"}]");
        // The last adapter position holds the comment; its reply-count link opens the replies in a
        // popup, which is read from the application's shadow.
        rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.knowledge_reply_count).performClick();
        View popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Replies arrive after the popup opens, so the wait polls the popup's own list.
        Backend.idleUntil(() -> show(popup.findViewById(R.id.list_recyclerview)).contains("同意"));
        // 头部的评论占满列表宽
        RecyclerView replies = popup.findViewById(R.id.list_recyclerview);
        assertEquals(replies.getWidth(), replies.findViewHolderForAdapterPosition(0).itemView.getWidth());
        page.onBackPressed();
        // 评论
        b.answer(V5 + "Comments/send", "{\"status\":1,\"msg\":\"评论成功\",\"quantity\":2}");
        // The comment bar opens a dialog; the text goes into its field and is sent with its send
        // button.
        page.findViewById(R.id.ll_knowledge_detail).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_comment)).setText("学到了");
        dialog.findViewById(R.id.send_reply).performClick();
        Backend.idleUntil(() -> "评论成功".equals(toast()));
        assertTrue(b.request("Comments/send").contains("学到了"));
        // The count follows the send answer's quantity of 2, replacing the earlier 1.
        assertEquals("2", ((TextView) page.findViewById(R.id.tv_knowledge_detail_comment_num)).getText().toString());
        // 收藏
        b.answer(V5 + "Collect/append", "{\"status\":1,\"msg\":\"收藏成功\",\"cid\":\"9\"}");
        page.findViewById(R.id.iv_knowledge_detail_collection).performClick();
        Backend.idleUntil(() -> "收藏成功".equals(toast()));
        // 点赞评论
        b.answer(V5 + "Comments/like", "{\"status\":1,\"recommend_add\":2}");
        // Lays the rows out again so the comment's view holder is current before its like button
        // is tapped.
        show(rows);
        rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.knowledge_reply_praise).performClick();
        // The comment row shows its dateline followed by its like count. The like answer's
        // recommend_add of 2 replaces like_count 1, so "今天|2|" shows that the row was rebound. The
        // wait also requires the request to have been recorded.
        Backend.idleUntil(() -> sent("Comments/like") && show(rows).contains("今天|2|"));
        assertTrue(show(rows).contains("今天|2|"));
    }

    /** Comment rules: a guest is asked to log in; a muted user is refused; a refused comment shows its msg. */
    @Test
    public void commentRules() throws Exception {
        // No login yet, so the first tap on the comment bar must bring up the login prompt; the
        // intent carries only the type and the article id.
        KnowledgeDetailActivity page = Robolectric.buildActivity(KnowledgeDetailActivity.class,
                new Intent().putExtra("type", "0").putExtra("id", "100")).setup().get();
        page.findViewById(R.id.ll_knowledge_detail).performClick();
        assertEquals("登录后执行相关操作", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.condition_content)).getText().toString());
        login();
        // isSpeaking is a static flag on MainActivity; it is on only for this one tap and is
        // cleared before the assertion, so later steps and tests see it off.
        MainActivity.isSpeaking = true;
        page.findViewById(R.id.ll_knowledge_detail).performClick();
        MainActivity.isSpeaking = false;
        assertEquals("您已被禁言，无法执行该操作", toast());
        // status 0 marks a refused comment, and its msg is what the toast must show.
        b.answer(V5 + "Comments/send", "{\"status\":0,\"msg\":\"包含敏感词\"}");
        page.findViewById(R.id.ll_knowledge_detail).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_comment)).setText("坏话");
        dialog.findViewById(R.id.send_reply).performClick();
        Backend.idleUntil(() -> "包含敏感词".equals(toast()));
        assertTrue(sent("Comments/send"));
    }

    /** 精选 tab's 添加 → SubscribeActivity (login first) → pick a label → 保存 → the tab reloads its labels. */
    @Test
    public void subscribeCategories() throws Exception {
        // cat_id -1 named 精选 is the only user tab; its label grid shows 添加 alongside the ptcate
        // labels.
        b.answer(V5 + "Enclable/show", "{\"mineEnclable\":[{\"cat_id\":-1,\"cat_name\":\"精选\"}]}");
        b.answer(V5 + "Category/ptcate", "[{\"cat_id\":\"51\",\"cat_name\":\"浇水\"}]");
        MainActivity main = openTab(3);
        Backend.idleUntil(() -> texts(main.getWindow().getDecorView()).contains("添加|"));
        android.widget.GridView tabs = main.findViewById(R.id.gv_category_head);
        // With one label from ptcate, position 1 is the 添加 cell this test aims at.
        tabs.performItemClick(null, 1, 1);
        assertEquals("登录后执行相关操作", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.condition_content)).getText().toString());
        login();
        // The same tap, now logged in, starts SubscribeActivity instead of showing the prompt.
        tabs.performItemClick(null, 1, 1);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SubscribeActivity.class.getName(), open.getComponent().getClassName());

        b.answer(V5 + "Subscibe/show", "{\"mineSubscibe\":[{\"sid\":\"1\",\"cont\":\"多肉\"}],\"recSubscibe\":[{\"sid\":\"2\",\"cont\":\"兰花\"}]}");
        b.answer(V5 + "Subscibe/edit", "{\"status\":1,\"msg\":\"保存成功\"}");
        SubscribeActivity page = Robolectric.buildActivity(SubscribeActivity.class, open).setup().get();
        RecyclerView mine = page.findViewById(R.id.rlv_subscribe_my);
        RecyclerView rec = page.findViewById(R.id.rlv_subscribe_add);
        Backend.idleUntil(() -> show(rec).contains("兰花"));
        // Subscribing the recommended label 兰花 appends it to the mine list after 多肉.
        rec.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.subscribe_subscribe).performClick();
        assertEquals("多肉|兰花|", show(mine));
        page.gettvOkInclude().performClick();
        Backend.idleUntil(page::isFinishing);
        assertEquals("保存成功", toast());
        // Saved sids follow the mine list in order: 1 from the answer, then 2 just added.
        assertTrue(b.request("Subscibe/edit").contains("[\\\"1\\\",\\\"2\\\"]"));
        // The ptcate answer is swapped before the result is delivered, so the reload the tab does
        // on RESULT_OK shows 兰花.
        b.answer(V5 + "Category/ptcate", "[{\"cat_id\":\"52\",\"cat_name\":\"兰花\"}]");
        shadowOf(main).receiveResult(open, android.app.Activity.RESULT_OK, null);
        Backend.idleUntil(() -> texts(tabs).contains("兰花|"));
    }

    /** 关注 tab: people to follow and the followed moments; follow, like, open a moment. */
    @Test
    public void followFeed() throws Exception {
        login();
        b.answer(V5 + "Enclable/show", "{\"mineEnclable\":[{\"cat_id\":5,\"cat_name\":\"养护\"}]}");
        b.answer(V5 + "HomePage/homePageRemmendUserList", "[{\"uid\":\"8\",\"username\":\"园丁老王\",\"fans\":\"12\",\"isfollow\":\"0\"}]");
        b.answer(V5 + "HomePage/forcelist", "[{\"type\":2,\"tid\":\"300\",\"authorid\":\"9\",\"username\":\"小梅\",\"title\":\"今天开花了\",\"like_count\":\"3\",\"isfollow\":1}]");
        b.answer(V5 + "Friend/friend_add", "{\"status\":1,\"msg\":\"关注成功\"}");
        b.answer(V5 + "FlowerFriendsGroups/like", "{\"status\":1}");
        // Index 0 is the 关注 tab.
        MainActivity main = openTab(0);
        RecyclerView feed = main.findViewById(R.id.rlv_list);
        Backend.idleUntil(() -> show(feed).contains("今天开花了") && show(feed).contains("园丁老王"));
        // fans "12" renders as 12粉丝, and isfollow "0" renders as the 关注 button.
        assertTrue(show(feed).contains("12粉丝|关注|"));
        // The people-to-follow strip is its own RecyclerView nested inside a feed row.
        RecyclerView near = feed.findViewById(R.id.rlv_near);
        near.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.follow_button).performClick();
        Backend.idleUntil(() -> "关注成功".equals(toast()));
        // fid 8 is the recommended user's uid.
        assertTrue(b.request("Friend/friend_add").contains("fid\\\":\\\"8"));
        Backend.idleUntil(() -> show(feed).contains("12粉丝|已关注|"));
        assertTrue(show(feed).contains("12粉丝|已关注|"));
        // The moment sits at feed position 1.
        feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.praise_animation).performClick();
        // Each poll lays the feed out again because the row is rebound after the like answer; row
        // can be null between passes, and like_count must move from 3 to 4.
        Backend.idleUntil(() -> {
            show(feed);
            RecyclerView.ViewHolder row = feed.findViewHolderForAdapterPosition(1);
            return sent("FlowerFriendsGroups/like") && row != null
                    && "4".equals(((TextView) row.itemView.findViewById(R.id.like_count)).getText().toString());
        });
        show(feed);
        assertEquals("4", ((TextView) feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.like_count)).getText().toString());
        feed.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Opening the moment passes its tid, 300, as "data".
        assertEquals("300", shadowOf(main).getNextStartedActivity().getStringExtra("data"));

        // 禁言：不能关注
        MainActivity.isSpeaking = true;
        near.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.follow_button).performClick();
        MainActivity.isSpeaking = false;
        assertEquals("您已被禁言，无法执行该操作", toast());
    }

    /** A guest sees the login view instead of the feed, and it opens the login screen. */
    @Test
    public void followFeedNeedsLogin() throws Exception {
        // No login() here, so the session from setUp is a guest.
        b.answer(V5 + "Enclable/show", "{\"mineEnclable\":[{\"cat_id\":5,\"cat_name\":\"养护\"}]}");
        MainActivity main = openTab(0);
        assertEquals(View.GONE, main.findViewById(R.id.srl_list).getVisibility());
        main.findViewById(R.id.lov_no_login).performClick();
        assertEquals(com.ixnemex.yanghuadaquan.login.LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // null means forcelist was never requested while no one is logged in.
        assertEquals(null, b.request("HomePage/forcelist"));
    }

    /** With no labels of the user's own, 关注, 推荐 and 找花 still make the tabs. */
    @Test
    public void noLabelsKeepsFixedTabs() throws Exception {
        b.answer(V5 + "Enclable/show", "{\"mineEnclable\":[]}");
        MainActivity main = openTab(0);
        // An empty label list still leaves the three fixed tabs.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_konwledge)).getAdapter().getCount());
    }

    /** Starts the app's main screen on 首页 and turns to the tab at index. */
    static MainActivity openTab(int index) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ViewPager has no adapter until the tab labels load, so turning it earlier would
        // fail.
        Backend.idleUntil(() -> ((ViewPager) main.findViewById(R.id.vp_konwledge)).getAdapter() != null);
        ((ViewPager) main.findViewById(R.id.vp_konwledge)).setCurrentItem(index);
        // Runs the work the page change posts on the main looper, so the chosen page has started
        // before the caller inspects it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Wraps the IOException request can throw so the check fits inside an idleUntil lambda; a null
     * from request is read as nothing sent to that path yet.
     */
    private boolean sent(String pathEnd) {
        try {
            return b.request(pathEnd) != null;
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Lays the list out so its rows exist, and gives their texts. */
    static String show(RecyclerView rows) {
        // An exact 1080×5000 size lets many rows lay out and get view holders; rows past that
        // height still have none.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 5000);
        return texts(rows);
    }
}
