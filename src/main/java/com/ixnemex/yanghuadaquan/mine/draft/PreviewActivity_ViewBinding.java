/*
 * Connects a PreviewActivity to its layout. The constructor looks up each required view under
 * source and stores it in the activity's field. For the back, option, info and edit views it also
 * installs a click listener that forwards to onViewClicked. unbind undoes this by clearing the
 * activity's fields and detaching those four listeners, and may run only once per binding.
 */
package com.ixnemex.yanghuadaquan.mine.draft;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class PreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as the sign that bindings were
   * already cleared.
   */
  private PreviewActivity target;

  /**
   * The clickable views are kept apart from the activity's fields so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View viewDraftPreviewBack;

  private View viewDraftPreviewOption;

  private View viewDraftPreviewInfo;

  private View viewDraftPreviewEdit;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is absent from source, and castView
   * throws if the view has another type. The quoted strings only name the field and method in
   * those errors.
   */
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once as a plain View, cast for the field, then saved for
    // unbind, so the field and the listener share one lookup.
    view = Utils.findRequiredView(source, R.id.llDraftPreviewBack, "field 'llDraftPreviewBack' and method 'onViewClicked'");
    target.llDraftPreviewBack = Utils.castView(view, R.id.llDraftPreviewBack, "field 'llDraftPreviewBack'", ImageView.class);
    viewDraftPreviewBack = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending on the main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDraftPreviewTitle = Utils.findRequiredViewAsType(source, R.id.tvDraftPreviewTitle, "field 'tvDraftPreviewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivDraftPreviewOption, "field 'ivDraftPreviewOption' and method 'onViewClicked'");
    target.ivDraftPreviewOption = Utils.castView(view, R.id.ivDraftPreviewOption, "field 'ivDraftPreviewOption'", ImageView.class);
    viewDraftPreviewOption = view;
    // All four listeners call the same onViewClicked, which receives the clicked View to tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wvDraftPreview = Utils.findRequiredViewAsType(source, R.id.wvDraftPreview, "field 'wvDraftPreview'", WebView.class);
    target.tvDraftPreviewSubject = Utils.findRequiredViewAsType(source, R.id.tvDraftPreviewSubject, "field 'tvDraftPreviewSubject'", TextView.class);
    target.ivDraftPreviewAvatar = Utils.findRequiredViewAsType(source, R.id.ivDraftPreviewAvatar, "field 'ivDraftPreviewAvatar'", ImageView.class);
    target.tvDraftPreviewName = Utils.findRequiredViewAsType(source, R.id.tvDraftPreviewName, "field 'tvDraftPreviewName'", TextView.class);
    target.tvDraftPreviewTime = Utils.findRequiredViewAsType(source, R.id.tvDraftPreviewTime, "field 'tvDraftPreviewTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlDraftPreviewInfo, "field 'rlDraftPreviewInfo' and method 'onViewClicked'");
    target.rlDraftPreviewInfo = Utils.castView(view, R.id.rlDraftPreviewInfo, "field 'rlDraftPreviewInfo'", RelativeLayout.class);
    viewDraftPreviewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDraftPreviewState = Utils.findRequiredViewAsType(source, R.id.tvDraftPreviewState, "field 'tvDraftPreviewState'", TextView.class);
    target.tvDraftPreviewDes = Utils.findRequiredViewAsType(source, R.id.tvDraftPreviewDes, "field 'tvDraftPreviewDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDraftPreviewEdit, "field 'tvDraftPreviewEdit' and method 'onViewClicked'");
    target.tvDraftPreviewEdit = Utils.castView(view, R.id.tvDraftPreviewEdit, "field 'tvDraftPreviewEdit'", TextView.class);
    viewDraftPreviewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlDraftPreviewState = Utils.findRequiredViewAsType(source, R.id.rlDraftPreviewState, "field 'rlDraftPreviewState'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be nulled first, so a second unbind throws instead of
    // repeating the work.
    PreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDraftPreviewBack = null;
    target.tvDraftPreviewTitle = null;
    target.ivDraftPreviewOption = null;
    target.wvDraftPreview = null;
    target.tvDraftPreviewSubject = null;
    target.ivDraftPreviewAvatar = null;
    target.tvDraftPreviewName = null;
    target.tvDraftPreviewTime = null;
    target.rlDraftPreviewInfo = null;
    target.tvDraftPreviewState = null;
    target.tvDraftPreviewDes = null;
    target.tvDraftPreviewEdit = null;
    target.rlDraftPreviewState = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // callbacks into the activity.
    viewDraftPreviewBack.setOnClickListener(null);
    viewDraftPreviewBack = null;
    viewDraftPreviewOption.setOnClickListener(null);
    viewDraftPreviewOption = null;
    viewDraftPreviewInfo.setOnClickListener(null);
    viewDraftPreviewInfo = null;
    viewDraftPreviewEdit.setOnClickListener(null);
    viewDraftPreviewEdit = null;
  }
}
