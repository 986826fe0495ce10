/*
 * Binds PushConfigActivity's views from a source view and connects its three clickable views to
 * the activity's single onViewClicked(View), which dispatches on the view id. The three are the
 * switch, the time row and the open-settings row. The two text views and the back image are bound
 * without listeners. unbind can run only once: it nulls every bound field and detaches the three
 * listeners through the views kept here.
 */
package com.ixnemex.yanghuadaquan.mine.systemconfig;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class PushConfigActivity_ViewBinding implements Unbinder {
  private PushConfigActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after it has already
   * cleared the activity's fields.
   */
  private View rbPushConfigView;

  private View llPushConfigTimeView;

  private View llPushConfigOpenView;

  public PushConfigActivity_ViewBinding(final PushConfigActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rb_push_config, "field 'rbPushConfig' and method 'onViewClicked'");
    target.rbPushConfig = Utils.castView(view, R.id.rb_push_config, "field 'rbPushConfig'", RadioButton.class);
    rbPushConfigView = view;
    // Passes the clicked view through so onViewClicked can tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Butter Knife's lookup throws if the id is missing from the layout or has another type, so
    // layout changes must keep these ids and types.
    target.tvPushConfigTime = Utils.findRequiredViewAsType(source, R.id.tv_push_config_time, "field 'tvPushConfigTime'", TextView.class);
    target.tvPushConfigDes = Utils.findRequiredViewAsType(source, R.id.tv_push_config_des, "field 'tvPushConfigDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_push_config_time, "field 'llPushConfigTime' and method 'onViewClicked'");
    target.llPushConfigTime = Utils.castView(view, R.id.ll_push_config_time, "field 'llPushConfigTime'", LinearLayout.class);
    llPushConfigTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_push_config_open, "field 'llPushConfigOpen' and method 'onViewClicked'");
    target.llPushConfigOpen = Utils.castView(view, R.id.ll_push_config_open, "field 'llPushConfigOpen'", LinearLayout.class);
    llPushConfigOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.leftImageInclude = Utils.findRequiredViewAsType(source, R.id.left_image_include, "field 'leftImageInclude'", ImageView.class);
  }

  @Override
  public void unbind() {
    PushConfigActivity target = this.target;
    // A second call fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbPushConfig = null;
    target.tvPushConfigTime = null;
    target.tvPushConfigDes = null;
    target.llPushConfigTime = null;
    target.llPushConfigOpen = null;
    target.leftImageInclude = null;

    rbPushConfigView.setOnClickListener(null);
    rbPushConfigView = null;
    llPushConfigTimeView.setOnClickListener(null);
    llPushConfigTimeView = null;
    llPushConfigOpenView.setOnClickListener(null);
    llPushConfigOpenView = null;
  }
}
