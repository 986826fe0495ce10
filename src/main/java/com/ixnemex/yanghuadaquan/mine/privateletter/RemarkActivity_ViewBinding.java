/*
 * Connects RemarkActivity's back icon, save label and remark field to its fields and forwards
 * clicks on the first two to onViewClicked. unbind nulls the target and the fields and detaches
 * both listeners, and it throws if the bindings were already cleared.
 */
package com.ixnemex.yanghuadaquan.mine.privateletter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class RemarkActivity_ViewBinding implements Unbinder {
  private RemarkActivity target;

  private View backView;

  private View saveView;

  /**
   * Both clickable views are required, so a layout missing either id fails here; the edit text
   * gets no listener because the activity watches typing itself.
   */
  public RemarkActivity_ViewBinding(final RemarkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_remark_back, "field 'ivRemarkBack' and method 'onViewClicked'");
    target.ivRemarkBack = Utils.castView(view, R.id.iv_remark_back, "field 'ivRemarkBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remark_save, "field 'tvRemarkSave' and method 'onViewClicked'");
    target.tvRemarkSave = Utils.castView(view, R.id.tv_remark_save, "field 'tvRemarkSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
  }

  @Override
  public void unbind() {
    RemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRemarkBack = null;
    target.tvRemarkSave = null;
    target.etRemark = null;

    // Detaching the listeners releases the views' references back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
