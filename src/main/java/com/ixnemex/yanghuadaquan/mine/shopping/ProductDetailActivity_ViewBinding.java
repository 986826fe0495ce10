/*
 * Wires a product detail screen's views to fields on the activity and sends four kinds of click to
 * its onViewClicked. The constructor looks up each view by id under the source view and casts it
 * to the field's type. For the address row, the buy button and the two back icons, it also keeps
 * the view and installs a debounced click listener. unbind clears every field on the activity and
 * removes those four listeners. It may run only once; a second call throws.
 */
package com.ixnemex.yanghuadaquan.mine.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.MyScrollView;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ProductDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on it; each clickable view has one
   * such field.
   */
  private View addressView;

  private View buyView;

  private View backView;

  private View backBkView;

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout or the view has a different type, so the layout must contain every one of these ids.
    target.cbProductDetailHead = Utils.findRequiredViewAsType(source, R.id.cb_product_detail_head, "field 'cbProductDetailHead'", ConvenientBanner.class);
    target.tvProductDetailImgnum = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_imgnum, "field 'tvProductDetailImgnum'", TextView.class);
    target.tvProductDetailName = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_name, "field 'tvProductDetailName'", TextView.class);
    target.tvProductDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_price, "field 'tvProductDetailPrice'", TextView.class);
    target.tvProductDetailOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_old_price, "field 'tvProductDetailOldPrice'", TextView.class);
    target.tvProductDetailNum = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_num, "field 'tvProductDetailNum'", TextView.class);
    target.tvProductTran = Utils.findRequiredViewAsType(source, R.id.tv_product_tran, "field 'tvProductTran'", TextView.class);
    target.tvProductAddressName = Utils.findRequiredViewAsType(source, R.id.tv_product_address_name, "field 'tvProductAddressName'", TextView.class);
    target.tvProductAddressTel = Utils.findRequiredViewAsType(source, R.id.tv_product_address_tel, "field 'tvProductAddressTel'", TextView.class);
    target.tvProductAddress = Utils.findRequiredViewAsType(source, R.id.tv_product_address, "field 'tvProductAddress'", TextView.class);
    target.ivLocalIcon = Utils.findRequiredViewAsType(source, R.id.iv_local_icon, "field 'ivLocalIcon'", ImageView.class);
    // Clickable views take two steps, a required lookup and then a cast into the field, so the
    // same view object can also be stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_product_address, "field 'rlProductAddress' and method 'onViewClicked'");
    target.rlProductAddress = Utils.castView(view, R.id.rl_product_address, "field 'rlProductAddress'", RelativeLayout.class);
    addressView = view;
    // The debouncing listener drops taps that come in quick succession, so a burst of taps reaches
    // onViewClicked once; the tapped view is passed on so the activity can tell the four sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llProductDetailContainerQuestion = Utils.findRequiredViewAsType(source, R.id.ll_product_detail_container_question, "field 'llProductDetailContainerQuestion'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_product_detail_buy, "field 'tvProductDetailBuy' and method 'onViewClicked'");
    target.tvProductDetailBuy = Utils.castView(view, R.id.tv_product_detail_buy, "field 'tvProductDetailBuy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlvProductDetail = Utils.findRequiredViewAsType(source, R.id.rlv_product_detail, "field 'rlvProductDetail'", RecyclerView.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", MyScrollView.class);
    // Assigned without a cast, so this field is held as a plain View.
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlChange = Utils.findRequiredViewAsType(source, R.id.rl_change, "field 'rlChange'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_bk, "field 'ivBackBk' and method 'onViewClicked'");
    target.ivBackBk = Utils.castView(view, R.id.iv_back_bk, "field 'ivBackBk'", ImageView.class);
    backBkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // Bindings can be cleared only once; a null target marks a binder that has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its references to the view tree; any later use of
    // these fields in the activity sees null.
    target.cbProductDetailHead = null;
    target.tvProductDetailImgnum = null;
    target.tvProductDetailName = null;
    target.tvProductDetailPrice = null;
    target.tvProductDetailOldPrice = null;
    target.tvProductDetailNum = null;
    target.tvProductTran = null;
    target.tvProductAddressName = null;
    target.tvProductAddressTel = null;
    target.tvProductAddress = null;
    target.ivLocalIcon = null;
    target.rlProductAddress = null;
    target.llProductDetailContainerQuestion = null;
    target.tvProductDetailBuy = null;
    target.rlvProductDetail = null;
    target.sc = null;
    target.viewWhite = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rlChange = null;
    target.ivBackBk = null;

    // Each listener is removed before its reference is dropped, so taps on these views no longer
    // call into the activity after unbinding.
    addressView.setOnClickListener(null);
    addressView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    backView.setOnClickListener(null);
    backView = null;
    backBkView.setOnClickListener(null);
    backBkView = null;
  }
}
