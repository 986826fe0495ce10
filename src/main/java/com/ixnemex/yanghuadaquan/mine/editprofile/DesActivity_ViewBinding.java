/*
 * Assigns the activity's editor and counter fields from views found by id in the given source,
 * failing if a view is missing or of the wrong type. unbind nulls those fields and the target.
 */
package com.ixnemex.yanghuadaquan.mine.editprofile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class DesActivity_ViewBinding implements Unbinder {
  private DesActivity target;

  public DesActivity_ViewBinding(DesActivity target, View source) {
    this.target = target;

    target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
    target.tvDesNum = Utils.findRequiredViewAsType(source, R.id.tv_des_num, "field 'tvDesNum'", TextView.class);
  }

  @Override
  public void unbind() {
    DesActivity target = this.target;
    // A second unbind call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDes = null;
    target.tvDesNum = null;
  }
}
