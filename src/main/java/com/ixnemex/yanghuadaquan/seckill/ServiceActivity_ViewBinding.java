/*
 * Binds ServiceActivity's four view fields to views under a layout root. Debounced clicks on the
 * submit text are routed to onViewClicked. unbind nulls the fields and detaches the listener, and
 * a second call throws IllegalStateException.
 */
package com.ixnemex.yanghuadaquan.seckill;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  /**
   * Kept so that unbind can remove the click listener after tvService itself has been nulled.
   */
  private View viewService;

  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    target.etService = Utils.findRequiredViewAsType(source, R.id.et_service, "field 'etService'", EditText.class);
    target.rlvService = Utils.findRequiredViewAsType(source, R.id.rlv_service, "field 'rlvService'", RecyclerView.class);
    // Looked up once as a View, then used both for the cast into tvService and for attaching the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.etServicePhone = Utils.findRequiredViewAsType(source, R.id.et_service_phone, "field 'etServicePhone'", EditText.class);
  }

  @Override
  public void unbind() {
    ServiceActivity target = this.target;
    // This guard stops a second unbind; after the first call the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etService = null;
    target.rlvService = null;
    target.tvService = null;
    target.etServicePhone = null;

    viewService.setOnClickListener(null);
    viewService = null;
  }
}
