/*
 * Looks up the views of a seckill detail screen inside a source view tree and stores them in
 * fields of SeckillDetailActivity. It also attaches click listeners to four of them, the specs
 * text, the buy text and the two back images, and all four forward to the activity's
 * onViewClicked. The constructor does all the binding at once. unbind may then be called exactly
 * once: it nulls every bound field, removes the four listeners and marks the binding as cleared.
 */
package com.ixnemex.yanghuadaquan.seckill;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.MyScrollView;

public class SeckillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value means the bindings have already been
   * cleared.
   */
  private SeckillDetailActivity target;

  /**
   * Each clickable view is kept in its own field only so that unbind can remove its listener
   * later, after the activity's fields have been nulled.
   */
  private View specsView;

  private View buyView;

  private View backView;

  private View backBkView;

  /**
   * Each required lookup throws if the id is missing from source or the view has the wrong type,
   * and the quoted description names the field in that error. A layout change that drops any of
   * these ids therefore fails here, when the screen is bound.
   */
  public SeckillDetailActivity_ViewBinding(final SeckillDetailActivity target, View source) {
    this.target = target;

    View view;
    target.cbSeckillDetailHead = Utils.findRequiredViewAsType(source, R.id.cb_seckillDetail_head, "field 'cbSeckillDetailHead'", ConvenientBanner.class);
    target.tvSeckillDetailImgnum = Utils.findRequiredViewAsType(source, R.id.tv_seckillDetail_imgnum, "field 'tvSeckillDetailImgnum'", TextView.class);
    target.tvSeckillDetailName = Utils.findRequiredViewAsType(source, R.id.tv_seckillDetail_name, "field 'tvSeckillDetailName'", TextView.class);
    // The specs view is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_seckillDetail_specs, "field 'tvSeckillDetailSpecs' and method 'onViewClicked'");
    target.tvSeckillDetailSpecs = Utils.castView(view, R.id.tv_seckillDetail_specs, "field 'tvSeckillDetailSpecs'", TextView.class);
    specsView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap triggers
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The specs, buy and both back views all call this same handler, and the clicked view is
        // passed along so the handler can tell them apart.
        target.onViewClicked(v);
      }
    });
    target.rlvSeckillDetail = Utils.findRequiredViewAsType(source, R.id.rlv_seckillDetail, "field 'rlvSeckillDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_seckillDetail_buy, "field 'tvSeckillDetailBuy' and method 'onViewClicked'");
    target.tvSeckillDetailBuy = Utils.castView(view, R.id.tv_seckillDetail_buy, "field 'tvSeckillDetailBuy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSeckillDeatilPrice = Utils.findRequiredViewAsType(source, R.id.tv_seckillDeatil_price, "field 'tvSeckillDeatilPrice'", TextView.class);
    target.tvSeckillDeatilOldprice = Utils.findRequiredViewAsType(source, R.id.tv_seckillDeatil_oldprice, "field 'tvSeckillDeatilOldprice'", TextView.class);
    target.pbSeckillDeatil = Utils.findRequiredViewAsType(source, R.id.pb_seckillDeatil, "field 'pbSeckillDeatil'", ProgressBar.class);
    target.tvSeckillDeatilSalenum = Utils.findRequiredViewAsType(source, R.id.tv_seckillDeatil_salenum, "field 'tvSeckillDeatilSalenum'", TextView.class);
    target.tvSeckillDeatilSalestate = Utils.findRequiredViewAsType(source, R.id.tv_seckillDeatil_salestate, "field 'tvSeckillDeatilSalestate'", TextView.class);
    target.llSeckillDeatil = Utils.findRequiredViewAsType(source, R.id.ll_seckillDeatil, "field 'llSeckillDeatil'", LinearLayout.class);
    target.tvSeckillDetailDes = Utils.findRequiredViewAsType(source, R.id.tv_seckillDetail_des, "field 'tvSeckillDetailDes'", TextView.class);
    target.tvSeckillDetailS = Utils.findRequiredViewAsType(source, R.id.tv_seckillDetail_s, "field 'tvSeckillDetailS'", TextView.class);
    target.tvSeckillDetailF = Utils.findRequiredViewAsType(source, R.id.tv_seckillDetail_f, "field 'tvSeckillDetailF'", TextView.class);
    target.tvSeckillDetailM = Utils.findRequiredViewAsType(source, R.id.tv_seckillDetail_m, "field 'tvSeckillDetailM'", TextView.class);
    // tv01 and tv02 are bound to the countdown separator ids, so their field names do not match
    // the ids they hold.
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_countdown_sep1, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_countdown_sep2, "field 'tv02'", TextView.class);
    target.rlSeckillDetail = Utils.findRequiredViewAsType(source, R.id.rl_seckillDetail, "field 'rlSeckillDetail'", RelativeLayout.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", MyScrollView.class);
    // viewWhite is stored as a plain View, so this lookup has no cast and no type check.
    target.viewWhite = Utils.findRequiredView(source, R.id.view_white, "field 'viewWhite'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_bk, "field 'ivBackBk' and method 'onViewClicked'");
    target.ivBackBk = Utils.castView(view, R.id.iv_back_bk, "field 'ivBackBk'", ImageView.class);
    backBkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlChange = Utils.findRequiredViewAsType(source, R.id.rl_change, "field 'rlChange'", RelativeLayout.class);
    // The last assignment binds tv to the countdown background id, so a field named only tv holds
    // that view.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_countdown_bg, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first because the field is set to null before the activity's
    // fields are cleared.
    SeckillDetailActivity target = this.target;
    // A second call to unbind reaches this check and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSeckillDetailHead = null;
    target.tvSeckillDetailImgnum = null;
    target.tvSeckillDetailName = null;
    target.tvSeckillDetailSpecs = null;
    target.rlvSeckillDetail = null;
    target.tvSeckillDetailBuy = null;
    target.tvSeckillDeatilPrice = null;
    target.tvSeckillDeatilOldprice = null;
    target.pbSeckillDeatil = null;
    target.tvSeckillDeatilSalenum = null;
    target.tvSeckillDeatilSalestate = null;
    target.llSeckillDeatil = null;
    target.tvSeckillDetailDes = null;
    target.tvSeckillDetailS = null;
    target.tvSeckillDetailF = null;
    target.tvSeckillDetailM = null;
    target.tv01 = null;
    target.tv02 = null;
    target.rlSeckillDetail = null;
    target.sc = null;
    target.viewWhite = null;
    target.ivBack = null;
    target.ivBackBk = null;
    target.tvTitle = null;
    target.rlChange = null;
    target.tv = null;

    // Each anonymous listener holds a reference to the activity, so removing the listeners stops
    // these views from keeping the activity alive after unbind.
    specsView.setOnClickListener(null);
    specsView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    backView.setOnClickListener(null);
    backView = null;
    backBkView.setOnClickListener(null);
    backBkView = null;
  }
}
