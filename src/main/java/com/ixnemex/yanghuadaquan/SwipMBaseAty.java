/*
 * Base for swipe-back activities. onCreate plays the open animation, makes the status bar
 * translucent with dark icons, and creates the MainApiService presenter that subclasses use.
 * onDestroy runs the input-method leak fix and cancels the presenter's requests.
 */
package com.ixnemex.yanghuadaquan;

import android.os.Bundle;

import com.ixnemex.yanghuadaquan.network.api.MainApiService;
import com.ixnemex.yanghuadaquan.utils.FixInputMethodManagerLeak;
import com.ixnemex.yanghuadaquan.utils.statusbar.StatusBarUtil;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class SwipMBaseAty extends SwipeBackActivity {

    public MainApiService presenter;

    @Override
    public void finish() {
        super.finish();
        //关闭窗体动画显示
        overridePendingTransition(R.anim.anims_close_enter, R.anim.anims_close_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.anims_enter, R.anim.anims_exit);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        presenter = new MainApiService();
    }

    @Override
    protected void onDestroy() {
        FixInputMethodManagerLeak.fixLeak(this);
        super.onDestroy();
        if (presenter != null) {
            presenter.cancelAll();
        }
    }

}
