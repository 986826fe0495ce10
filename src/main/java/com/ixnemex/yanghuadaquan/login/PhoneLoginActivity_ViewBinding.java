/*
 * Fills PhoneLoginActivity's annotated fields with views found in the given source view and routes
 * clicks on the send-code, login, back and country-code views to target.onViewClicked through
 * ButterKnife's debouncing listeners. Those four views are also kept in fields so unbind can
 * remove their listeners. unbind nulls every bound field on the target and detaches the listeners,
 * and it may run only once: a second call throws IllegalStateException.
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

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  private View viewSendCode;

  private View viewLogin;

  private View viewBack;

  private View viewCountryCode;

  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that failure.
    target.etPhoneLoginPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneLogin_phoneNum, "field 'etPhoneLoginPhoneNum'", EditText.class);
    target.etPhoneLoginCode = Utils.findRequiredViewAsType(source, R.id.et_phoneLogin_code, "field 'etPhoneLoginCode'", EditText.class);
    // Clickable views are fetched as a plain View first so one reference serves both the cast
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_phoneLogin_sendCode, "field 'tvPhoneLoginSendCode' and method 'onViewClicked'");
    target.tvPhoneLoginSendCode = Utils.castView(view, R.id.tv_phoneLogin_sendCode, "field 'tvPhoneLoginSendCode'", TextView.class);
    viewSendCode = view;
    // The clicked view itself is passed on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phoneLogin_login, "field 'btnPhoneLoginLogin' and method 'onViewClicked'");
    target.btnPhoneLoginLogin = Utils.castView(view, R.id.btn_phoneLogin_login, "field 'btnPhoneLoginLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phoneLogin_back, "field 'ivPhoneLoginBack' and method 'onViewClicked'");
    target.ivPhoneLoginBack = Utils.castView(view, R.id.iv_phoneLogin_back, "field 'ivPhoneLoginBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvPhoneLoginCode gets no click binding; taps on the country row are handled through
    // llPhoneLoginCode.
    target.tvPhoneLoginCode = Utils.findRequiredViewAsType(source, R.id.tv_phoneLogin_code, "field 'tvPhoneLoginCode'", TextViewFont.class);
    view = Utils.findRequiredView(source, R.id.ll_phoneLogin_code, "field 'llPhoneLoginCode' and method 'onViewClicked'");
    target.llPhoneLoginCode = Utils.castView(view, R.id.ll_phoneLogin_code, "field 'llPhoneLoginCode'", LinearLayout.class);
    viewCountryCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneLoginActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneLoginPhoneNum = null;
    target.etPhoneLoginCode = null;
    target.tvPhoneLoginSendCode = null;
    target.btnPhoneLoginLogin = null;
    target.ivPhoneLoginBack = null;
    target.tvPhoneLoginCode = null;
    target.llPhoneLoginCode = null;

    // Removing the listeners drops their references to the target activity.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCountryCode.setOnClickListener(null);
    viewCountryCode = null;
  }
}
