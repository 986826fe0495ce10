/*
 * Looks up the five views of IntegralShopActivity, casts each one to its declared type and stores
 * it in the activity's fields. No click listeners are attached here; the record button is wired in
 * initWeight instead. unbind nulls the same five fields and throws IllegalStateException on a
 * second call, because target is cleared the first time.
 */
package com.ixnemex.yanghuadaquan.mine.shopping;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.DrawableCenterTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class IntegralShopActivity_ViewBinding implements Unbinder {
    private IntegralShopActivity target;

    public IntegralShopActivity_ViewBinding(IntegralShopActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the field name in its message if the view is missing
        // or of another type, so a mismatched layout fails at bind time.
        target.dtvShopIntegral = Utils.findRequiredViewAsType(source, R.id.dtv_shop_integral, "field 'dtvShopIntegral'", DrawableCenterTextView.class);
        target.dtvShopIntegralRecord = Utils.findRequiredViewAsType(source, R.id.dtv_shop_integral_record, "field 'dtvShopIntegralRecord'", DrawableCenterTextView.class);
        target.rlvShopList = Utils.findRequiredViewAsType(source, R.id.rlv_shop_list, "field 'rlvShopList'", RecyclerView.class);
        target.cfShopList = Utils.findRequiredViewAsType(source, R.id.cf_shop_list, "field 'cfShopList'", ClassicsFooter.class);
        target.srlShopList = Utils.findRequiredViewAsType(source, R.id.srl_shop_list, "field 'srlShopList'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        IntegralShopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dtvShopIntegral = null;
        target.dtvShopIntegralRecord = null;
        target.rlvShopList = null;
        target.cfShopList = null;
        target.srlShopList = null;
    }
}
