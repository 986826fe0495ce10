/*
 * Connects AddressActivity's five @BindView fields to its layout and sends clicks on the add-new
 * button to the no-argument onViewClicked(). The other four views are bound as plain fields. A
 * missing id or a wrong view type throws at bind time, and unbind may be called only once.
 */
package com.ixnemex.yanghuadaquan.mine.shopping;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.recyclerview.SwipeRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * Only the add-new view has a listener, so it is the one kept for detaching in unbind.
   */
  private View viewTvAddressAddNew;

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.rlvAddress = Utils.findRequiredViewAsType(source, R.id.rlv_address, "field 'rlvAddress'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_add_new, "field 'tvAddressAddNew' and method 'onViewClicked'");
    target.tvAddressAddNew = Utils.castView(view, R.id.tv_address_add_new, "field 'tvAddressAddNew'", TextView.class);
    viewTvAddressAddNew = view;
    // Debouncing ignores a click that follows too quickly on the one before, so a double tap does
    // not start the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.cfAddressList = Utils.findRequiredViewAsType(source, R.id.cf_address_list, "field 'cfAddressList'", ClassicsFooter.class);
    target.srlAddress = Utils.findRequiredViewAsType(source, R.id.srl_address, "field 'srlAddress'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvAddress = null;
    target.tvAddressAddNew = null;
    target.tvNone = null;
    target.cfAddressList = null;
    target.srlAddress = null;

    viewTvAddressAddNew.setOnClickListener(null);
    viewTvAddressAddNew = null;
  }
}
