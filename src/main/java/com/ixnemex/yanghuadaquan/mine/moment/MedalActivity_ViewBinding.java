/*
 * Binds MedalActivity's check boxes, texts, icons and row layouts for the two medal types, and
 * routes clicks on both rows to onViewClicked. The constructor looks up every view and attaches
 * the row listeners. unbind clears the fields and detaches those listeners. Each listener is a
 * debouncing listener, which drops a click that follows another too closely, so quick taps cannot
 * start two saves at once.
 */
package com.ixnemex.yanghuadaquan.mine.moment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

/**
 * 勋章选择页
 */

public class MedalActivity_ViewBinding implements Unbinder {

    private MedalActivity medalActivity;
    /**
     * The clickable row views are kept apart from the activity fields so unbind can still remove
     * their listeners after it nulls the fields.
     */
    private View medalDarenClickView;
    private View medalAdminClickView;

    /**
     * The activity parameter is final because the anonymous listeners capture it.
     */
    public MedalActivity_ViewBinding(final MedalActivity medalActivity, View source) {
        this.medalActivity = medalActivity;

        medalActivity.cbMedalDaren = Utils.findRequiredViewAsType(source, R.id.cb_medal_daren, "field 'cbMedalDaren'", CheckBox.class);
        medalActivity.tvMedalDaren = Utils.findRequiredViewAsType(source, R.id.tv_medal_daren, "field 'tvMedalDaren'", TextView.class);
        medalActivity.ivMedalDaren = Utils.findRequiredViewAsType(source, R.id.iv_medal_daren, "field 'ivMedalDaren'", ImageView.class);
        // The row is fetched as a plain View first because the same object is cast into the field,
        // remembered for unbind, and given the listener. The message names both the field and the
        // click method.
        View medalDarenView = Utils.findRequiredView(source, R.id.ll_medal_daren, "field 'llMedalDaren' and method 'onViewClicked'");
        medalActivity.llMedalDaren = Utils.castView(medalDarenView, R.id.ll_medal_daren, "field 'llMedalDaren'", LinearLayout.class);
        medalDarenClickView = medalDarenView;
        medalDarenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Passes the clicked view itself, so onViewClicked can tell the rows apart by id.
                medalActivity.onViewClicked(view);
            }
        });
        medalActivity.cbMedalAdmin = Utils.findRequiredViewAsType(source, R.id.cb_medal_admin, "field 'cbMedalAdmin'", CheckBox.class);
        medalActivity.tvMedalAdmin = Utils.findRequiredViewAsType(source, R.id.tv_medal_admin, "field 'tvMedalAdmin'", TextView.class);
        medalActivity.ivMedalAdmin = Utils.findRequiredViewAsType(source, R.id.iv_medal_admin, "field 'ivMedalAdmin'", ImageView.class);
        View medalAdminView = Utils.findRequiredView(source, R.id.ll_medal_admin, "field 'llMedalAdmin' and method 'onViewClicked'");
        medalActivity.llMedalAdmin = Utils.castView(medalAdminView, R.id.ll_medal_admin, "field 'llMedalAdmin'", LinearLayout.class);
        medalAdminClickView = medalAdminView;
        medalAdminView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                medalActivity.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        MedalActivity target = this.medalActivity;
        // Repeat unbinds fail here before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.medalActivity = null;

        target.cbMedalDaren = null;
        target.tvMedalDaren = null;
        target.ivMedalDaren = null;
        target.llMedalDaren = null;
        target.cbMedalAdmin = null;
        target.tvMedalAdmin = null;
        target.ivMedalAdmin = null;
        target.llMedalAdmin = null;

        // Detaching the listener keeps a later click from reaching the released activity through
        // the captured reference.
        medalDarenClickView.setOnClickListener(null);
        medalDarenClickView = null;
        medalAdminClickView.setOnClickListener(null);
        medalAdminClickView = null;
    }
}
