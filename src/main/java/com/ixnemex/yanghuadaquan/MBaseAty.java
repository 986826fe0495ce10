package com.ixnemex.yanghuadaquan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.network.api.MainApiService;
import com.ixnemex.yanghuadaquan.utils.FixInputMethodManagerLeak;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.statusbar.StatusBarUtil;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;
import io.reactivex.observers.DisposableObserver;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 页面基类：右滑关闭、进出动画、透明状态栏、公共标题栏（include 中的 *_include 控件）和请求管理。
 * 子类先 setContentView、ButterKnife.bind，再调 super.onCreate，这里依次调用 initWeight、initData。
 */
public class MBaseAty extends SwipeBackActivity implements View.OnClickListener {

    public MainApiService mainApiService;
    private View rlTitle;
    private TextView tvTitle, tvOk;
    private ImageView ivImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.anims_enter, R.anim.anims_exit);
        // Status bar setup runs after super.onCreate and before the title views are looked up.
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        mainApiService = new MainApiService();
        // 标题栏：没有 include 的页面这些都是 null
        rlTitle = findViewById(R.id.rl_title_include);
        tvTitle = findViewById(R.id.tv_title_include);
        ivImg = findViewById(R.id.right_image_include);
        tvOk = findViewById(R.id.tv_ok_include);
        // Only the back, right image and confirm views get this listener. A subclass that
        // overrides onClick must call super to keep back working.
        for (View v : new View[]{findViewById(R.id.left_image_include), ivImg, tvOk}) {
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
        // Runs after the title views are found, so subclasses may call setTitle and the other
        // setters from initWeight.
        initWeight();
        initData();
    }

    /**
     * 初始化控件
     */
    public void initWeight() {
    }

    /**
     * 加载数据
     */
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // 标题栏返回
        if (v.getId() == R.id.left_image_include) {
            finish();
        }
    }

    /**
     * This and the setters below assume the page includes the title bar. Without it these views
     * are null.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 标题栏右侧图片，0 隐藏
     */
    public void setImg(int resId) {
        ivImg.setImageResource(resId);
        ivImg.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
    }

    public void setSuretext(String text) {
        tvOk.setText(text);
        tvOk.setVisibility(View.VISIBLE);
    }

    public void setSureColor(int colorId) {
        tvOk.setTextColor(ContextCompat.getColor(this, colorId));
    }

    public void setTopBackground(int colorId) {
        rlTitle.setBackgroundResource(colorId);
    }

    public TextView gettvOkInclude() {
        return tvOk;
    }

    /**
     * 登录成功后取个人信息保存，返回 RESULT_OK 关闭登录页
     */
    public void getUserInfoPost(Context context, String uid) {
        String json = new Gson().toJson(Collections.singletonMap("uid", uid));
        mainApiService.subscribeAndTrack(new DisposableObserver<UserInfo2>() {
            @Override
            public void onNext(UserInfo2 userInfo) {
                // A reply with no uid is ignored, and the page stays open. Errors are dropped the
                // same way.
                if (userInfo != null && userInfo.getUid() != null) {
                    UserSessionManager.saveUserInfo(userInfo);
                    // 聊天账号、推送别名都用 uid
                    JMessageClient.login(userInfo.getUid(), userInfo.getUid(), new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                        }
                    });
                    // 801 is the sequence number passed with the alias request.
                    JPushInterface.setAlias(context, 801, userInfo.getUid());
                    Global.LOGIN_CHANGE = true;
                    // The result is set before finish so the caller receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().getPersonalInfo(Global.getHeaders(json), json));
    }

    @Override
    public void finish() {
        // The close animation is applied after super.finish, so it replaces the default exit
        // transition.
        super.finish();
        //关闭窗体动画显示
        overridePendingTransition(R.anim.anims_close_enter, R.anim.anims_close_exit);
    }

    @Override
    protected void onDestroy() {
        FixInputMethodManagerLeak.fixLeak(this);
        super.onDestroy();
        // Cancels this page's requests, so no observer here runs after destroy.
        mainApiService.cancelAll();
    }
}
