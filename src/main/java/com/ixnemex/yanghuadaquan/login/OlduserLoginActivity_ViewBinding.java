/*
 * Connects OlduserLoginActivity to its layout. The constructor finds each annotated view in
 * source, assigns it to the activity's field, and gives the forgot-password, login and back views
 * a debouncing listener that calls onViewClicked. unbind clears those fields and listeners, and it
 * may be called only once.
 */
package com.ixnemex.yanghuadaquan.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class OlduserLoginActivity_ViewBinding implements Unbinder {
  private OlduserLoginActivity target;

  /**
   * Each of the three view fields holds a clickable view so unbind can remove its listener.
   */
  private View view2131296554;

  private View view2131296355;

  private View view2131297029;

  public OlduserLoginActivity_ViewBinding(final OlduserLoginActivity target, View source) {
    this.target = target;

    View view;
    target.etOlduserLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_olduser_login_phone, "field 'etOlduserLoginPhone'", EditText.class);
    target.etOlduserLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_olduser_login_password, "field 'etOlduserLoginPassword'", EditText.class);
    // This view is cast to TextView and takes clicks like a button, even though the field name
    // begins with et.
    view = Utils.findRequiredView(source, R.id.et_olduser_login_forget, "field 'etOlduserLoginForget' and method 'onViewClicked'");
    target.etOlduserLoginForget = Utils.castView(view, R.id.et_olduser_login_forget, "field 'etOlduserLoginForget'", TextView.class);
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_olduser_login, "field 'btnOlduserLogin' and method 'onViewClicked'");
    target.btnOlduserLogin = Utils.castView(view, R.id.btn_olduser_login, "field 'btnOlduserLogin'", TextView.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_olduser_login_back, "field 'ivOlduserLoginBack' and method 'onViewClicked'");
    target.ivOlduserLoginBack = Utils.castView(view, R.id.iv_olduser_login_back, "field 'ivOlduserLoginBack'", ImageView.class);
    view2131297029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OlduserLoginActivity target = this.target;
    // Nulling target before clearing fields makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOlduserLoginPhone = null;
    target.etOlduserLoginPassword = null;
    target.etOlduserLoginForget = null;
    target.btnOlduserLogin = null;
    target.ivOlduserLoginBack = null;

    // Clearing the listeners drops the anonymous classes that still refer to the activity.
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131297029.setOnClickListener(null);
    view2131297029 = null;
  }
}
