/*
 * Wires ComplainActivity's views to its fields by id and routes clicks on the back icon and the
 * submit text to its onViewClicked, each through a debouncing listener. The two clicked views are
 * kept so that unbind can remove their listeners as well as clear the fields; unbind works once
 * only.
 */
package com.ixnemex.yanghuadaquan.mine.privateletter;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class ComplainActivity_ViewBinding implements Unbinder {
  private ComplainActivity target;

  /**
   * Kept only so that unbind can detach the click listeners set in the constructor.
   */
  private View backClickView;
  private View submitClickView;

  public ComplainActivity_ViewBinding(ComplainActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, because the same view both fills the field and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.iv_complain_back, "field 'ivComplainBack' and method 'onViewClicked'");
    target.ivComplainBack = Utils.castView(view, R.id.iv_complain_back, "field 'ivComplainBack'", ImageView.class);
    backClickView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivComplainTitle = Utils.findRequiredViewAsType(source, R.id.iv_complain_title, "field 'ivComplainTitle'", TextView.class);
    target.gvComplain = Utils.findRequiredViewAsType(source, R.id.gv_complain, "field 'gvComplain'", GridView.class);
    target.etComplain = Utils.findRequiredViewAsType(source, R.id.et_complain, "field 'etComplain'", EditText.class);
    target.rlvComplain = Utils.findRequiredViewAsType(source, R.id.rlv_complain, "field 'rlvComplain'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_complain, "field 'tvComplain' and method 'onViewClicked'");
    target.tvComplain = Utils.castView(view, R.id.tv_complain, "field 'tvComplain'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ComplainActivity target = this.target;
    // A second unbind finds target already null and throws instead of reaching the already-cleared
    // click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivComplainBack = null;
    target.ivComplainTitle = null;
    target.gvComplain = null;
    target.etComplain = null;
    target.rlvComplain = null;
    target.tvComplain = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
