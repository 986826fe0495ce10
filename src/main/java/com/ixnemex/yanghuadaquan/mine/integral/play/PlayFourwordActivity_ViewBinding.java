/*
 * Connects PlayFourwordActivity's fields to the views in its layout and sends taps on the back
 * image and on the four selection containers to the activity's onViewClicked. The constructor
 * looks up each view by id under the source root and assigns it to the matching field on the
 * target. Five of those views also get a click listener, and each one is kept in a field of this
 * class. unbind reverses the work: it clears every target field and then removes the five
 * listeners. It may run only once per instance, because a second call throws.
 */
package com.ixnemex.yanghuadaquan.mine.integral.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.BlurBGImageView;
import com.ixnemex.yanghuadaquan.wedgit.CircularProgressView;

public class PlayFourwordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind. Null means the bindings are already
   * cleared, which is how unbind detects a repeated call.
   */
  private PlayFourwordActivity target;

  /**
   * The clickable views are kept here as well as on the target. unbind clears the target's fields
   * before it detaches the listeners, so it needs its own reference to reach these views.
   */
  private View scratchBackView;

  private View selection1View;

  private View selection2View;

  private View selection3View;

  private View selection4View;

  /**
   * source is the root view that is searched for every id. Each lookup throws if its id is missing
   * or the view has the wrong type, and the quoted description names the failing field in the
   * error. Either way the activity is never left half-bound in silence.
   */
  public PlayFourwordActivity_ViewBinding(final PlayFourwordActivity target, View source) {
    this.target = target;

    View view;
    target.tvFourword = Utils.findRequiredViewAsType(source, R.id.tv_fourword, "field 'tvFourword'", TextView.class);
    target.rlFourword = Utils.findRequiredViewAsType(source, R.id.rl_fourword, "field 'rlFourword'", RelativeLayout.class);
    target.rlFourwordContent = Utils.findRequiredViewAsType(source, R.id.rl_fourword_content, "field 'rlFourwordContent'", RelativeLayout.class);
    target.bivFourword = Utils.findRequiredViewAsType(source, R.id.biv_fourword, "field 'bivFourword'", BlurBGImageView.class);
    // The lookup and the cast are done as two steps because the same view object is needed both as
    // the typed field and as the holder of the click listener.
    view = Utils.findRequiredView(source, R.id.iv_scratch_back, "field 'ivScratchBack' and method 'onViewClicked'");
    target.ivScratchBack = Utils.castView(view, R.id.iv_scratch_back, "field 'ivScratchBack'", ImageView.class);
    scratchBackView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still pending on the main thread. This keeps a fast double tap from reaching
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through, so the activity tells the back image apart from the
        // four selections by the view's id. All five listeners share this one handler.
        target.onViewClicked(v);
      }
    });
    target.cpFourwordPro = Utils.findRequiredViewAsType(source, R.id.cp_fourword_pro, "field 'cpFourwordPro'", CircularProgressView.class);
    target.tvFourwordPro = Utils.findRequiredViewAsType(source, R.id.tv_fourword_pro, "field 'tvFourwordPro'", TextView.class);
    target.ivFourwordPro1 = Utils.findRequiredViewAsType(source, R.id.iv_fourword_pro1, "field 'ivFourwordPro1'", ImageView.class);
    target.ivFourwordPro2 = Utils.findRequiredViewAsType(source, R.id.iv_fourword_pro2, "field 'ivFourwordPro2'", ImageView.class);
    target.ivFourwordPro3 = Utils.findRequiredViewAsType(source, R.id.iv_fourword_pro3, "field 'ivFourwordPro3'", ImageView.class);
    target.tvFourwordWord1 = Utils.findRequiredViewAsType(source, R.id.tv_fourword_word1, "field 'tvFourwordWord1'", TextView.class);
    target.tvFourwordWord2 = Utils.findRequiredViewAsType(source, R.id.tv_fourword_word2, "field 'tvFourwordWord2'", TextView.class);
    target.tvFourwordWord3 = Utils.findRequiredViewAsType(source, R.id.tv_fourword_word3, "field 'tvFourwordWord3'", TextView.class);
    target.tvFourwordWord4 = Utils.findRequiredViewAsType(source, R.id.tv_fourword_word4, "field 'tvFourwordWord4'", TextView.class);
    target.tvFourwordSelection1 = Utils.findRequiredViewAsType(source, R.id.tv_fourword_selection1, "field 'tvFourwordSelection1'", TextView.class);
    target.ivFourwordSelection1 = Utils.findRequiredViewAsType(source, R.id.iv_fourword_selection1, "field 'ivFourwordSelection1'", ImageView.class);
    // Only the RelativeLayout container of each selection gets a listener. Its TextView and
    // ImageView are bound only as fields, so a tap on them reaches the handler only if the
    // container receives it.
    view = Utils.findRequiredView(source, R.id.rl_fourword_selection1, "field 'rlFourwordSelection1' and method 'onViewClicked'");
    target.rlFourwordSelection1 = Utils.castView(view, R.id.rl_fourword_selection1, "field 'rlFourwordSelection1'", RelativeLayout.class);
    selection1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFourwordSelection2 = Utils.findRequiredViewAsType(source, R.id.tv_fourword_selection2, "field 'tvFourwordSelection2'", TextView.class);
    target.ivFourwordSelection2 = Utils.findRequiredViewAsType(source, R.id.iv_fourword_selection2, "field 'ivFourwordSelection2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_fourword_selection2, "field 'rlFourwordSelection2' and method 'onViewClicked'");
    target.rlFourwordSelection2 = Utils.castView(view, R.id.rl_fourword_selection2, "field 'rlFourwordSelection2'", RelativeLayout.class);
    selection2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFourwordSelection3 = Utils.findRequiredViewAsType(source, R.id.tv_fourword_selection3, "field 'tvFourwordSelection3'", TextView.class);
    target.ivFourwordSelection3 = Utils.findRequiredViewAsType(source, R.id.iv_fourword_selection3, "field 'ivFourwordSelection3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_fourword_selection3, "field 'rlFourwordSelection3' and method 'onViewClicked'");
    target.rlFourwordSelection3 = Utils.castView(view, R.id.rl_fourword_selection3, "field 'rlFourwordSelection3'", RelativeLayout.class);
    selection3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFourwordSelection4 = Utils.findRequiredViewAsType(source, R.id.tv_fourword_selection4, "field 'tvFourwordSelection4'", TextView.class);
    target.ivFourwordSelection4 = Utils.findRequiredViewAsType(source, R.id.iv_fourword_selection4, "field 'ivFourwordSelection4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_fourword_selection4, "field 'rlFourwordSelection4' and method 'onViewClicked'");
    target.rlFourwordSelection4 = Utils.castView(view, R.id.rl_fourword_selection4, "field 'rlFourwordSelection4'", RelativeLayout.class);
    selection4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
    target.ivFourwordFlicker = Utils.findRequiredViewAsType(source, R.id.iv_fourword_flicker, "field 'ivFourwordFlicker'", ImageView.class);
    // viewBk is bound as a plain View, so no type cast or type check is applied to it.
    target.viewBk = Utils.findRequiredView(source, R.id.view_bk, "field 'viewBk'");
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field is nulled before any other work. A second
    // call then finds null and throws instead of clearing the views again.
    PlayFourwordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the layout's views.
    target.tvFourword = null;
    target.rlFourword = null;
    target.rlFourwordContent = null;
    target.bivFourword = null;
    target.ivScratchBack = null;
    target.cpFourwordPro = null;
    target.tvFourwordPro = null;
    target.ivFourwordPro1 = null;
    target.ivFourwordPro2 = null;
    target.ivFourwordPro3 = null;
    target.tvFourwordWord1 = null;
    target.tvFourwordWord2 = null;
    target.tvFourwordWord3 = null;
    target.tvFourwordWord4 = null;
    target.tvFourwordSelection1 = null;
    target.ivFourwordSelection1 = null;
    target.rlFourwordSelection1 = null;
    target.tvFourwordSelection2 = null;
    target.ivFourwordSelection2 = null;
    target.rlFourwordSelection2 = null;
    target.tvFourwordSelection3 = null;
    target.ivFourwordSelection3 = null;
    target.rlFourwordSelection3 = null;
    target.tvFourwordSelection4 = null;
    target.ivFourwordSelection4 = null;
    target.rlFourwordSelection4 = null;
    target.llQuestion = null;
    target.ivFourwordFlicker = null;
    target.viewBk = null;

    // The listeners are detached through the stored views because the target's matching fields are
    // already null at this point.
    scratchBackView.setOnClickListener(null);
    scratchBackView = null;
    selection1View.setOnClickListener(null);
    selection1View = null;
    selection2View.setOnClickListener(null);
    selection2View = null;
    selection3View.setOnClickListener(null);
    selection3View = null;
    selection4View.setOnClickListener(null);
    selection4View = null;
  }
}
