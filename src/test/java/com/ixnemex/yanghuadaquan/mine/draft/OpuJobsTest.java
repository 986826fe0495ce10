package com.ixnemex.yanghuadaquan.mine.draft;

import static com.ixnemex.yanghuadaquan.Backend.androidId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixnemex.yanghuadaquan.Backend;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.UncheckedIOException;

@RunWith(RobolectricTestRunner.class)
public class OpuJobsTest {
    private Backend b;

    @Before
    public void setUp() throws Exception {
        b = new Backend();
        androidId("a1");
        UserSessionManager.saveUserInfo(new Gson().fromJson("{\"uid\":\"42\",\"username\":\"rose\"}", UserInfo2.class));
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        b.stop();
    }

    private boolean sent(String path) {
        try {
            return b.request(path) != null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void readCreationAndLikeIt() throws Exception {
        b.answer("index.php/V5/UserCreation/creationdetails", "{\"cid\":\"12\",\"title\":\"阳台种番茄\",\"body\":\"<p>先育苗</p>\","
                + "\"username\":\"lily\",\"authorid\":\"9\",\"likecount\":3,\"commentcount\":0}")
                .answer("index.php/V5/UserCreation/recommendlist", "[]")
                .answer("index.php/V5/UserCreation/commentlist", "[]")
                .answer("index.php/V5/UserCreation/like", "{\"likestatus\":\"1\"}");
        // 收藏列表里点开一篇作品
        OpuDetailsActivity detail = Robolectric.buildActivity(OpuDetailsActivity.class,
                new Intent().putExtra("data", "12")).setup().get();
        RecyclerView list = detail.findViewById(R.id.rlv_knowledge_detail);
        Backend.idleUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 480, 4000);
            return sent("UserCreation/commentlist") && detail.findViewById(R.id.tv_knowledge_detail_title) != null;
        });
        TextView title = detail.findViewById(R.id.tv_knowledge_detail_title);
        assertNotNull(title);
        assertEquals("阳台种番茄", title.getText().toString());
        detail.findViewById(R.id.iv_knowledge_detail_praise).performClick();
        TextView count = detail.findViewById(R.id.tv_knowledge_detail_praise_num);
        Backend.idleUntil(() -> sent("UserCreation/like") && "4".equals(count.getText().toString()));
        assertEquals("4", count.getText().toString());
    }
}
