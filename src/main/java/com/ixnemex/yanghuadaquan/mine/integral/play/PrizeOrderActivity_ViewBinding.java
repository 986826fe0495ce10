/*
 * Binds the ten view fields of the order confirmation screen by id under the source view. Clicks
 * on the no-address prompt, the address card and the submit button go through debouncing listeners
 * to onViewClicked, which chooses between opening the address picker and submitting the order. The
 * three clickable views are also stored here so unbind can remove their listeners. unbind nulls
 * every bound field and may be called only once.
 */
package com.ixnemex.yanghuadaquan.mine.integral.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

public class PrizeOrderActivity_ViewBinding implements Unbinder {
    private PrizeOrderActivity target;

    /**
     * Kept only for unbind, which needs the view after the activity's field has been cleared.
     */
    private View viewTvOrdersAddressNo;
    private View viewRlOrdersAddress;
    private View viewTvOrdersCommit;

    public PrizeOrderActivity_ViewBinding(final PrizeOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing under source, naming the field and method
        // in its message.
        view = Utils.findRequiredView(source, R.id.tvOrdersAddressNo, "field 'tvOrdersAddressNo' and method 'onViewClicked'");
        target.tvOrdersAddressNo = Utils.castView(view, R.id.tvOrdersAddressNo, "field 'tvOrdersAddressNo'", TextView.class);
        viewTvOrdersAddressNo = view;
        // The debouncing listener suppresses rapid repeat clicks, which keeps a quick double tap
        // from starting two pickers or two submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOrdersName = Utils.findRequiredViewAsType(source, R.id.tvOrdersName, "field 'tvOrdersName'", TextView.class);
        // The class check means the layout must use TextViewFont here; a plain TextView fails at
        // bind time.
        target.tvOrdersPhone = Utils.findRequiredViewAsType(source, R.id.tvOrdersPhone, "field 'tvOrdersPhone'", TextViewFont.class);
        target.tvOrdersDefault = Utils.findRequiredViewAsType(source, R.id.tvOrdersDefault, "field 'tvOrdersDefault'", TextView.class);
        target.tvOrdersAddress = Utils.findRequiredViewAsType(source, R.id.tvOrdersAddress, "field 'tvOrdersAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlOrdersAddress, "field 'rlOrdersAddress' and method 'onViewClicked'");
        target.rlOrdersAddress = Utils.castView(view, R.id.rlOrdersAddress, "field 'rlOrdersAddress'", RelativeLayout.class);
        viewRlOrdersAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivOrdersPic = Utils.findRequiredViewAsType(source, R.id.ivOrdersPic, "field 'ivOrdersPic'", ImageView.class);
        target.tvOrdersProductName = Utils.findRequiredViewAsType(source, R.id.tvOrdersProductName, "field 'tvOrdersProductName'", TextView.class);
        target.tvOrdersNum = Utils.findRequiredViewAsType(source, R.id.tvOrdersNum, "field 'tvOrdersNum'", TextView.class);
        // The submit button is the only path to commitOrder, so losing this binding silently
        // disables ordering.
        view = Utils.findRequiredView(source, R.id.tvOrdersCommit, "field 'tvOrdersCommit' and method 'onViewClicked'");
        target.tvOrdersCommit = Utils.castView(view, R.id.tvOrdersCommit, "field 'tvOrdersCommit'", TextView.class);
        viewTvOrdersCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PrizeOrderActivity target = this.target;
        // A second unbind call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrdersAddressNo = null;
        target.tvOrdersName = null;
        target.tvOrdersPhone = null;
        target.tvOrdersDefault = null;
        target.tvOrdersAddress = null;
        target.rlOrdersAddress = null;
        target.ivOrdersPic = null;
        target.tvOrdersProductName = null;
        target.tvOrdersNum = null;
        target.tvOrdersCommit = null;

        // Listeners are removed so the views no longer keep the activity reachable.
        viewTvOrdersAddressNo.setOnClickListener(null);
        viewTvOrdersAddressNo = null;
        viewRlOrdersAddress.setOnClickListener(null);
        viewRlOrdersAddress = null;
        viewTvOrdersCommit.setOnClickListener(null);
        viewTvOrdersCommit = null;
    }
}
