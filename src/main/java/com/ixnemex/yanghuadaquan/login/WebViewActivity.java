/*
 * Shows one of several web pages chosen by the "data" intent extra: three agreement pages and the
 * submission form load fixed server URLs with headers from Global.getHeaders, while "advert" loads
 * the URL passed in "data2". A loading dialog is shown when a page starts and dismissed when it
 * finishes. The submission form and the advert page get a JsBridge under different JavaScript
 * names, through which page script can start the app download, open a link in a browser, or report
 * a submission result that shows a dialog which closes the screen. Bridge calls arrive off the UI
 * thread, so each posts its UI work with runOnUiThread.
 */
package com.ixnemex.yanghuadaquan.login;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.huahuayouxuan.HuahuaDownLoadUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;

public class WebViewActivity extends MBaseAty {


    @BindView(R.id.iv_webview_back)
    ImageView ivWebviewBack;
    @BindView(R.id.tv_webview_title)
    TextView tvWebviewTitle;
    @BindView(R.id.wb_webview)
    WebView wbWebview;

    private WebViewActivity activity;
    private LoadingDialog loadingDialog;
    //"privacy_policy"-隐私协议，"user_agreement"-用户协议，"user_rule"-用户协议和隐私政策，“draft_ask”-投稿申请，“advert”-广告页
    private String pageType;
    private String advertUrl;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle bundle) {
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        super.onCreate(bundle);
        activity = this;

        pageType = getIntent().getStringExtra("data");
        // advertUrl is read only for the advert page; for other page types it stays null and is
        // not loaded.
        if (pageType.equals("advert")){
            advertUrl = getIntent().getStringExtra("data2");
        }
        loadingDialog = DialogUtil.createDialog(this);
        // JavaScript is enabled for every page type, before the page-specific setup below.
        wbWebview.getSettings().setJavaScriptEnabled(true);
        wbWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                DialogUtil.showDialog(loadingDialog);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links are loaded in this same WebView instead of being handed to another app.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        if (pageType.equals("privacy_policy")) {
            tvWebviewTitle.setText("隐私政策");
            wbWebview.loadUrl("https://appserver.example/index.php/V5/User/privacyrule", Global.getHeaders(""));
        } else if (pageType.equals("user_agreement")) {
            tvWebviewTitle.setText("用户协议");
            wbWebview.loadUrl("https://appserver.example/index.php/V5/User/userrule", Global.getHeaders(""));
        } else if (pageType.equals("user_rule")) {
            tvWebviewTitle.setText("用户协议和隐私条款");
            wbWebview.loadUrl("https://appserver.example/index.php/V5/User/rule", Global.getHeaders(""));
        } else if (pageType.equals("draft_ask")) {
            tvWebviewTitle.setText("投稿申请");
            // Lets page script open windows without a user gesture.
            wbWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // The page reaches the bridge's @JavascriptInterface methods under the name
            // "AndroidInterface".
            wbWebview.addJavascriptInterface(new JsBridge(this), "AndroidInterface");
            // uid and username come from the current session; Uri.encode escapes spaces and
            // reserved characters in the nickname so the query string stays valid.
            wbWebview.loadUrl("https://appserver.example/index.php/V5/UserCreation/creationhtml?uid=" + UserSessionManager.getUid() + "&nickname=" + Uri.encode(UserSessionManager.getUserInfo().getUsername()) + "&t=1", Global.getHeaders(""));
        } else if (pageType.equals("advert")) {
            tvWebviewTitle.setText("");
            wbWebview.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    // Confirming lets the page's script continue, the message is shown as a toast
                    // instead of a dialog, and returning true marks the alert as handled.
                    result.confirm();
                    ToastUtil.showToast(activity, message);
                    return true;
                }
            });
            // Replaces the whole default user agent string with a fixed value for the advert page.
            wbWebview.getSettings().setUserAgentString("yanghuadaquan");
            // The advert page reaches the same bridge under the name "downloadApp".
            wbWebview.addJavascriptInterface(new JsBridge(this), "downloadApp");
            wbWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // Unlike the other pages, the advert URL is loaded without the extra headers.
            wbWebview.loadUrl(advertUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wbWebview != null) {
            // The client is detached and the view removed from its parent before destroy(), so the
            // WebView is out of the hierarchy when it is freed.
            wbWebview.setWebViewClient(null);
            wbWebview.clearHistory();
            ((ViewGroup) wbWebview.getParent()).removeView(wbWebview);
            wbWebview.destroy();
            wbWebview = null;
        }
    }


    @OnClick(R.id.iv_webview_back)
    public void onViewClicked() {
        finish();
    }

    class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void postMessage() {
            // JavascriptInterface methods run on a WebView background thread, so the download
            // setup is posted to the UI thread.
            runOnUiThread(() -> startApkDownload());
        }

        private void startApkDownload() {
            HuahuaDownLoadUtil downLoadUtil = HuahuaDownLoadUtil.getInstance(mainApiService);
            // The activity is registered with the download helper before confirmAndDownload is
            // called on it.
            downLoadUtil.register(activity);
            downLoadUtil.confirmAndDownload(activity);
        }

        @JavascriptInterface
        public void postApkLink(String url) {
            runOnUiThread(() -> openInBrowser(url));
        }

        private void openInBrowser(String url) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            // The stock browser component is tried first; if it is absent the component is cleared
            // and any app handling VIEW for the URL is used, and if none exists nothing happens.
            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                intent.setComponent(null);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        }

        @JavascriptInterface
        public void submitApply(int code) {
            String msg = "";
            // Code 1 means submitted, 2 means already submitted and 3 means the submission failed;
            // any other code leaves msg empty, but the dialog is still shown.
            switch (code) {
                case 1:
                    msg = "您的申请已提交，请耐心等待";
                    break;
                case 2:
                    msg = "您已提交过申请，请耐心等待，切勿重复提交";
                    break;
                case 3:
                    msg = "提交失败，请检查网络状态后重新尝试";
                    break;
            }
            showAlertOnUi(msg);
        }
    }

    /**
     * 提示对话框
     */
    private void showAlertDialog(String msg) {
        // The lambda given to UtilDialog calls closeActivity, so the screen ends when the dialog
        // invokes it.
        UtilDialog.showAlertDialog(activity, "提示", msg, "",
                "确定", null, () -> closeActivity());
    }


    private void closeActivity() {
        activity.finish();
    }

    //在主线程显示提示对话框
    private void showAlertOnUi(String msg) {
        runOnUiThread(() -> showAlertDialog(msg));
    }
}
