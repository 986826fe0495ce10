/*
 * Wires the edit-profile screen's views to fields of EditProfileActivity and sends taps on nine of
 * them to its onViewClicked method. The constructor looks up each view by id in the given root,
 * casts it to the field's widget type and stores it on the target. Clickable rows are also kept in
 * this object's own fields so their listeners can be removed later. unbind may run at most once
 * after construction: it nulls every target field and detaches all nine listeners, so the activity
 * keeps no references to the old view tree.
 */
package com.ixnemex.yanghuadaquan.mine.editprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private EditProfileActivity target;

    /**
     * One field per clickable view. They are kept here only so unbind can detach each listener
     * after it has already cleared the target's own fields.
     */
    private View viewEditProfileBack;
    private View viewEditProfileAvatar;
    private View viewEditProfileNickname;
    private View viewEditProfileHuahuano;
    private View viewEditProfileSex;
    private View viewEditProfileCity;
    private View viewEditProfileDes;
    private View viewEditProfileDaren;
    private View viewDataMedal;

    /**
     * Lookups run in layout order. A missing id or a view of the wrong class makes ButterKnife
     * throw at once, and the quoted description names the field and method in the exception
     * message, so a bad layout fails at bind time rather than later as a null field.
     */
    public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
        this.target = target;

        View view;
        // The view is fetched untyped first so the same reference can be cast into the target
        // field and also receive the click listener.
        view = Utils.findRequiredView(source, R.id.iv_edit_profile_back, "field 'ivEditProfileBack' and method 'onViewClicked'");
        target.ivEditProfileBack = Utils.castView(view, R.id.iv_edit_profile_back, "field 'ivEditProfileBack'", ImageView.class);
        viewEditProfileBack = view;
        // ButterKnife's debouncing listener drops further clicks that arrive before the current
        // one has finished dispatching. A quick double tap on back therefore calls onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All rows share one handler, and the target tells them apart by the clicked
                // view's id.
                target.onViewClicked(v);
            }
        });
        // Display-only views such as the avatar image are bound by type in a single call and get
        // no listener.
        target.civEditProfileAvatar = Utils.findRequiredViewAsType(source, R.id.civ_edit_profile_avatar, "field 'civEditProfileAvatar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_edit_profile_avatar, "field 'llEditProfileAvatar' and method 'onViewClicked'");
        target.llEditProfileAvatar = Utils.castView(view, R.id.ll_edit_profile_avatar, "field 'llEditProfileAvatar'", LinearLayout.class);
        viewEditProfileAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvEditProfileNickname = Utils.findRequiredViewAsType(source, R.id.tv_edit_profile_nickname, "field 'tvEditProfileNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_edit_profile_nickname, "field 'llEditProfileNickname' and method 'onViewClicked'");
        target.llEditProfileNickname = Utils.castView(view, R.id.ll_edit_profile_nickname, "field 'llEditProfileNickname'", LinearLayout.class);
        viewEditProfileNickname = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvEditProfileHuahuano = Utils.findRequiredViewAsType(source, R.id.tv_edit_profile_huahuano, "field 'tvEditProfileHuahuano'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_edit_profile_huahuano, "field 'llEditProfileHuahuano' and method 'onViewClicked'");
        target.llEditProfileHuahuano = Utils.castView(view, R.id.ll_edit_profile_huahuano, "field 'llEditProfileHuahuano'", LinearLayout.class);
        viewEditProfileHuahuano = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvEditProfileSex = Utils.findRequiredViewAsType(source, R.id.tv_edit_profile_sex, "field 'tvEditProfileSex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_edit_profile_sex, "field 'llEditProfileSex' and method 'onViewClicked'");
        target.llEditProfileSex = Utils.castView(view, R.id.ll_edit_profile_sex, "field 'llEditProfileSex'", LinearLayout.class);
        viewEditProfileSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvEditProfileCity = Utils.findRequiredViewAsType(source, R.id.tv_edit_profile_city, "field 'tvEditProfileCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_edit_profile_city, "field 'llEditProfileCity' and method 'onViewClicked'");
        target.llEditProfileCity = Utils.castView(view, R.id.ll_edit_profile_city, "field 'llEditProfileCity'", LinearLayout.class);
        viewEditProfileCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvEditProfileDes = Utils.findRequiredViewAsType(source, R.id.tv_edit_profile_des, "field 'tvEditProfileDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_edit_profile_des, "field 'llEditProfileDes' and method 'onViewClicked'");
        target.llEditProfileDes = Utils.castView(view, R.id.ll_edit_profile_des, "field 'llEditProfileDes'", LinearLayout.class);
        viewEditProfileDes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvEditProfileDaren = Utils.findRequiredViewAsType(source, R.id.tv_edit_profile_daren, "field 'tvEditProfileDaren'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_edit_profile_daren, "field 'llEditProfileDaren' and method 'onViewClicked'");
        target.llEditProfileDaren = Utils.castView(view, R.id.ll_edit_profile_daren, "field 'llEditProfileDaren'", LinearLayout.class);
        viewEditProfileDaren = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivDataMedal = Utils.findRequiredViewAsType(source, R.id.iv_dataMedal, "field 'ivDataMedal'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_dataMedal, "field 'llDataMedal' and method 'onViewClicked'");
        // Unlike the other rows, the medal row is cast to RelativeLayout. The activity's field
        // type has to match, or the cast check throws.
        target.llDataMedal = Utils.castView(view, R.id.ll_dataMedal, "field 'llDataMedal'", RelativeLayout.class);
        viewDataMedal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        EditProfileActivity target = this.target;
        // Calling unbind twice throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so this binding no longer holds the activity
        // even if a later step throws.
        this.target = null;

        target.ivEditProfileBack = null;
        target.civEditProfileAvatar = null;
        target.llEditProfileAvatar = null;
        target.tvEditProfileNickname = null;
        target.llEditProfileNickname = null;
        target.tvEditProfileHuahuano = null;
        target.llEditProfileHuahuano = null;
        target.tvEditProfileSex = null;
        target.llEditProfileSex = null;
        target.tvEditProfileCity = null;
        target.llEditProfileCity = null;
        target.tvEditProfileDes = null;
        target.llEditProfileDes = null;
        target.tvEditProfileDaren = null;
        target.llEditProfileDaren = null;
        target.ivDataMedal = null;
        target.llDataMedal = null;

        // Removing each listener drops the anonymous class's captured reference to the activity,
        // so the views no longer reach it through them.
        viewEditProfileBack.setOnClickListener(null);
        viewEditProfileBack = null;
        viewEditProfileAvatar.setOnClickListener(null);
        viewEditProfileAvatar = null;
        viewEditProfileNickname.setOnClickListener(null);
        viewEditProfileNickname = null;
        viewEditProfileHuahuano.setOnClickListener(null);
        viewEditProfileHuahuano = null;
        viewEditProfileSex.setOnClickListener(null);
        viewEditProfileSex = null;
        viewEditProfileCity.setOnClickListener(null);
        viewEditProfileCity = null;
        viewEditProfileDes.setOnClickListener(null);
        viewEditProfileDes = null;
        viewEditProfileDaren.setOnClickListener(null);
        viewEditProfileDaren = null;
        viewDataMedal.setOnClickListener(null);
        viewDataMedal = null;
    }
}
