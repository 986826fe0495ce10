/*
 * Binds NearActivity's views by id. The constructor looks up each view, casts it to its field's
 * type, and stores it on the target. It also routes clicks on the back image, title image and
 * locate area to target.onClick. The clickable views are kept here so unbind can remove their
 * listeners. unbind nulls every bound field and may run only once.
 */
package com.ixnemex.yanghuadaquan.mine.near;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ixnemex.yanghuadaquan.R;

/**
 * 附近
 *
 */

public class NearActivity_ViewBinding implements Unbinder {
    private NearActivity target;

    private View ivNearTitleBackView;
    private View ivNearTitleView;
    private View rlLocalView;

    public NearActivity_ViewBinding(NearActivity target, View source) {
        this.target = target;

        // findRequiredView fails with an exception that uses the description string when the id is
        // not in the layout, so every listed view must exist.
        View view = Utils.findRequiredView(source, R.id.iv_near_title_back, "field 'ivNearTitleBack' and method 'onClick'");
        target.ivNearTitleBack = Utils.castView(view, R.id.iv_near_title_back, "field 'ivNearTitleBack'", ImageView.class);
        ivNearTitleBackView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_near_title, "field 'ivNearTitle' and method 'onClick'");
        target.ivNearTitle = Utils.castView(view, R.id.iv_near_title, "field 'ivNearTitle'", ImageView.class);
        ivNearTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler are found and cast in one step.
        target.rlNearTitle = Utils.findRequiredViewAsType(source, R.id.rl_near_title, "field 'rlNearTitle'", RelativeLayout.class);
        target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.rl_near_local, "field 'rlLocal' and method 'onClick'");
        target.rlLocal = Utils.castView(view, R.id.rl_near_local, "field 'rlLocal'", RelativeLayout.class);
        rlLocalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlvNearUser = Utils.findRequiredViewAsType(source, R.id.rv_near_user, "field 'rlvNearUser'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is cleared before the fields; a second call finds it null and throws
        // IllegalStateException.
        NearActivity target = this.target;
        if (target != null) {
            this.target = null;

            target.ivNearTitleBack = null;
            target.ivNearTitle = null;
            target.rlNearTitle = null;
            target.bmapView = null;
            target.rlLocal = null;
            target.rlvNearUser = null;

            // Removing the listeners stops these views from reaching the target through their
            // click handlers.
            ivNearTitleBackView.setOnClickListener(null);
            ivNearTitleBackView = null;
            ivNearTitleView.setOnClickListener(null);
            ivNearTitleView = null;
            rlLocalView.setOnClickListener(null);
            rlLocalView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
