/*
 * Connects EditDraftActivity's layout views to its fields and click handling. The constructor
 * looks up each view by id under source, casts it to the declared widget type and assigns it to
 * the matching field on target. For each clickable view it installs a debouncing listener that
 * forwards to target.onViewClicked, and keeps its own reference to that view. unbind later uses
 * those references to detach the listeners and clears every field it set. A binding can be cleared
 * only once.
 */
package com.ixnemex.yanghuadaquan.mine.draft;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.wasabeef.richeditor.RichEditor;

public class EditDraftActivity_ViewBinding implements Unbinder {

  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private EditDraftActivity target;

  /**
   * Clickable views are held here as well as on target, so unbind can still remove their listeners
   * after the target fields have been nulled.
   */
  private View viewIvEditDraftBack;

  private View viewTvEditDraftPreview;

  private View viewTvEditDraftSend;

  private View viewIbEditDraftPic;

  private View viewIbEditDraftFont;

  private View viewIbEditDraftLine;

  private View viewIbEditDraftPre;

  private View viewIbEditDraftNext;

  private View viewIbEditDraftSave;

  private View viewIbEditDraftKeybord;

  private View viewIbEditDraftBlod;

  private View viewIbEditDraftUnderline;

  private View viewIbEditDraftH1;

  /**
   * Each lookup throws straight away if the id is missing under source, so a layout without any of
   * these views fails during binding rather than later with a null field.
   */
  public EditDraftActivity_ViewBinding(final EditDraftActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the view is absent.
    view = Utils.findRequiredView(source, 2131296707, "field 'ivEditDraftBack' and method 'onViewClicked'");
    // castView fails if the found view is not an ImageView, naming the field in the message.
    target.ivEditDraftBack = Utils.castView(view, 2131296707, "field 'ivEditDraftBack'", ImageView.class);
    viewIvEditDraftBack = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on back does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same onViewClicked with itself as the argument, so the
        // activity must branch on the view's id.
        target.onViewClicked(v);
      }
    });
    // The word count text is display-only, so it is bound and cast in one call and gets no
    // listener or kept reference.
    target.tvEditDraftWordNum = Utils.findRequiredViewAsType(source, 2131298252, "field 'tvEditDraftWordNum'", TextView.class);
    view = Utils.findRequiredView(source, 2131298250, "field 'tvEditDraftPreview' and method 'onViewClicked'");
    target.tvEditDraftPreview = Utils.castView(view, 2131298250, "field 'tvEditDraftPreview'", TextView.class);
    viewTvEditDraftPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298251, "field 'tvEditDraftSend' and method 'onViewClicked'");
    target.tvEditDraftSend = Utils.castView(view, 2131298251, "field 'tvEditDraftSend'", TextView.class);
    viewTvEditDraftSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The rich text editor is bound as a plain field with no click handler; its content handling
    // lives in the activity.
    target.reEditDraft = Utils.findRequiredViewAsType(source, 2131297553, "field 'reEditDraft'", RichEditor.class);
    // The formatting toolbar buttons (picture, font, line, previous, next, save, keyboard, bold,
    // underline, heading) follow the same bind, keep and listen pattern as the header views above.
    view = Utils.findRequiredView(source, 2131296612, "field 'ibEditDraftPic' and method 'onViewClicked'");
    target.ibEditDraftPic = Utils.castView(view, 2131296612, "field 'ibEditDraftPic'", ImageButton.class);
    viewIbEditDraftPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296607, "field 'ibEditDraftFont' and method 'onViewClicked'");
    target.ibEditDraftFont = Utils.castView(view, 2131296607, "field 'ibEditDraftFont'", ImageButton.class);
    viewIbEditDraftFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296610, "field 'ibEditDraftLine' and method 'onViewClicked'");
    target.ibEditDraftLine = Utils.castView(view, 2131296610, "field 'ibEditDraftLine'", ImageButton.class);
    viewIbEditDraftLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296613, "field 'ibEditDraftPre' and method 'onViewClicked'");
    target.ibEditDraftPre = Utils.castView(view, 2131296613, "field 'ibEditDraftPre'", ImageButton.class);
    viewIbEditDraftPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296611, "field 'ibEditDraftNext' and method 'onViewClicked'");
    target.ibEditDraftNext = Utils.castView(view, 2131296611, "field 'ibEditDraftNext'", ImageButton.class);
    viewIbEditDraftNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296614, "field 'ibEditDraftSave' and method 'onViewClicked'");
    target.ibEditDraftSave = Utils.castView(view, 2131296614, "field 'ibEditDraftSave'", ImageButton.class);
    viewIbEditDraftSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296609, "field 'ibEditDraftKeybord' and method 'onViewClicked'");
    target.ibEditDraftKeybord = Utils.castView(view, 2131296609, "field 'ibEditDraftKeybord'", ImageButton.class);
    viewIbEditDraftKeybord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296606, "field 'ibEditDraftBlod' and method 'onViewClicked'");
    target.ibEditDraftBlod = Utils.castView(view, 2131296606, "field 'ibEditDraftBlod'", ImageButton.class);
    viewIbEditDraftBlod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296615, "field 'ibEditDraftUnderline' and method 'onViewClicked'");
    target.ibEditDraftUnderline = Utils.castView(view, 2131296615, "field 'ibEditDraftUnderline'", ImageButton.class);
    viewIbEditDraftUnderline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296608, "field 'ibEditDraftH1' and method 'onViewClicked'");
    target.ibEditDraftH1 = Utils.castView(view, 2131296608, "field 'ibEditDraftH1'", ImageButton.class);
    viewIbEditDraftH1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The font type container is the last field bound; it has no listener, so unbind does not
    // touch its click handling.
    target.llFontType = Utils.findRequiredViewAsType(source, 2131297239, "field 'llFontType'", LinearLayout.class);
  }

  /**
   * Must run at most once per binding; the activity's fields are unusable afterwards until a new
   * binding is made.
   */
  @Override
  public void unbind() {
    EditDraftActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes so the binding no longer refers to the activity even if a
    // later step fails.
    this.target = null;

    // Nulling each bound field lets the activity drop its references to the view tree.
    target.ivEditDraftBack = null;
    target.tvEditDraftWordNum = null;
    target.tvEditDraftPreview = null;
    target.tvEditDraftSend = null;
    target.reEditDraft = null;
    target.ibEditDraftPic = null;
    target.ibEditDraftFont = null;
    target.ibEditDraftLine = null;
    target.ibEditDraftPre = null;
    target.ibEditDraftNext = null;
    target.ibEditDraftSave = null;
    target.ibEditDraftKeybord = null;
    target.ibEditDraftBlod = null;
    target.ibEditDraftUnderline = null;
    target.ibEditDraftH1 = null;
    target.llFontType = null;

    // Removing the listeners breaks the link from the views back to the activity, since each
    // listener captures target.
    viewIvEditDraftBack.setOnClickListener(null);
    viewIvEditDraftBack = null;
    viewTvEditDraftPreview.setOnClickListener(null);
    viewTvEditDraftPreview = null;
    viewTvEditDraftSend.setOnClickListener(null);
    viewTvEditDraftSend = null;
    viewIbEditDraftPic.setOnClickListener(null);
    viewIbEditDraftPic = null;
    viewIbEditDraftFont.setOnClickListener(null);
    viewIbEditDraftFont = null;
    viewIbEditDraftLine.setOnClickListener(null);
    viewIbEditDraftLine = null;
    viewIbEditDraftPre.setOnClickListener(null);
    viewIbEditDraftPre = null;
    viewIbEditDraftNext.setOnClickListener(null);
    viewIbEditDraftNext = null;
    viewIbEditDraftSave.setOnClickListener(null);
    viewIbEditDraftSave = null;
    viewIbEditDraftKeybord.setOnClickListener(null);
    viewIbEditDraftKeybord = null;
    viewIbEditDraftBlod.setOnClickListener(null);
    viewIbEditDraftBlod = null;
    viewIbEditDraftUnderline.setOnClickListener(null);
    viewIbEditDraftUnderline = null;
    viewIbEditDraftH1.setOnClickListener(null);
    viewIbEditDraftH1 = null;
  }
}
