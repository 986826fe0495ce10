/*
 * Robolectric tests for more "mine" screens: reporting a user, account binding with a phone-number
 * change, and the garden list. They use the same pattern as SpaceJobsTest: canned replies through
 * b.answer, a saved logged-in user, asynchronous waits with Backend.idleUntil, and checks on
 * toasts, intents and the requests sent. tearDown drains the main looper before stopping the
 * Backend, so pending callbacks run first.
 */
package com.ixnemex.yanghuadaquan.mine;

import static com.ixnemex.yanghuadaquan.Backend.toast;
import static com.ixnemex.yanghuadaquan.Backend.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixnemex.yanghuadaquan.Backend;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.garden.GardenActivity;
import com.ixnemex.yanghuadaquan.mine.privateletter.ComplainActivity;
import com.ixnemex.yanghuadaquan.mine.systemconfig.BindAccountActivity;
import com.ixnemex.yanghuadaquan.mine.systemconfig.ChangeBindTelActivity;
import com.ixnemex.yanghuadaquan.mine.systemconfig.CheckChangeTelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpaceMoreJobsTest {
    private Backend b;

    @Before
    public void setUp() throws Exception {
        b = new Backend();
        // The report and binding screens need a logged-in user, saved here with uid 7.
        UserSessionManager.saveUserInfo(new Gson().fromJson("{\"uid\":\"7\",\"username\":\"rose\"}", UserInfo2.class));
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        b.stop();
    }

    /**
     * Turns the Backend's IOException into a test failure. The result is read as the recorded
     * request for the path.
     */
    private String sent(String path) {
        try {
            return b.request(path);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void report() throws Exception {
        b.answer("index.php/V5/ChatFeedback/getJubaoType", "[{\"txt\":\"广告\"},{\"txt\":\"辱骂\"}]");
        b.answer("index.php/V5/ChatFeedback/submit", "{\"status\":1,\"msg\":\"举报成功\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplainActivity.class).putExtra("data", "31");
        ComplainActivity a = Robolectric.buildActivity(ComplainActivity.class, intent).setup().get();
        GridView types = a.findViewById(R.id.gv_complain);
        // The two report types load asynchronously into the grid.
        Backend.idleUntil(() -> types.getAdapter().getCount() == 2);
        tap(a.findViewById(R.id.tv_complain));
        // Validation runs in order: no type selected gives the first toast, a type with empty text
        // gives the second, and only both together submit.
        assertEquals("请选择投诉类型", toast());
        // performItemClick with a null view selects position 1 (the second type) without needing a
        // laid-out child.
        types.performItemClick(null, 1, 1);
        tap(a.findViewById(R.id.tv_complain));
        assertEquals("说点什么吧", toast());
        ((TextView) a.findViewById(R.id.et_complain)).setText("总发广告");
        tap(a.findViewById(R.id.tv_complain));
        // A successful submit finishes the activity, so the test waits for isFinishing.
        Backend.idleUntil(a::isFinishing);
        assertEquals("举报成功", toast());
        String line = sent("ChatFeedback/submit");
        // The reported id may be sent as a quoted string or as a number inside escaped JSON, and
        // either form passes; line is the failure message.
        assertTrue(line, line.contains("\"fid\":\"31\"") || line.contains("\\\"fid\\\":31"));
        assertTrue(line, line.contains("总发广告"));
    }

    @Test
    public void bindingAndPhoneChange() throws Exception {
        b.answer("index.php/V5/User/thirdBindStatus", "{\"phone\":\"13812345678\",\"id_wechat\":1,\"id_qq\":0,\"id_sina_weibo\":0}");
        b.answer("index.php/V5/User/unBindthirdParty", "{\"status\":1,\"msg\":\"解绑成功\"}");
        b.answer("index.php/V5/User/sendcode", "{\"status\":1,\"msg\":\"已发送\"}");
        b.answer("index.php/V5/User/checkcode", "{\"status\":1,\"msg\":\"验证通过\"}");
        b.answer("index.php/V5/User/editphone", "{\"status\":1,\"msg\":\"更换成功\"}");
        BindAccountActivity bind = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
        TextView tel = bind.findViewById(R.id.tv_bind_account_tel);
        Backend.idleUntil(() -> tel.getText().toString().contains("****"));
        // The phone number is masked, keeping the first three and last four digits: 13812345678
        // becomes 138****5678.
        assertEquals("138****5678", tel.getText().toString());
        // id_wechat is 1, so tapping the WeChat icon unbinds it; the request must carry thirdtype
        // 2.
        tap(bind.findViewById(R.id.iv_bind_account_wechat));
        Backend.idleUntil(() -> "解绑成功".equals(toast()));
        assertTrue(sent("User/unBindthirdParty").contains("thirdtype\\\":2"));

        tap(bind.findViewById(R.id.ll_bind_account_tel));
        Intent check = shadowOf(bind).getNextStartedActivity();
        CheckChangeTelActivity c = Robolectric.buildActivity(CheckChangeTelActivity.class, check).setup().get();
        tap(c.findViewById(R.id.btn_changeTelGetCode));
        Backend.idleUntil(() -> "已发送".equals(toast()));
        ((TextView) c.findViewById(R.id.et_changeTelCode)).setText("1234");
        tap(c.findViewById(R.id.btn_changeTelNext));
        // peekNextStartedActivity does not consume the intent, so getNextStartedActivity can still
        // return it on the next line.
        Backend.idleUntil(() -> shadowOf(c).peekNextStartedActivity() != null);
        Intent change = shadowOf(c).getNextStartedActivity();
        assertEquals(ChangeBindTelActivity.class.getName(), change.getComponent().getClassName());
        ChangeBindTelActivity n = Robolectric.buildActivity(ChangeBindTelActivity.class, change).setup().get();
        ((TextView) n.findViewById(R.id.et_changeBindPhoneNum)).setText("13900001111");
        ((TextView) n.findViewById(R.id.et_changeBindCode)).setText("5678");
        tap(n.findViewById(R.id.btn_changeBindSubmit));
        Backend.idleUntil(n::isFinishing);
        // The phone change ends by finishing with RESULT_OK once editphone has been sent with the
        // new number.
        assertEquals(Activity.RESULT_OK, shadowOf(n).getResultCode());
        assertTrue(sent("User/editphone").contains("13900001111"));
    }

    @Test
    public void gardenList() throws Exception {
        b.answer("index.php/V5/MyGarden/gardenList", "{\"count\":\"1\",\"list\":[{\"gardenid\":\"3\",\"name\":\"茉莉\",\"day\":12}]}");
        GardenActivity a = Robolectric.buildActivity(GardenActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rlv_garden_list);
        // The adapter may still be unset before the reply arrives, hence the null check before
        // counting items.
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The list is measured and laid out so a view holder exists for position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("茉莉", ((TextView) row.findViewById(R.id.tv_plant_name)).getText().toString());
        // The day value 12 is formatted into the label 已养育12天.
        assertEquals("已养育12天", ((TextView) row.findViewById(R.id.tv_day_num)).getText().toString());
    }
}
