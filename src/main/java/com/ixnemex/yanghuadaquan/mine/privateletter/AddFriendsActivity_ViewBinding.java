/*
 * Connects AddFriendsActivity's fields to views in its layout and routes clicks on three of those
 * views to onViewClicked. The constructor looks each view up by id and fails with the given
 * description if a required view is missing or of the wrong type. It keeps the three clickable
 * views so that their listeners can be removed later. unbind reverses this by clearing the
 * activity's fields and the listeners, and it can run only once.
 */
package com.ixnemex.yanghuadaquan.mine.privateletter;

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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class AddFriendsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats a null value as a second call.
     */
    private AddFriendsActivity activity;
    private View llView;
    private View tvHhhView;
    private View tvLocalView;

    public AddFriendsActivity_ViewBinding(final AddFriendsActivity target, View source) {
        this.activity = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_af_root, "field 'll' and method 'onViewClicked'");
        target.ll = Utils.castView(view, R.id.rl_af_root, "field 'll'", RelativeLayout.class);
        llView = view;
        // Clicks go through ButterKnife's DebouncingOnClickListener, so a rapid repeat click is
        // ignored instead of reaching onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_hhh_af, "field 'tvHhh' and method 'onViewClicked'");
        target.tvHhh = Utils.castView(view, R.id.tv_mine_hhh_af, "field 'tvHhh'", TextView.class);
        tvHhhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views have no click handler, so they are only found and cast, and no reference to
        // them is kept here.
        target.ivNearList = Utils.findRequiredViewAsType(source, R.id.iv_gif_near_loading_af, "field 'ivNearList'", ImageView.class);
        target.rlvNearList = Utils.findRequiredViewAsType(source, R.id.rv_near_af, "field 'rlvNearList'", RecyclerView.class);
        target.cfNearList = Utils.findRequiredViewAsType(source, R.id.cf_near_af, "field 'cfNearList'", ClassicsFooter.class);
        target.srlNearList = Utils.findRequiredViewAsType(source, R.id.srl_near_af, "field 'srlNearList'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_near_local, "field 'tvLocal' and method 'onViewClicked'");
        target.tvLocal = Utils.castView(view, R.id.tv_near_local, "field 'tvLocal'", TextView.class);
        tvLocalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llLocal = Utils.findRequiredViewAsType(source, R.id.ll_near_local, "field 'llLocal'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddFriendsActivity tmp = activity;
        // A second unbind throws instead of working on fields that are already cleared.
        if (tmp == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;


        tmp.ll = null;
        tmp.tvHhh = null;
        tmp.ivNearList = null;
        tmp.rlvNearList = null;
        tmp.cfNearList = null;
        tmp.srlNearList = null;
        tmp.tvLocal = null;
        tmp.llLocal = null;

        // Listeners are removed from the stored views so that they no longer reach the activity
        // through target.
        llView.setOnClickListener(null);
        llView = null;
        tvHhhView.setOnClickListener(null);
        tvHhhView = null;
        tvLocalView.setOnClickListener(null);
        tvLocalView = null;
    }
}
