/*
 * Drives SearchActivity under Robolectric against a Backend serving canned JSON, checking both the
 * screen and the requests sent. setUp makes a fresh Backend and logs out, and tearDown stops that
 * Backend. One test follows a tapped hot word into the all-results tab, the history and the tab
 * fed by getSearch. The other checks the empty-keyword toast, then that Room-kept history reaches
 * a new activity deduplicated and newest first, until it is cleared.
 */
package com.ixnemex.yanghuadaquan.search;

import static com.ixnemex.yanghuadaquan.Backend.toast;
import static com.ixnemex.yanghuadaquan.Backend.shows;
import static com.ixnemex.yanghuadaquan.Backend.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.ixnemex.yanghuadaquan.Backend;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.db.database.AppDatabase;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    private Backend b;

    @Before
    public void setUp() throws Exception {
        b = new Backend();
        UserSessionManager.logout();
    }

    @After
    public void tearDown() {
        b.stop();
    }

    /** Tap a hot word; the 全部 tab shows the matches, the 百科 tab its own, and the word goes into the history. */
    @Test
    public void searchAHotWordAcrossTabs() throws Exception {
        b.answer("index.php/V5/Index/getSearchKey", "{\"name\":[\"月季\",\"多肉\"]}");
        b.answer("index.php/V5/HomePage/newsearchall", "[{\"type\":0,\"id\":\"5\",\"title\":\"月季怎么修剪\"}]");
        b.answer("index.php/V5/Index/getSearch", "[{\"id\":\"6\",\"title\":\"月季的病虫害\",\"cat_name\":\"百科\"}]");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("data", 0)).setup().get();
        // Waiting for the second hot word makes sure the getSearchKey answer is on screen before
        // the click.
        Backend.idleUntil(() -> shows(search.findViewById(R.id.rlv_search_hot), "多肉"));
        // performClick returns true only if a click listener ran, so this also asserts that the
        // word is tappable.
        assertTrue(find(search.findViewById(R.id.rlv_search_hot), "月季").performClick());
        Backend.idleUntil(() -> shows(search.findViewById(R.id.vp_search), "月季怎么修剪"));
        assertTrue(shows(search.findViewById(R.id.vp_search), "月季怎么修剪"));
        assertTrue(b.request("HomePage/newsearchall").contains("月季"));
        assertTrue(shows(search.findViewById(R.id.tfl_search_history), "月季"));

        ((ViewPager) search.findViewById(R.id.vp_search)).setCurrentItem(3);
        // Position 3 is the tab whose list comes from the getSearch answer.
        Backend.idleUntil(() -> shows(search.findViewById(R.id.vp_search), "月季的病虫害"));
        assertTrue(shows(search.findViewById(R.id.vp_search), "月季的病虫害"));
        assertTrue(b.request("Index/getSearch").contains("月季"));
    }

    /** An empty keyword is refused; history kept in Room shows on the next visit, newest first, and can be cleared. */
    @Test
    public void historyIsKeptAndCleared() throws Exception {
        // 另一个测试搜过的词还留在库里
        Thread clear = new Thread(AppDatabase.getInstance(RuntimeEnvironment.getApplication()).searchHistoryDao()::deleteAll);
        // Room rejects queries on the main thread by default, so the delete runs on its own
        // thread, and join waits for it before the activity reads the table.
        clear.start();
        clear.join();
        SearchActivity first = Robolectric.buildActivity(SearchActivity.class).setup().get();
        first.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", toast());
        ViewGroup history = first.findViewById(R.id.tfl_search_history);
        for (String word : new String[]{"兰花", "绿萝", "兰花"}) {
            ((EditText) first.findViewById(R.id.et_search)).setText(word);
            first.findViewById(R.id.tv_search).performClick();
            // Waiting until child 0 shows this word lets each save finish before the next search,
            // which fixes the order.
            Backend.idleUntil(() -> history.getChildCount() > 0 && shows(history.getChildAt(0), word));
        }
        // Three searches give two entries, because the second 兰花 adds no duplicate.
        assertEquals(2, history.getChildCount());

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup kept = again.findViewById(R.id.tfl_search_history);
        Backend.idleUntil(() -> kept.getChildCount() == 2);
        // 兰花 leads because its repeat search made it the newest entry.
        assertTrue(shows(kept.getChildAt(0), "兰花"));
        assertTrue(shows(kept.getChildAt(1), "绿萝"));
        again.findViewById(R.id.iv_search_clear).performClick();
        Backend.idleUntil(() -> kept.getChildCount() == 0);
        assertFalse(shows(kept, "绿萝"));
    }
}
