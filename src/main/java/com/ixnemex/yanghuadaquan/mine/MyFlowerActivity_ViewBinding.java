/*
 * Connects the flower screen's layout to its view fields. The constructor finds each required view
 * in the source hierarchy, stores it on the target activity, and sends clicks on the two tab
 * containers to the activity's onViewClicked. unbind reverses this by nulling every field and
 * removing both click listeners, and it may run only once per binding.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyFlowerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private MyFlowerActivity target;

    /**
     * Kept only so unbind can remove the click listener installed on it.
     */
    private View llMycardSendView;
    private View llMycardPartakeView;

    public MyFlowerActivity_ViewBinding(final MyFlowerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method if the id is absent, so
        // a layout without this view fails when it is bound.
        view = Utils.findRequiredView(source, R.id.ll_mycard_send, "field 'llMycardSend' and method 'onViewClicked'");
        target.llMycardSend = Utils.castView(view, R.id.ll_mycard_send, "field 'llMycardSend'", RelativeLayout.class);
        llMycardSendView = view;
        // The debouncing listener drops repeated clicks that arrive before the main thread
        // re-enables it, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both tabs call the same method with the clicked view, so the activity must tell
                // them apart by the view it receives.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType also checks the view's class and throws if the view found under
        // the id is of another type.
        target.ivMycardSendLine = Utils.findRequiredViewAsType(source, R.id.iv_mycard_send_line, "field 'ivMycardSendLine'", ImageView.class);
        target.tvMycardSend = Utils.findRequiredViewAsType(source, R.id.tv_mycard_send, "field 'tvMycardSend'", TextView.class);
        target.ivMycardSendList = Utils.findRequiredViewAsType(source, R.id.iv_mycard_send_list, "field 'ivMycardSendList'", ImageView.class);
        target.rlvMycardSendList = Utils.findRequiredViewAsType(source, R.id.rlv_mycard_send_list, "field 'rlvMycardSendList'", RecyclerView.class);
        target.cfMycardSendList = Utils.findRequiredViewAsType(source, R.id.cf_mycard_send_list, "field 'cfMycardSendList'", ClassicsFooter.class);
        target.srlMycardSendList = Utils.findRequiredViewAsType(source, R.id.srl_mycard_send_list, "field 'srlMycardSendList'", SmartRefreshLayout.class);
        // Same lookup, cast and listener wiring as the send tab, applied to the partake tab.
        view = Utils.findRequiredView(source, R.id.ll_mycard_partake, "field 'llMycardPartake' and method 'onViewClicked'");
        target.llMycardPartake = Utils.castView(view, R.id.ll_mycard_partake, "field 'llMycardPartake'", RelativeLayout.class);
        llMycardPartakeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivMycardPartakeLine = Utils.findRequiredViewAsType(source, R.id.iv_mycard_partake_line, "field 'ivMycardPartakeLine'", ImageView.class);
        target.tvMycardPartake = Utils.findRequiredViewAsType(source, R.id.tv_mycard_partake, "field 'tvMycardPartake'", TextView.class);
        target.ivMycardPartakeList = Utils.findRequiredViewAsType(source, R.id.iv_mycard_partake_list, "field 'ivMycardPartakeList'", ImageView.class);
        target.rlvMycardPartakeList = Utils.findRequiredViewAsType(source, R.id.rlv_mycard_partake_list, "field 'rlvMycardPartakeList'", RecyclerView.class);
        target.cfMycardPartakeList = Utils.findRequiredViewAsType(source, R.id.cf_mycard_partake_list, "field 'cfMycardPartakeList'", ClassicsFooter.class);
        target.srlMycardPartakeList = Utils.findRequiredViewAsType(source, R.id.srl_mycard_partake_list, "field 'srlMycardPartakeList'", SmartRefreshLayout.class);
        // There is one set of empty-state views, shared by both lists rather than one per tab.
        target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
        target.tvNoSend = Utils.findRequiredViewAsType(source, R.id.tv_no_send, "field 'tvNoSend'", TextView.class);
        target.tvNoDes = Utils.findRequiredViewAsType(source, R.id.tv_no_des, "field 'tvNoDes'", TextView.class);
    }

    @Override
    public void unbind() {
        MyFlowerActivity target = this.target;
        // A second unbind throws instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a failure later in this method still leaves the binding
        // marked as cleared.
        this.target = null;

        target.llMycardSend = null;
        target.ivMycardSendLine = null;
        target.tvMycardSend = null;
        target.ivMycardSendList = null;
        target.rlvMycardSendList = null;
        target.cfMycardSendList = null;
        target.srlMycardSendList = null;
        target.llMycardPartake = null;
        target.ivMycardPartakeLine = null;
        target.tvMycardPartake = null;
        target.ivMycardPartakeList = null;
        target.rlvMycardPartakeList = null;
        target.cfMycardPartakeList = null;
        target.srlMycardPartakeList = null;
        target.llNoContent = null;
        target.tvNoSend = null;
        target.tvNoDes = null;

        // Each listener holds the target activity, so removing it stops the view from referencing
        // the activity through this binding.
        llMycardSendView.setOnClickListener(null);
        llMycardSendView = null;
        llMycardPartakeView.setOnClickListener(null);
        llMycardPartakeView = null;
    }
}
