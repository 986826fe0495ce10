/*
 * Binds the views of the recording layout to RecordVideoActivity's fields and sends clicks on
 * three of them to its onViewClicked. The constructor finds each view by id and fails if one is
 * missing or has the wrong type. It keeps the clickable views so that unbind can detach their
 * listeners. unbind clears the fields and listeners and works once; a second call throws.
 */
package com.ixnemex.yanghuadaquan.flower.flowersend;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.CircleButtonView;

public class RecordVideoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the binding has already been released.
   */
  private RecordVideoActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View tvImgsView;
  private View ivTurnView;
  private View ivLightView;

  public RecordVideoActivity_ViewBinding(RecordVideoActivity target, View source) {
    this.target = target;

    View view;
    target.sfvRecordVideo = Utils.findRequiredViewAsType(source, R.id.sfv_record_video, "field 'sfvRecordVideo'", SurfaceView.class);
    target.pbRecordVideo = Utils.findRequiredViewAsType(source, R.id.pb_record_video, "field 'pbRecordVideo'", ProgressBar.class);
    target.btnRecordVideo = Utils.findRequiredViewAsType(source, R.id.btn_record_video, "field 'btnRecordVideo'", Button.class);
    target.cbvRecordVideo = Utils.findRequiredViewAsType(source, R.id.cbv_record_video, "field 'cbvRecordVideo'", CircleButtonView.class);
    target.tvRecordVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_record_video_time, "field 'tvRecordVideoTime'", TextView.class);
    // The picker label is both a field and a click source, so it is found untyped first and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_record_video_imgs, "field 'tvRecordVideoImgs' and method 'onViewClicked'");
    target.tvRecordVideoImgs = Utils.castView(view, R.id.tv_record_video_imgs, "field 'tvRecordVideoImgs'", TextView.class);
    tvImgsView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so one tap opens one chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record_video_turn, "field 'ivRecordVideoTurn' and method 'onViewClicked'");
    target.ivRecordVideoTurn = Utils.castView(view, R.id.iv_record_video_turn, "field 'ivRecordVideoTurn'", ImageView.class);
    ivTurnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record_video_light, "field 'ivRecordVideoLight' and method 'onViewClicked'");
    target.ivRecordVideoLight = Utils.castView(view, R.id.iv_record_video_light, "field 'ivRecordVideoLight'", ImageView.class);
    ivLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sfvRecordVideo = null;
    target.pbRecordVideo = null;
    target.btnRecordVideo = null;
    target.cbvRecordVideo = null;
    target.tvRecordVideoTime = null;
    target.tvRecordVideoImgs = null;
    target.ivRecordVideoTurn = null;
    target.ivRecordVideoLight = null;

    // Removing the listeners drops their references to the activity.
    tvImgsView.setOnClickListener(null);
    tvImgsView = null;
    ivTurnView.setOnClickListener(null);
    ivTurnView = null;
    ivLightView.setOnClickListener(null);
    ivLightView = null;
  }
}
