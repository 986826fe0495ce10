/*
 * Connects AboutActivity's annotated fields and its click handler to the views under a layout
 * root, and undoes that in unbind. The constructor looks up each required view by id and stores it
 * in the activity's field. For the three clickable rows it also keeps a private reference, so
 * unbind can detach their listeners later. Clicks reach target.onViewClicked through a debouncing
 * listener.
 */
package com.ixnemex.yanghuadaquan.mine.systemconfig;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View introView;
  private View agreementView;
  private View policyView;

  /**
   * findRequiredView and castView throw when the id is missing or the view has another type. The
   * description strings name the field and method for that error message.
   */
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.tvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tvAboutVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_about_intro, "field 'llAboutIntro' and method 'onViewClicked'");
    target.llAboutIntro = Utils.castView(view, R.id.ll_about_intro, "field 'llAboutIntro'", LinearLayout.class);
    introView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, so one
    // tap cannot start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_agreement, "field 'llAboutAgreement' and method 'onViewClicked'");
    target.llAboutAgreement = Utils.castView(view, R.id.ll_about_agreement, "field 'llAboutAgreement'", LinearLayout.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_policy, "field 'llAboutPolicy' and method 'onViewClicked'");
    target.llAboutPolicy = Utils.castView(view, R.id.ll_about_policy, "field 'llAboutPolicy'", LinearLayout.class);
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Can run only once: target is cleared first, so a second call throws IllegalStateException.
   * Nulling the fields and removing the listeners stops the views and the activity from
   * referencing each other.
   */
  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAboutVersion = null;
    target.llAboutIntro = null;
    target.llAboutAgreement = null;
    target.llAboutPolicy = null;

    introView.setOnClickListener(null);
    introView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    policyView.setOnClickListener(null);
    policyView = null;
  }
}
