/*
 * Connects AddAddressActivity's @BindView fields to the views of its layout. Clicks on the area
 * text, the area arrow and the save button go to its onViewClicked(View); ButterKnife.bind(this)
 * in that activity sets this up. Each required lookup throws if the id is missing or the view has
 * the wrong type, so the layout and the fields must stay in step. unbind reverses the work and may
 * run only once.
 */
package com.ixnemex.yanghuadaquan.mine.shopping;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * The three clickable views are kept apart from the target, so unbind can detach their listeners
   * after the target's fields are nulled.
   */
  private View viewTvAddressNewArea;

  private View viewIvAddressNewArea;

  private View viewTvAddressNewSave;

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.etAddressNewName = Utils.findRequiredViewAsType(source, R.id.et_address_new_name, "field 'etAddressNewName'", EditText.class);
    target.etAddressNewTel = Utils.findRequiredViewAsType(source, R.id.et_address_new_tel, "field 'etAddressNewTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address_new_area, "field 'tvAddressNewArea' and method 'onViewClicked'");
    target.tvAddressNewArea = Utils.castView(view, R.id.tv_address_new_area, "field 'tvAddressNewArea'", TextView.class);
    viewTvAddressNewArea = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly on the first one, so a fast
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address_new_area, "field 'ivAddressNewArea' and method 'onViewClicked'");
    target.ivAddressNewArea = Utils.castView(view, R.id.iv_address_new_area, "field 'ivAddressNewArea'", ImageView.class);
    viewIvAddressNewArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAddressNewAddress = Utils.findRequiredViewAsType(source, R.id.et_address_new_address, "field 'etAddressNewAddress'", EditText.class);
    target.cbAddressNewDefault = Utils.findRequiredViewAsType(source, R.id.cb_address_new_default, "field 'cbAddressNewDefault'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_address_new_save, "field 'tvAddressNewSave' and method 'onViewClicked'");
    target.tvAddressNewSave = Utils.castView(view, R.id.tv_address_new_save, "field 'tvAddressNewSave'", TextView.class);
    viewTvAddressNewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddressNewName = null;
    target.etAddressNewTel = null;
    target.tvAddressNewArea = null;
    target.ivAddressNewArea = null;
    target.etAddressNewAddress = null;
    target.cbAddressNewDefault = null;
    target.tvAddressNewSave = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    viewTvAddressNewArea.setOnClickListener(null);
    viewTvAddressNewArea = null;
    viewIvAddressNewArea.setOnClickListener(null);
    viewIvAddressNewArea = null;
    viewTvAddressNewSave.setOnClickListener(null);
    viewTvAddressNewSave = null;
  }
}
