/*
 * Connects a SeckillFragment to its inflated layout. The constructor looks up each required view
 * in source by id, casts it to the field's type and stores it on the fragment. It also gives the
 * today and tomorrow containers debounced click listeners that forward to the fragment's onClick.
 * unbind reverses this by nulling every field and detaching both listeners, and it may run once
 * per binding; a second call throws.
 */
package com.ixnemex.yanghuadaquan.seckill;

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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class SeckillFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private SeckillFragment target;

  /**
   * Today container, kept only so unbind can remove the listener attached to it; tomorrowClickView
   * does the same for the tomorrow container.
   */
  private View todayClickView;

  private View tomorrowClickView;

  public SeckillFragment_ViewBinding(SeckillFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if source has no view with that id or the view has
    // another type, and the quoted description names the field in that error, so a layout mismatch
    // fails here instead of leaving a null field.
    target.tvSeckillToday = Utils.findRequiredViewAsType(source, R.id.tv_seckill_today, "field 'tvSeckillToday'", TextView.class);
    target.ivSeckillTodayLine = Utils.findRequiredViewAsType(source, R.id.iv_seckill_today_line, "field 'ivSeckillTodayLine'", ImageView.class);
    // Looked up once as a plain View so the same instance is both cast into llSeckillToday and
    // given the click listener.
    View view = Utils.findRequiredView(source, R.id.ll_seckill_today, "field 'llSeckillToday' and method 'onClick'");
    target.llSeckillToday = Utils.castView(view, R.id.ll_seckill_today, "field 'llSeckillToday'", RelativeLayout.class);
    todayClickView = view;
    // The debouncing listener drops a tap that arrives while an earlier debounced click is still
    // pending, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both tab containers forward to the same target.onClick, which has to tell them apart by
        // the clicked view's id.
        target.onClick(clicked);
      }
    });
    target.tvSeckillTommorow = Utils.findRequiredViewAsType(source, R.id.tv_seckill_tommorow, "field 'tvSeckillTommorow'", TextView.class);
    target.ivSeckillTommorowLine = Utils.findRequiredViewAsType(source, R.id.iv_seckill_tommorow_line, "field 'ivSeckillTommorowLine'", ImageView.class);
    // The local view variable is reused for the tomorrow container and captured into
    // tomorrowClickView before its listener is set.
    view = Utils.findRequiredView(source, R.id.ll_seckill_tommorow, "field 'llSeckillTommorow' and method 'onClick'");
    target.llSeckillTommorow = Utils.castView(view, R.id.ll_seckill_tommorow, "field 'llSeckillTommorow'", RelativeLayout.class);
    tomorrowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivSeckillToday = Utils.findRequiredViewAsType(source, R.id.iv_seckill_today, "field 'ivSeckillToday'", ImageView.class);
    target.rlvSeckillToday = Utils.findRequiredViewAsType(source, R.id.rlv_seckill_today, "field 'rlvSeckillToday'", RecyclerView.class);
    target.cfSeckillToday = Utils.findRequiredViewAsType(source, R.id.cf_seckill_today, "field 'cfSeckillToday'", ClassicsFooter.class);
    target.srlSeckillToday = Utils.findRequiredViewAsType(source, R.id.srl_seckill_today, "field 'srlSeckillToday'", SmartRefreshLayout.class);
    target.ivSeckillTommorow = Utils.findRequiredViewAsType(source, R.id.iv_seckill_tommorow, "field 'ivSeckillTommorow'", ImageView.class);
    target.rlvSeckillTommorow = Utils.findRequiredViewAsType(source, R.id.rlv_seckill_tommorow, "field 'rlvSeckillTommorow'", RecyclerView.class);
    target.cfSeckillTommorow = Utils.findRequiredViewAsType(source, R.id.cf_seckill_tommorow, "field 'cfSeckillTommorow'", ClassicsFooter.class);
    target.srlSeckillTommorow = Utils.findRequiredViewAsType(source, R.id.srl_seckill_tommorow, "field 'srlSeckillTommorow'", SmartRefreshLayout.class);
    target.tvSeckillTimeToday = Utils.findRequiredViewAsType(source, R.id.tv_seckill_time_today, "field 'tvSeckillTimeToday'", TextView.class);
    target.tvSeckillTimeTommorow = Utils.findRequiredViewAsType(source, R.id.tv_seckill_time_tommorow, "field 'tvSeckillTimeTommorow'", TextView.class);
    target.tvNoContentDes = Utils.findRequiredViewAsType(source, R.id.tv_no_content_des, "field 'tvNoContentDes'", TextView.class);
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SeckillFragment target = this.target;
    // After the first unbind target is null, so any further call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSeckillToday = null;
    target.ivSeckillTodayLine = null;
    target.llSeckillToday = null;
    target.tvSeckillTommorow = null;
    target.ivSeckillTommorowLine = null;
    target.llSeckillTommorow = null;
    target.ivSeckillToday = null;
    target.rlvSeckillToday = null;
    target.cfSeckillToday = null;
    target.srlSeckillToday = null;
    target.ivSeckillTommorow = null;
    target.rlvSeckillTommorow = null;
    target.cfSeckillTommorow = null;
    target.srlSeckillTommorow = null;
    target.tvSeckillTimeToday = null;
    target.tvSeckillTimeTommorow = null;
    target.tvNoContentDes = null;
    target.llNoContent = null;

    // Detaching the listeners drops the anonymous listener objects that capture target, and then
    // the view references themselves are released.
    todayClickView.setOnClickListener(null);
    todayClickView = null;
    tomorrowClickView.setOnClickListener(null);
    tomorrowClickView = null;
  }
}
