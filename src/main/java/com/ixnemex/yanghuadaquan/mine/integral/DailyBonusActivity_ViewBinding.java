/*
 * Binds DailyBonusActivity's annotated view fields to views in a layout. The constructor looks up
 * each id under source and stores it in the matching field of target; unbind sets those fields
 * back to null. Each lookup is required and typed, so a missing id or a view of the wrong class
 * fails while binding, and the message names the field. Unbinding works once, because target is
 * cleared and a second call throws.
 */
package com.ixnemex.yanghuadaquan.mine.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class DailyBonusActivity_ViewBinding implements Unbinder {
  /**
   * Refers to the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private DailyBonusActivity target;

  /**
   * source is the root view that is searched. The quoted text names the field, which appears only
   * in the error raised when a lookup fails.
   */
  public DailyBonusActivity_ViewBinding(DailyBonusActivity target, View source) {
    this.target = target;

    target.tvDailyBonusIntegral1 = Utils.findRequiredViewAsType(source, R.id.tv_daily_bonus_integral1, "field 'tvDailyBonusIntegral1'", TextView.class);
    target.tvDailyBonusDay1 = Utils.findRequiredViewAsType(source, R.id.tv_daily_bonus_day1, "field 'tvDailyBonusDay1'", TextView.class);
    target.ivDailyBonusIntegral = Utils.findRequiredViewAsType(source, R.id.iv_daily_bonus_integral, "field 'ivDailyBonusIntegral'", ImageView.class);
    target.tvDailyBonusIntegral2 = Utils.findRequiredViewAsType(source, R.id.tv_daily_bonus_integral2, "field 'tvDailyBonusIntegral2'", TextView.class);
    target.tvDailyBonusDay2 = Utils.findRequiredViewAsType(source, R.id.tv_daily_bonus_day2, "field 'tvDailyBonusDay2'", TextView.class);
    target.tvDailyBonusIntegral3 = Utils.findRequiredViewAsType(source, R.id.tv_daily_bonus_integral3, "field 'tvDailyBonusIntegral3'", TextView.class);
    target.tvDailyBonusDay3 = Utils.findRequiredViewAsType(source, R.id.tv_daily_bonus_day3, "field 'tvDailyBonusDay3'", TextView.class);
    target.tvDailyBonusIntegral4 = Utils.findRequiredViewAsType(source, R.id.tv_daily_bonus_integral4, "field 'tvDailyBonusIntegral4'", TextView.class);
    target.tvDailyBonusDay4 = Utils.findRequiredViewAsType(source, R.id.tv_daily_bonus_day4, "field 'tvDailyBonusDay4'", TextView.class);
    target.tvDailyBonusIntegral5 = Utils.findRequiredViewAsType(source, R.id.tv_daily_bonus_integral5, "field 'tvDailyBonusIntegral5'", TextView.class);
    target.tvDailyBonusDay5 = Utils.findRequiredViewAsType(source, R.id.tv_daily_bonus_day5, "field 'tvDailyBonusDay5'", TextView.class);
    target.tvDailyBonusIntegral6 = Utils.findRequiredViewAsType(source, R.id.tv_daily_bonus_integral6, "field 'tvDailyBonusIntegral6'", TextView.class);
    target.tvDailyBonusDay6 = Utils.findRequiredViewAsType(source, R.id.tv_daily_bonus_day6, "field 'tvDailyBonusDay6'", TextView.class);
    target.tvDailyBonusIntegral7 = Utils.findRequiredViewAsType(source, R.id.tv_daily_bonus_integral7, "field 'tvDailyBonusIntegral7'", TextView.class);
    target.tvDailyBonusDay7 = Utils.findRequiredViewAsType(source, R.id.tv_daily_bonus_day7, "field 'tvDailyBonusDay7'", TextView.class);
    target.tvDailyBonusTriangle = Utils.findRequiredViewAsType(source, R.id.tv_daily_bonus_triangle, "field 'tvDailyBonusTriangle'", TextView.class);
    target.tvDailyBonusDay = Utils.findRequiredViewAsType(source, R.id.tv_daily_bonus_day, "field 'tvDailyBonusDay'", TextView.class);
    target.tvDailyBonusIntegral = Utils.findRequiredViewAsType(source, R.id.tv_daily_bonus_integral, "field 'tvDailyBonusIntegral'", TextView.class);
    target.tvDailyBonusSign = Utils.findRequiredViewAsType(source, R.id.tv_daily_bonus_sign, "field 'tvDailyBonusSign'", TextView.class);
    // Back and share are bound as ImageView to match their field types, so the layout must use
    // ImageView, or a subclass of it, for these two ids.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    DailyBonusActivity target = this.target;
    // A second unbind finds target already null and throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first keeps this binder from holding the activity even if a later
    // step fails.
    this.target = null;

    // After this, the activity no longer holds any layout views, and any later use of these fields
    // in DailyBonusActivity meets null.
    target.tvDailyBonusIntegral1 = null;
    target.tvDailyBonusDay1 = null;
    target.ivDailyBonusIntegral = null;
    target.tvDailyBonusIntegral2 = null;
    target.tvDailyBonusDay2 = null;
    target.tvDailyBonusIntegral3 = null;
    target.tvDailyBonusDay3 = null;
    target.tvDailyBonusIntegral4 = null;
    target.tvDailyBonusDay4 = null;
    target.tvDailyBonusIntegral5 = null;
    target.tvDailyBonusDay5 = null;
    target.tvDailyBonusIntegral6 = null;
    target.tvDailyBonusDay6 = null;
    target.tvDailyBonusIntegral7 = null;
    target.tvDailyBonusDay7 = null;
    target.tvDailyBonusTriangle = null;
    target.tvDailyBonusDay = null;
    target.tvDailyBonusIntegral = null;
    target.tvDailyBonusSign = null;
    target.ivBack = null;
    target.tvShare = null;
  }
}
