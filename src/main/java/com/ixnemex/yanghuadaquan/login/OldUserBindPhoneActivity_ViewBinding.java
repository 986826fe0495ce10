/*
 * Connects OldUserBindPhoneActivity to its layout. The constructor looks up each annotated view in
 * source, stores it in the activity's matching field, and attaches a debouncing click listener to
 * the four clickable ones (send, next, country row and back). All of them forward to
 * onViewClicked. unbind reverses this and may run only once.
 */
package com.ixnemex.yanghuadaquan.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

public class OldUserBindPhoneActivity_ViewBinding implements Unbinder {
  private OldUserBindPhoneActivity target;

  /**
   * Each of the four view fields keeps a clickable view so that unbind can detach its listener
   * after the activity's fields are nulled.
   */
  private View view2131298618;

  private View view2131296354;

  private View view2131297315;

  private View view2131297028;

  public OldUserBindPhoneActivity_ViewBinding(final OldUserBindPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field for the error raised when the required view is
    // missing from the layout.
    target.etOldBindPhone = Utils.findRequiredViewAsType(source, R.id.et_old_bind_phone, "field 'etOldBindPhone'", EditText.class);
    target.etOldBindCode = Utils.findRequiredViewAsType(source, R.id.et_old_bind_code, "field 'etOldBindCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_old_bind_send, "field 'tvOldBindSend' and method 'onViewClicked'");
    target.tvOldBindSend = Utils.castView(view, R.id.tv_old_bind_send, "field 'tvOldBindSend'", TextView.class);
    view2131298618 = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous click's
    // debounce window resets, so a double tap cannot send two code requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_old_bind_next, "field 'btnOldBindNext' and method 'onViewClicked'");
    target.btnOldBindNext = Utils.castView(view, R.id.btn_old_bind_next, "field 'btnOldBindNext'", TextView.class);
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOldBindCode = Utils.findRequiredViewAsType(source, R.id.tv_old_bind_code, "field 'tvOldBindCode'", TextViewFont.class);
    view = Utils.findRequiredView(source, R.id.ll_old_bind_code, "field 'llOldBindCode' and method 'onViewClicked'");
    target.llOldBindCode = Utils.castView(view, R.id.ll_old_bind_code, "field 'llOldBindCode'", LinearLayout.class);
    view2131297315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_old_bind_back, "field 'ivOldBindBack' and method 'onViewClicked'");
    target.ivOldBindBack = Utils.castView(view, R.id.iv_old_bind_back, "field 'ivOldBindBack'", ImageView.class);
    view2131297028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OldUserBindPhoneActivity target = this.target;
    // target is nulled first, so a second unbind call fails with this exception instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldBindPhone = null;
    target.etOldBindCode = null;
    target.tvOldBindSend = null;
    target.btnOldBindNext = null;
    target.tvOldBindCode = null;
    target.llOldBindCode = null;
    target.ivOldBindBack = null;

    // Detaching the listeners removes their references to the old target.
    view2131298618.setOnClickListener(null);
    view2131298618 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131297315.setOnClickListener(null);
    view2131297315 = null;
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
  }
}
