/*
 * Binds PrizeRuleActivity's tvCon to the tv_con view on construction and clears it on unbind. A
 * second unbind throws IllegalStateException because the target reference has been nulled.
 */
package com.ixnemex.yanghuadaquan.mine.integral.play;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class PrizeRuleActivity_ViewBinding implements Unbinder {
  private PrizeRuleActivity target;

  public PrizeRuleActivity_ViewBinding(PrizeRuleActivity target, View source) {
    this.target = target;

    // Fails at bind time if tv_con is missing from the layout or is not a TextView.
    target.tvCon = Utils.findRequiredViewAsType(source, R.id.tv_con, "field 'tvCon'", TextView.class);
  }

  @Override
  public void unbind() {
    PrizeRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCon = null;
  }
}
