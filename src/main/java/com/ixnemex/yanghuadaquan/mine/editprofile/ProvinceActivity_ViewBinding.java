/*
 * Connects a ProvinceActivity to its layout: the constructor looks up four views by id, stores
 * them in the activity's fields, and wires the two text views so that a click calls the activity's
 * onViewClicked with the clicked view. The two clickable views are also kept here so that unbind
 * can detach their listeners. unbind clears the activity fields and the listeners and may run only
 * once.
 */
package com.ixnemex.yanghuadaquan.mine.editprofile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnemex.yanghuadaquan.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProvinceActivity_ViewBinding implements Unbinder {
  private ProvinceActivity target;

  private View viewProvinceNotshow;

  private View viewProvinceLocation;

  public ProvinceActivity_ViewBinding(final ProvinceActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw with the quoted description when the id is not found in
    // source, so every one of these ids must exist in the layout.
    target.rlvArea = Utils.findRequiredViewAsType(source, R.id.rlv_area, "field 'rlvArea'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_province_notshow, "field 'tvProvinceNotshow' and method 'onViewClicked'");
    target.tvProvinceNotshow = Utils.castView(view, R.id.tv_province_notshow, "field 'tvProvinceNotshow'", TextView.class);
    viewProvinceNotshow = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a burst of taps
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_province_location, "field 'tvProvinceLocation' and method 'onViewClicked'");
    target.tvProvinceLocation = Utils.castView(view, R.id.tv_province_location, "field 'tvProvinceLocation'", TextView.class);
    viewProvinceLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProvinceActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvArea = null;
    target.tvProvinceNotshow = null;
    target.tvProvinceLocation = null;
    target.ll = null;

    viewProvinceNotshow.setOnClickListener(null);
    viewProvinceNotshow = null;
    viewProvinceLocation.setOnClickListener(null);
    viewProvinceLocation = null;
  }
}
