/*
 * Binds InviteActivity's six text views by resource id and sends taps on the "go invite" and
 * "enter invite code" views to onViewClicked through debouncing listeners, which drop a repeated
 * tap that arrives before the first is handled. The two clickable views are also kept in this
 * object's own fields, so unbind can detach their listeners after it has cleared the activity's
 * fields. unbind works once: it clears the target first, and a second call throws.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * These references are kept here because unbind nulls the activity's fields before it removes
   * the listeners.
   */
  private View viewInviteGo;

  private View viewInviteInviteNum;

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
    target.tvInviteIntegral = Utils.findRequiredViewAsType(source, R.id.tv_invite_integral, "field 'tvInviteIntegral'", TextView.class);
    target.tvInviteRule = Utils.findRequiredViewAsType(source, R.id.tv_invite_rule, "field 'tvInviteRule'", TextView.class);
    target.tvInviteDeclare = Utils.findRequiredViewAsType(source, R.id.tv_invite_declare, "field 'tvInviteDeclare'", TextView.class);
    // Lookup and cast are separate steps because the same view is stored in a field and also given
    // a listener. The description names both uses.
    view = Utils.findRequiredView(source, R.id.tv_invite_go, "field 'tvInviteGo' and method 'onViewClicked'");
    target.tvInviteGo = Utils.castView(view, R.id.tv_invite_go, "field 'tvInviteGo'", TextView.class);
    viewInviteGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both views share one handler, and the activity switches on the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_invite_num, "field 'tvInviteInviteNum' and method 'onViewClicked'");
    target.tvInviteInviteNum = Utils.castView(view, R.id.tv_invite_invite_num, "field 'tvInviteInviteNum'", TextView.class);
    viewInviteInviteNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // Unbinding twice is treated as a programming error and fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInviteNum = null;
    target.tvInviteIntegral = null;
    target.tvInviteRule = null;
    target.tvInviteDeclare = null;
    target.tvInviteGo = null;
    target.tvInviteInviteNum = null;

    // Removing the listeners stops taps from reaching the activity after unbind.
    viewInviteGo.setOnClickListener(null);
    viewInviteGo = null;
    viewInviteInviteNum.setOnClickListener(null);
    viewInviteInviteNum = null;
  }
}
