package com.ixnemex.yanghuadaquan;

import android.os.Bundle;

import com.ixnemex.yanghuadaquan.login.WebViewActivity;

/**
 * 开屏广告的网页：data 是链接，按 WebViewActivity 的广告页打开
 */
public class GuideWebViewActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        // The link moves to data2 and data becomes the advert marker. This must happen before
        // super.onCreate reads the intent.
        getIntent().putExtra("data2", getIntent().getStringExtra("data")).putExtra("data", "advert");
        super.onCreate(bundle);
    }
}
