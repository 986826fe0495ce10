/*
 * Connects BindAccountActivity's annotated views and its single click handler to a layout root,
 * and reverses that in unbind. The version text field is only looked up and cast. The phone row
 * and the three platform icons also get a debounced listener that forwards to
 * target.onViewClicked, plus a private reference kept for unbind. The local variable view is
 * reused for each lookup, so each private reference must be copied from it before the next
 * findRequiredView.
 */
package com.ixnemex.yanghuadaquan.mine.systemconfig;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;

  private View telView;
  private View wechatView;
  private View weiboView;
  private View qqView;

  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    this.target = target;

    View view;
    // This field has no listener, so no private reference is kept for it.
    target.tvBindAccountTel = Utils.findRequiredViewAsType(source, R.id.tv_bind_account_tel, "field 'tvBindAccountTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bind_account_tel, "field 'llBindAccountTel' and method 'onViewClicked'");
    target.llBindAccountTel = Utils.castView(view, R.id.ll_bind_account_tel, "field 'llBindAccountTel'", LinearLayout.class);
    telView = view;
    // All four listeners call the same handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bind_account_wechat, "field 'ivBindAccountWechat' and method 'onViewClicked'");
    target.ivBindAccountWechat = Utils.castView(view, R.id.iv_bind_account_wechat, "field 'ivBindAccountWechat'", ImageView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bind_account_weibo, "field 'ivBindAccountWeibo' and method 'onViewClicked'");
    target.ivBindAccountWeibo = Utils.castView(view, R.id.iv_bind_account_weibo, "field 'ivBindAccountWeibo'", ImageView.class);
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bind_account_qq, "field 'ivBindAccountQq' and method 'onViewClicked'");
    target.ivBindAccountQq = Utils.castView(view, R.id.iv_bind_account_qq, "field 'ivBindAccountQq'", ImageView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, since target is nulled on the first. The
   * activity's fields are cleared before the listeners. Each private view reference is dropped
   * only after its listener has been removed.
   */
  @Override
  public void unbind() {
    BindAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBindAccountTel = null;
    target.llBindAccountTel = null;
    target.ivBindAccountWechat = null;
    target.ivBindAccountWeibo = null;
    target.ivBindAccountQq = null;

    telView.setOnClickListener(null);
    telView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    qqView.setOnClickListener(null);
    qqView = null;
  }
}
