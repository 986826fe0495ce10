/*
 * Connects ProfileActivity's layout views to its fields and its click handler. The constructor
 * finds each view by id in source, casts it to the field's type and writes it straight into the
 * activity's package-private fields. The seven clickable views also get a listener that forwards
 * to onViewClicked. unbind undoes all of this once: it drops the target, nulls every field,
 * detaches the listeners and releases the views it held.
 */
package com.ixnemex.yanghuadaquan.mine.privateletter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private ProfileActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener after the
   * activity's fields have been nulled.
   */
  private View backView;

  private View profileView;

  private View remarkView;

  private View topView;

  private View shieldView;

  private View cleanView;

  private View complainView;

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method when the id is missing
    // from source, so a layout that drops this view fails at bind time rather than later on a
    // click.
    view = Utils.findRequiredView(source, R.id.iv_profile_back, "field 'ivProfileBack' and method 'onViewClicked'");
    target.ivProfileBack = Utils.castView(view, R.id.iv_profile_back, "field 'ivProfileBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that come in while an earlier click is still being
    // handled, so rapid taps do not open a screen or toggle a setting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are not clickable are found and cast in one step, and only the activity field is
    // set.
    target.civProfileAvatar = Utils.findRequiredViewAsType(source, R.id.civ_profile_avatar, "field 'civProfileAvatar'", ImageView.class);
    target.tvProfileRemark = Utils.findRequiredViewAsType(source, R.id.tv_profile_remark, "field 'tvProfileRemark'", TextView.class);
    target.tvProfileHuhuano = Utils.findRequiredViewAsType(source, R.id.tv_profile_huhuano, "field 'tvProfileHuhuano'", TextView.class);
    target.tvProfileUsername = Utils.findRequiredViewAsType(source, R.id.tv_profile_username, "field 'tvProfileUsername'", TextView.class);
    // Like the back icon, the profile row is kept in profileView and wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_profile, "field 'llProfile' and method 'onViewClicked'");
    target.llProfile = Utils.castView(view, R.id.ll_profile, "field 'llProfile'", LinearLayout.class);
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProfileConfigRemark = Utils.findRequiredViewAsType(source, R.id.tv_profile_config_remark, "field 'tvProfileConfigRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_profile_remark, "field 'llProfileRemark' and method 'onViewClicked'");
    target.llProfileRemark = Utils.castView(view, R.id.ll_profile_remark, "field 'llProfileRemark'", LinearLayout.class);
    remarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_profile_top, "field 'ivProfileTop' and method 'onViewClicked'");
    target.ivProfileTop = Utils.castView(view, R.id.iv_profile_top, "field 'ivProfileTop'", ImageView.class);
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_profile_shield, "field 'ivProfileShield' and method 'onViewClicked'");
    target.ivProfileShield = Utils.castView(view, R.id.iv_profile_shield, "field 'ivProfileShield'", ImageView.class);
    shieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profile_clean, "field 'tvProfileClean' and method 'onViewClicked'");
    target.tvProfileClean = Utils.castView(view, R.id.tv_profile_clean, "field 'tvProfileClean'", TextView.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profile_complain, "field 'llProfileComplain' and method 'onViewClicked'");
    target.llProfileComplain = Utils.castView(view, R.id.ll_profile_complain, "field 'llProfileComplain'", LinearLayout.class);
    complainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled first so that it holds no views after unbinding.
    target.ivProfileBack = null;
    target.civProfileAvatar = null;
    target.tvProfileRemark = null;
    target.tvProfileHuhuano = null;
    target.tvProfileUsername = null;
    target.llProfile = null;
    target.tvProfileConfigRemark = null;
    target.llProfileRemark = null;
    target.ivProfileTop = null;
    target.ivProfileShield = null;
    target.tvProfileClean = null;
    target.llProfileComplain = null;

    // The listeners are removed so the views no longer hold references back to the activity
    // through its click handler.
    backView.setOnClickListener(null);
    backView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    remarkView.setOnClickListener(null);
    remarkView = null;
    topView.setOnClickListener(null);
    topView = null;
    shieldView.setOnClickListener(null);
    shieldView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    complainView.setOnClickListener(null);
    complainView = null;
  }
}
