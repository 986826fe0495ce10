/*
 * About screen: tints the status bar, shows the app version name and opens either the feature
 * introduction or the user agreement. The agreement page is the shared WebViewActivity, chosen by
 * putting "user_agreement" under the "data" extra.
 */
package com.ixnemex.yanghuadaquan.xitong_shezhi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.api.AppVersionHelper;
import com.ixnemex.yanghuadaquan.gongjubao.SetBarColor;
import com.ixnemex.yanghuadaquan.login.WebViewActivity;
import com.ixnemex.yanghuadaquan.mine.systemconfig.FunctionIntroducedActivity;

public class GuanYuYHDQActivity extends Activity implements View.OnClickListener {

    private ImageView backIv;
    private TextView banben;
    private LinearLayout gongneng;
    private LinearLayout xieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guan_yu_yhdq);
        SetBarColor.setStatusBar(this);
        backIv = (ImageView) findViewById(R.id.guanyu_back);
        banben = (TextView) findViewById(R.id.guanyu_banbenhao);
        gongneng = (LinearLayout) findViewById(R.id.guanyu_gongneng);
        xieyi = (LinearLayout) findViewById(R.id.guanyu_xieyi);
        // The version text comes from AppVersionHelper on every creation, so it always matches the
        // installed build.
        banben.setText(AppVersionHelper.getVersionName());
        backIv.setOnClickListener(this);
        gongneng.setOnClickListener(this);
        xieyi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back defers to onBackPressed, so this screen closes with the default result. The other
        // two rows open new screens and leave this one on the stack.
        switch (v.getId()) {
            case R.id.guanyu_back:
                onBackPressed();
                break;
            case R.id.guanyu_gongneng:
                Intent intent = new Intent(this, FunctionIntroducedActivity.class);
                startActivity(intent);
                break;
            case R.id.guanyu_xieyi:
                Intent intent1 = new Intent(this, WebViewActivity.class);
                // This string is the only hint WebViewActivity receives about which page to load.
                intent1.putExtra("data", "user_agreement");
                startActivity(intent1);
                break;
        }
    }
}
