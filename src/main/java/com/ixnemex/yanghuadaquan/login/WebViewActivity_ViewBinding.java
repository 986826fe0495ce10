/*
 * Fills WebViewActivity's back button, title and web view from the source view, with debounced
 * taps on the back button calling onViewClicked. unbind nulls the three fields and removes the
 * back listener, and a second call throws IllegalStateException.
 */
package com.ixnemex.yanghuadaquan.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View viewBack;

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_webview_back, "field 'ivWebviewBack' and method 'onViewClicked'");
    target.ivWebviewBack = Utils.castView(view, R.id.iv_webview_back, "field 'ivWebviewBack'", ImageView.class);
    // The back view is kept so unbind can remove its click listener.
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvWebviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_webview_title, "field 'tvWebviewTitle'", TextView.class);
    // The binding is required, so a layout without wb_webview makes binding fail.
    target.wbWebview = Utils.findRequiredViewAsType(source, R.id.wb_webview, "field 'wbWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWebviewBack = null;
    target.tvWebviewTitle = null;
    target.wbWebview = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
