/*
 * Binds PopMoment's llPopMomentBlack field from a source view, ButterKnife style, and unbind
 * clears it again.
 */
package com.ixnemex.yanghuadaquan.mine.moment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class PopMoment_ViewBinding implements Unbinder {
  private PopMoment target;

  public PopMoment_ViewBinding(PopMoment target, View source) {
    this.target = target;

    target.llPopMomentBlack = Utils.findRequiredViewAsType(source, R.id.ll_pop_moment_black, "field 'llPopMomentBlack'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PopMoment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPopMomentBlack = null;
  }
}
