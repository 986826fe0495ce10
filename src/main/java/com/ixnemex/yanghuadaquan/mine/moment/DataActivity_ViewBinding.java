/*
 * Binds DataActivity's views to its fields and routes its four clickable views to
 * DataActivity.onViewClicked; unbind reverses both. The constructor looks up every view by id
 * under the given root, stores it in the target's package-visible field, and remembers the
 * clickable ones. unbind must be called at most once: it clears the target's fields, detaches the
 * click listeners and drops every reference held here.
 */
package com.ixnemex.yanghuadaquan.mine.moment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class DataActivity_ViewBinding implements Unbinder {
    private DataActivity target;
    /**
     * The clickable views are kept separately so unbind can still clear their listeners after the
     * target's fields are nulled.
     */
    private View remarkView;
    private View blackView;
    private View unfollowView;
    private View complainView;

    /**
     * source is the view tree that is searched; for an activity it is the decor view holding the
     * layout set in onCreate.
     */
    public DataActivity_ViewBinding(DataActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when the id is missing or the view has a different type, with
        // the quoted field name in the message.
        target.tvDataHuahuano = Utils.findRequiredViewAsType(source, R.id.tv_data_huahuano, "field 'tvDataHuahuano'", TextView.class);
        target.tvDataNickname = Utils.findRequiredViewAsType(source, R.id.tv_data_nickname, "field 'tvDataNickname'", TextView.class);
        target.tvDataRemark = Utils.findRequiredViewAsType(source, R.id.tv_data_remark, "field 'tvDataRemark'", TextView.class);
        // The view is found once and then cast, so the same object serves as the field value and
        // as the click source.
        view = Utils.findRequiredView(source, R.id.ll_data_remark, "field 'llDataRemark' and method 'onViewClicked'");
        target.llDataRemark = Utils.castView(view, R.id.ll_data_remark, "field 'llDataRemark'", LinearLayout.class);
        remarkView = view;
        // ButterKnife's debouncing listener drops a click that comes right after another one, so a
        // double tap starts only one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvDataSex = Utils.findRequiredViewAsType(source, R.id.tv_data_sex, "field 'tvDataSex'", TextView.class);
        target.tvDataArea = Utils.findRequiredViewAsType(source, R.id.tv_data_area, "field 'tvDataArea'", TextView.class);
        target.tvDataDes = Utils.findRequiredViewAsType(source, R.id.tv_data_des, "field 'tvDataDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_data_black, "field 'ivDataBlack' and method 'onViewClicked'");
        target.ivDataBlack = Utils.castView(view, R.id.iv_data_black, "field 'ivDataBlack'", ImageView.class);
        blackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The black row itself gets no listener; only the icon inside it reacts to taps.
        target.llDataBlack = Utils.findRequiredViewAsType(source, R.id.ll_data_black, "field 'llDataBlack'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_data_unfollow, "field 'tvDataUnfollow' and method 'onViewClicked'");
        target.tvDataUnfollow = Utils.castView(view, R.id.tv_data_unfollow, "field 'tvDataUnfollow'", TextView.class);
        unfollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_data_complain, "field 'rlDataComplain' and method 'onViewClicked'");
        target.rlDataComplain = Utils.castView(view, R.id.rl_data_complain, "field 'rlDataComplain'", RelativeLayout.class);
        complainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvDataDaren = Utils.findRequiredViewAsType(source, R.id.tv_data_daren, "field 'tvDataDaren'", TextView.class);
    }

    /**
     * Throws on a second call, because the first one set target to null.
     */
    @Override
    public void unbind() {
        DataActivity target = this.target;
        // The local copy lets the fields below be cleared after this.target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDataHuahuano = null;
        target.tvDataNickname = null;
        target.tvDataRemark = null;
        target.llDataRemark = null;
        target.tvDataSex = null;
        target.tvDataArea = null;
        target.tvDataDes = null;
        target.ivDataBlack = null;
        target.llDataBlack = null;
        target.tvDataUnfollow = null;
        target.rlDataComplain = null;
        target.tvDataDaren = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        remarkView.setOnClickListener(null);
        remarkView = null;
        blackView.setOnClickListener(null);
        blackView = null;
        unfollowView.setOnClickListener(null);
        unfollowView = null;
        complainView.setOnClickListener(null);
        complainView = null;
    }
}
