/*
 * Binds RotateActivity's four view fields to its layout. The image view is only looked up. Cancel,
 * OK and rotate each get a debouncing click listener that forwards to onViewClicked, and are kept
 * so unbind can detach those listeners later.
 */
package com.ixnemex.yanghuadaquan.community.communitysend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class RotateActivity_ViewBinding implements Unbinder {
  private RotateActivity target;

  private View tvRotateCancleView;

  private View tvRotateOkView;

  private View ivRotateView;

  /**
   * findRequiredView throws IllegalStateException with the quoted field text if an id is missing
   * from source, so a layout that lacks any of the four ids fails at bind time.
   */
  @UiThread
  public RotateActivity_ViewBinding(final RotateActivity target, View source) {
    this.target = target;

    View view;
    target.ivRotateImg = Utils.findRequiredViewAsType(source, R.id.iv_rotate_img, "field 'ivRotateImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_rotate_cancle, "field 'tvRotateCancle' and method 'onViewClicked'");
    target.tvRotateCancle = Utils.castView(view, R.id.tv_rotate_cancle, "field 'tvRotateCancle'", TextView.class);
    tvRotateCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rotate_ok, "field 'tvRotateOk' and method 'onViewClicked'");
    target.tvRotateOk = Utils.castView(view, R.id.tv_rotate_ok, "field 'tvRotateOk'", TextView.class);
    tvRotateOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rotate, "field 'ivRotate' and method 'onViewClicked'");
    target.ivRotate = Utils.castView(view, R.id.iv_rotate, "field 'ivRotate'", ImageView.class);
    ivRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call finds target null and throws. The first call nulls all four fields and then
   * removes each listener, so the anonymous listeners no longer hold the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    RotateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRotateImg = null;
    target.tvRotateCancle = null;
    target.tvRotateOk = null;
    target.ivRotate = null;

    tvRotateCancleView.setOnClickListener(null);
    tvRotateCancleView = null;
    tvRotateOkView.setOnClickListener(null);
    tvRotateOkView = null;
    ivRotateView.setOnClickListener(null);
    ivRotateView = null;
  }
}
