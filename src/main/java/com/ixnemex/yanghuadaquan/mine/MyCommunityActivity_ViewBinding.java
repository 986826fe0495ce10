/*
 * Binds views from an inflated layout into fields of MyCommunityActivity, wires clicks on its two
 * tab containers, and releases everything on unbind. The constructor looks up each required view
 * by id in source and casts it to the field's type. For the send and partake containers it also
 * installs debouncing listeners that forward to target.onViewClicked, and keeps those container
 * views so their listeners can be detached later. unbind works once per instance; a second call
 * throws.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.utils.ProgressView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class MyCommunityActivity_ViewBinding implements Unbinder {
  private MyCommunityActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the target's own field is cleared
   * first.
   */
  private View llMycardSendView;

  private View llMycardPartakeView;

  /**
   * Every lookup is required, so an id missing from source or a view of another type fails here
   * with an exception rather than leaving a null field.
   */
  public MyCommunityActivity_ViewBinding(final MyCommunityActivity target, View source) {
    this.target = target;

    View view;
    target.tvMycardSend = Utils.findRequiredViewAsType(source, R.id.tv_mycard_send, "field 'tvMycardSend'", TextView.class);
    target.ivMycardSendLine = Utils.findRequiredViewAsType(source, R.id.iv_mycard_send_line, "field 'ivMycardSendLine'", ImageView.class);
    // The uncast View is kept for the listener and the field above, and only the target field gets
    // the RelativeLayout cast. The description names both the field and the method so an error
    // message points at each.
    view = Utils.findRequiredView(source, R.id.ll_mycard_send, "field 'llMycardSend' and method 'onViewClicked'");
    target.llMycardSend = Utils.castView(view, R.id.ll_mycard_send, "field 'llMycardSend'", RelativeLayout.class);
    llMycardSendView = view;
    // The debouncing listener drops further clicks until its re-enable runs on the main thread, so
    // a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both containers call the same handler with the clicked view, so onViewClicked must tell
        // them apart by id.
        target.onViewClicked(v);
      }
    });
    target.tvMycardPartake = Utils.findRequiredViewAsType(source, R.id.tv_mycard_partake, "field 'tvMycardPartake'", TextView.class);
    target.ivMycardPartakeLine = Utils.findRequiredViewAsType(source, R.id.iv_mycard_partake_line, "field 'ivMycardPartakeLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_mycard_partake, "field 'llMycardPartake' and method 'onViewClicked'");
    target.llMycardPartake = Utils.castView(view, R.id.ll_mycard_partake, "field 'llMycardPartake'", RelativeLayout.class);
    llMycardPartakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These list, refresh, footer, empty-state and progress views are bound without listeners.
    target.ivMycardSendList = Utils.findRequiredViewAsType(source, R.id.iv_mycard_send_list, "field 'ivMycardSendList'", ImageView.class);
    target.rlvMycardSendList = Utils.findRequiredViewAsType(source, R.id.rlv_mycard_send_list, "field 'rlvMycardSendList'", RecyclerView.class);
    target.cfMycardSendList = Utils.findRequiredViewAsType(source, R.id.cf_mycard_send_list, "field 'cfMycardSendList'", ClassicsFooter.class);
    target.srlMycardSendList = Utils.findRequiredViewAsType(source, R.id.srl_mycard_send_list, "field 'srlMycardSendList'", SmartRefreshLayout.class);
    target.ivMycardPartakeList = Utils.findRequiredViewAsType(source, R.id.iv_mycard_partake_list, "field 'ivMycardPartakeList'", ImageView.class);
    target.rlvMycardPartakeList = Utils.findRequiredViewAsType(source, R.id.rlv_mycard_partake_list, "field 'rlvMycardPartakeList'", RecyclerView.class);
    target.cfMycardPartakeList = Utils.findRequiredViewAsType(source, R.id.cf_mycard_partake_list, "field 'cfMycardPartakeList'", ClassicsFooter.class);
    target.srlMycardPartakeList = Utils.findRequiredViewAsType(source, R.id.srl_mycard_partake_list, "field 'srlMycardPartakeList'", SmartRefreshLayout.class);
    target.tvNoDes = Utils.findRequiredViewAsType(source, R.id.tv_no_des, "field 'tvNoDes'", TextView.class);
    target.tvNoSend = Utils.findRequiredViewAsType(source, R.id.tv_no_send, "field 'tvNoSend'", TextView.class);
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
    target.pvUpProgress = Utils.findRequiredViewAsType(source, R.id.pv_up_progress, "field 'pvUpProgress'", ProgressView.class);
  }

  @Override
  public void unbind() {
    // Reading into a local and nulling the field first makes a repeated unbind fail at the null
    // check instead of clearing twice.
    MyCommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the activity sees null in every bound field, so any later access must not
    // assume these views exist.
    target.tvMycardSend = null;
    target.ivMycardSendLine = null;
    target.llMycardSend = null;
    target.tvMycardPartake = null;
    target.ivMycardPartakeLine = null;
    target.llMycardPartake = null;
    target.ivMycardSendList = null;
    target.rlvMycardSendList = null;
    target.cfMycardSendList = null;
    target.srlMycardSendList = null;
    target.ivMycardPartakeList = null;
    target.rlvMycardPartakeList = null;
    target.cfMycardPartakeList = null;
    target.srlMycardPartakeList = null;
    target.tvNoDes = null;
    target.tvNoSend = null;
    target.llNoContent = null;
    target.pvUpProgress = null;

    // The anonymous listeners capture target, so detaching them stops the container views from
    // keeping the activity reachable.
    llMycardSendView.setOnClickListener(null);
    llMycardSendView = null;
    llMycardPartakeView.setOnClickListener(null);
    llMycardPartakeView = null;
  }
}
