/*
 * Connects a CommitOrdersActivity to its inflated layout. The constructor looks up fourteen views
 * by ID in the source view, casts each to its declared widget type and stores it in the activity's
 * fields. It also attaches click handlers to three of those views, and each handler forwards to
 * onViewClicked. The three clickable views are kept here as well, so unbind can clear both the
 * activity's fields and those listeners.
 */
package com.ixnemex.yanghuadaquan.seckill;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

/**
 * Holds the bound activity until unbind; a null target means the bindings have already been
 * cleared.
 */
public class CommitOrdersActivity_ViewBinding implements Unbinder {
  private CommitOrdersActivity target;

  /**
   * The three clickable views are kept in these fields only so that unbind can remove their
   * listeners.
   */
  private View view2131298153;

  private View view2131297599;

  private View view2131298155;

  /**
   * Needs a source whose layout holds all fourteen IDs. A missing or mistyped view throws before
   * any later field is set.
   */
  public CommitOrdersActivity_ViewBinding(final CommitOrdersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the ID is absent from source, and puts
    // this description in the message; castView then checks the widget type.
    view = Utils.findRequiredView(source, R.id.tv_commit_orders_address_no, "field 'tvCommitOrdersAddressNo' and method 'onViewClicked'");
    target.tvCommitOrdersAddressNo = Utils.castView(view, R.id.tv_commit_orders_address_no, "field 'tvCommitOrdersAddressNo'", TextView.class);
    view2131298153 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself, so
    // a fast double tap reaches onViewClicked once. The handler gets the clicked view and must
    // tell the three sources apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommitOrdersName = Utils.findRequiredViewAsType(source, R.id.tv_commit_orders_name, "field 'tvCommitOrdersName'", TextView.class);
    target.tvCommitOrdersPhone = Utils.findRequiredViewAsType(source, R.id.tv_commit_orders_phone, "field 'tvCommitOrdersPhone'", TextView.class);
    target.tvCommitOrdersDefault = Utils.findRequiredViewAsType(source, R.id.tv_commit_orders_default, "field 'tvCommitOrdersDefault'", TextView.class);
    target.tvCommitOrdersAddress = Utils.findRequiredViewAsType(source, R.id.tv_commit_orders_address, "field 'tvCommitOrdersAddress'", TextView.class);
    // The address row uses the same onViewClicked handler as tvCommitOrdersAddressNo and the
    // commit button.
    view = Utils.findRequiredView(source, R.id.rl_commit_orders_address, "field 'rlCommitOrdersAddress' and method 'onViewClicked'");
    target.rlCommitOrdersAddress = Utils.castView(view, R.id.rl_commit_orders_address, "field 'rlCommitOrdersAddress'", RelativeLayout.class);
    view2131297599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCommitOrdersContainer = Utils.findRequiredViewAsType(source, R.id.ll_commit_orders_container, "field 'llCommitOrdersContainer'", LinearLayout.class);
    target.etCommitOrdersPhone = Utils.findRequiredViewAsType(source, R.id.et_commit_orders_phone, "field 'etCommitOrdersPhone'", EditText.class);
    target.tvCommitOrdersPrice = Utils.findRequiredViewAsType(source, R.id.tv_commit_orders_price, "field 'tvCommitOrdersPrice'", TextView.class);
    target.tvCommitOrdersYunfei = Utils.findRequiredViewAsType(source, R.id.tv_commit_orders_yunfei, "field 'tvCommitOrdersYunfei'", TextView.class);
    target.tvCommitOrdersAll = Utils.findRequiredViewAsType(source, R.id.tv_commit_orders_all, "field 'tvCommitOrdersAll'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvCommitOrdersMoney = Utils.findRequiredViewAsType(source, R.id.tv_commit_orders_money, "field 'tvCommitOrdersMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_orders_commit, "field 'tvCommitOrdersCommit' and method 'onViewClicked'");
    target.tvCommitOrdersCommit = Utils.castView(view, R.id.tv_commit_orders_commit, "field 'tvCommitOrdersCommit'", TextView.class);
    view2131298155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and nulling target first makes a second unbind fail at once instead of clearing the
    // fields twice.
    CommitOrdersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommitOrdersAddressNo = null;
    target.tvCommitOrdersName = null;
    target.tvCommitOrdersPhone = null;
    target.tvCommitOrdersDefault = null;
    target.tvCommitOrdersAddress = null;
    target.rlCommitOrdersAddress = null;
    target.llCommitOrdersContainer = null;
    target.etCommitOrdersPhone = null;
    target.tvCommitOrdersPrice = null;
    target.tvCommitOrdersYunfei = null;
    target.tvCommitOrdersAll = null;
    target.scrollView = null;
    target.tvCommitOrdersMoney = null;
    target.tvCommitOrdersCommit = null;

    // Removing the listeners stops these views from holding the anonymous handlers, which capture
    // the activity.
    view2131298153.setOnClickListener(null);
    view2131298153 = null;
    view2131297599.setOnClickListener(null);
    view2131297599 = null;
    view2131298155.setOnClickListener(null);
    view2131298155 = null;
  }
}
