/*
 * Wires the views of an answer-composing screen into an AnswerActivity. The constructor looks up
 * seven required views in the given root and casts each into the matching activity field. Five of
 * them (cancel, send, camera, images, at) also get a debounced click listener that forwards the
 * clicked view to the activity's single onViewClicked. Those five views are kept in fields here so
 * unbind() can detach their listeners. unbind() may run only once per binding and clears both the
 * activity fields and those listener references.
 */
package com.ixnemex.yanghuadaquan.community.reward;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class AnswerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a second unbind() call sees null and throws instead of clearing
   * twice.
   */
  private AnswerActivity target;

  private View cancelView;

  private View sendView;

  private View cameraView;

  private View imgsView;

  private View atView;

  /**
   * findRequiredView and castView throw if an id is absent from the layout or its view has another
   * type, so the layout must contain every id used here with the expected type.
   */
  public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_community_question_cancle, "field 'ivCommunityQuestionCancle' and method 'onViewClicked'");
    target.ivCommunityQuestionCancle = Utils.castView(view, R.id.iv_community_question_cancle, "field 'ivCommunityQuestionCancle'", ImageView.class);
    cancelView = view;
    // DebouncingOnClickListener drops clicks that come too soon after a prior one, so a fast
    // double tap reaches onViewClicked once. All five handlers share that method, which has to
    // tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community_question_send, "field 'tvCommunityQuestionSend' and method 'onViewClicked'");
    target.tvCommunityQuestionSend = Utils.castView(view, R.id.tv_community_question_send, "field 'tvCommunityQuestionSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Title and list get no click handler, so no view reference is kept here for them and unbind()
    // only nulls them on the activity.
    target.tvCommunityQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_community_question_title, "field 'tvCommunityQuestionTitle'", TextView.class);
    target.rlvCommunityQuestion = Utils.findRequiredViewAsType(source, R.id.rlv_community_question, "field 'rlvCommunityQuestion'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_community_question_camera, "field 'ivCommunityQuestionCamera' and method 'onViewClicked'");
    target.ivCommunityQuestionCamera = Utils.castView(view, R.id.iv_community_question_camera, "field 'ivCommunityQuestionCamera'", ImageView.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_community_question_imgs, "field 'ivCommunityQuestionImgs' and method 'onViewClicked'");
    target.ivCommunityQuestionImgs = Utils.castView(view, R.id.iv_community_question_imgs, "field 'ivCommunityQuestionImgs'", ImageView.class);
    imgsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_community_question_at, "field 'ivCommunityQuestionAt' and method 'onViewClicked'");
    target.ivCommunityQuestionAt = Utils.castView(view, R.id.iv_community_question_at, "field 'ivCommunityQuestionAt'", ImageView.class);
    atView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommunityQuestionCancle = null;
    target.tvCommunityQuestionSend = null;
    target.tvCommunityQuestionTitle = null;
    target.rlvCommunityQuestion = null;
    target.ivCommunityQuestionCamera = null;
    target.ivCommunityQuestionImgs = null;
    target.ivCommunityQuestionAt = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners, which capture the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    imgsView.setOnClickListener(null);
    imgsView = null;
    atView.setOnClickListener(null);
    atView = null;
  }
}
