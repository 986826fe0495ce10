/*
 * Wires the intro screen's views into a FunctionIntroducedActivity: the constructor looks up the
 * back image and the web view in the source view, stores them in the activity's fields, and routes
 * back-image clicks to the activity's onViewClicked. unbind reverses this once, clearing the
 * fields and the listener.
 */
package com.ixnemex.yanghuadaquan.mine.systemconfig;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class FunctionIntroducedActivity_ViewBinding implements Unbinder {
  private FunctionIntroducedActivity target;

  private View ivIntroBackView;

  public FunctionIntroducedActivity_ViewBinding(final FunctionIntroducedActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_intro_back, "field 'ivIntroBack' and method 'onViewClicked'");
    target.ivIntroBack = Utils.castView(view, R.id.iv_intro_back, "field 'ivIntroBack'", ImageView.class);
    // Kept only so unbind can detach the click listener from this same view.
    ivIntroBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.wvIntro = Utils.findRequiredViewAsType(source, R.id.wv_intro, "field 'wvIntro'", WebView.class);
  }

  @Override
  public void unbind() {
    FunctionIntroducedActivity target = this.target;
    // A second unbind call fails here rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIntroBack = null;
    target.wvIntro = null;

    ivIntroBackView.setOnClickListener(null);
    ivIntroBackView = null;
  }
}
