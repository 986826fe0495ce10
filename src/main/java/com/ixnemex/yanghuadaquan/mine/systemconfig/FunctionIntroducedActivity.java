/*
 * Shows a fixed web page in a WebView with JavaScript enabled, covering each page load with a
 * loading dialog, and closes when the back image is tapped. Link navigation stays inside the same
 * WebView. onDestroy tears the WebView down in a set order: client, history, parent, then destroy.
 */
package com.ixnemex.yanghuadaquan.mine.systemconfig;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.base.util.DialogUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;

/**
 * 功能介绍
 *
 */

public class FunctionIntroducedActivity extends MBaseAty {
    @BindView(R.id.wv_intro)
    WebView wvIntro;
    @BindView(R.id.iv_intro_back)
    ImageView ivIntroBack;
    private FunctionIntroducedActivity activity;
    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        // The dialog is created once, shown at every page start and dismissed at every page
        // finish, so redirects and link taps show it again.
        loadingDialog = DialogUtil.createDialog(activity);
        wvIntro.getSettings().setJavaScriptEnabled(true);
        wvIntro.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view,url,favicon);
                DialogUtil.showDialog(loadingDialog);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each navigation is loaded into this same view rather than handed to another app.
                view.loadUrl(url);  //在当前的webview中跳转到新的url
                return super.shouldOverrideUrlLoading(view, url);

            }
        });
        // Loading starts only after the client is set, so the first page also triggers the dialog
        // callbacks.
        wvIntro.loadUrl("https://m.appsite.example/default.php/Home/App/about_app");

    }


    @OnClick(R.id.iv_intro_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is cleared first so that no page callback reaches the dialog during teardown.
        // The view is then removed from its parent before destroy, because a destroyed WebView
        // must not remain in the view hierarchy.
        if (wvIntro != null) {
            wvIntro.setWebViewClient(null);
            wvIntro.clearHistory();
            ((ViewGroup) wvIntro.getParent()).removeView(wvIntro);
            wvIntro.destroy();
            wvIntro=null;
        }

    }
}
