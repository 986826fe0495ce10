/*
 * Connects a HistoryActivity's view fields to the views in its layout and sends taps on three tab
 * rows to the activity's onViewClicked. The constructor looks up every view by resource id under
 * the given root and casts it to the field's type. Each of the three sections (knowledge, tie,
 * flower) gets a tab label, an underline image and a clickable row, plus an image, a list, a
 * footer and a refresh layout. The three clickable rows are also kept in this object's own fields
 * so that unbind can detach their listeners after it has cleared the activity's fields.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class HistoryActivity_ViewBinding implements Unbinder {
  /**
   * This holds the bound activity until unbind runs; null means the bindings are already cleared,
   * and a second unbind then throws.
   */
  private HistoryActivity target;

  /**
   * These row references are kept here, not read back from the activity, because unbind nulls the
   * activity's fields before it removes the listeners.
   */
  private View viewHistoryKnowledge;

  private View viewHistoryTie;

  private View viewHistoryFlower;

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    // This temporary holds each clickable row between its lookup and its cast, so one lookup
    // serves both the field and the listener.
    View view;
    target.tvNoContentDes = Utils.findRequiredViewAsType(source, R.id.tv_no_content_des, "field 'tvNoContentDes'", TextView.class);
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
    target.tvHistoryKnowledge = Utils.findRequiredViewAsType(source, R.id.tv_history_knowledge, "field 'tvHistoryKnowledge'", TextView.class);
    target.ivHistoryKnowledgeLine = Utils.findRequiredViewAsType(source, R.id.iv_history_knowledge_line, "field 'ivHistoryKnowledgeLine'", ImageView.class);
    // The quoted description names both the field and the method, so a missing row gives an error
    // that names both uses.
    view = Utils.findRequiredView(source, R.id.ll_history_knowledge, "field 'llHistoryKnowledge' and method 'onViewClicked'");
    target.llHistoryKnowledge = Utils.castView(view, R.id.ll_history_knowledge, "field 'llHistoryKnowledge'", LinearLayout.class);
    viewHistoryKnowledge = view;
    // Butterknife's debouncing listener drops a repeated tap that arrives before the first one has
    // been handled, so a double tap opens one tab switch, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three rows call the same handler, and the activity tells them apart by the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    target.tvHistoryTie = Utils.findRequiredViewAsType(source, R.id.tv_history_tie, "field 'tvHistoryTie'", TextView.class);
    target.ivHistoryTieLine = Utils.findRequiredViewAsType(source, R.id.iv_history_tie_line, "field 'ivHistoryTieLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_history_tie, "field 'llHistoryTie' and method 'onViewClicked'");
    target.llHistoryTie = Utils.castView(view, R.id.ll_history_tie, "field 'llHistoryTie'", LinearLayout.class);
    viewHistoryTie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvHistoryFlower = Utils.findRequiredViewAsType(source, R.id.tv_history_flower, "field 'tvHistoryFlower'", TextView.class);
    target.ivHistoryFlowerLine = Utils.findRequiredViewAsType(source, R.id.iv_history_flower_line, "field 'ivHistoryFlowerLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_history_flower, "field 'llHistoryFlower' and method 'onViewClicked'");
    target.llHistoryFlower = Utils.castView(view, R.id.ll_history_flower, "field 'llHistoryFlower'", LinearLayout.class);
    viewHistoryFlower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining lookups get no listeners. Each section's list, footer and refresh layout are
    // bound here so the activity can fill and page them.
    target.ivKnowledgeHistory = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_history, "field 'ivKnowledgeHistory'", ImageView.class);
    target.rlvKnowledgeHistory = Utils.findRequiredViewAsType(source, R.id.rlv_knowledge_history, "field 'rlvKnowledgeHistory'", RecyclerView.class);
    target.cfKnowledgeHistory = Utils.findRequiredViewAsType(source, R.id.cf_knowledge_history, "field 'cfKnowledgeHistory'", ClassicsFooter.class);
    target.srlKnowledgeHistory = Utils.findRequiredViewAsType(source, R.id.srl_knowledge_history, "field 'srlKnowledgeHistory'", SmartRefreshLayout.class);
    target.ivTieHistory = Utils.findRequiredViewAsType(source, R.id.iv_tie_history, "field 'ivTieHistory'", ImageView.class);
    target.rlvTieHistory = Utils.findRequiredViewAsType(source, R.id.rlv_tie_history, "field 'rlvTieHistory'", RecyclerView.class);
    target.cfTieHistory = Utils.findRequiredViewAsType(source, R.id.cf_tie_history, "field 'cfTieHistory'", ClassicsFooter.class);
    target.srlTieHistory = Utils.findRequiredViewAsType(source, R.id.srl_tie_history, "field 'srlTieHistory'", SmartRefreshLayout.class);
    target.ivFlowerHistory = Utils.findRequiredViewAsType(source, R.id.iv_flower_history, "field 'ivFlowerHistory'", ImageView.class);
    target.rlvFlowerHistory = Utils.findRequiredViewAsType(source, R.id.rlv_flower_history, "field 'rlvFlowerHistory'", RecyclerView.class);
    target.cfFlowerHistory = Utils.findRequiredViewAsType(source, R.id.cf_flower_history, "field 'cfFlowerHistory'", ClassicsFooter.class);
    target.srlFlowerHistory = Utils.findRequiredViewAsType(source, R.id.srl_flower_history, "field 'srlFlowerHistory'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // Unbinding twice is a programming error, so it fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second call reaches the throw above even if the field
    // clearing below were interrupted.
    this.target = null;

    target.tvNoContentDes = null;
    target.llNoContent = null;
    target.tvHistoryKnowledge = null;
    target.ivHistoryKnowledgeLine = null;
    target.llHistoryKnowledge = null;
    target.tvHistoryTie = null;
    target.ivHistoryTieLine = null;
    target.llHistoryTie = null;
    target.tvHistoryFlower = null;
    target.ivHistoryFlowerLine = null;
    target.llHistoryFlower = null;
    target.ivKnowledgeHistory = null;
    target.rlvKnowledgeHistory = null;
    target.cfKnowledgeHistory = null;
    target.srlKnowledgeHistory = null;
    target.ivTieHistory = null;
    target.rlvTieHistory = null;
    target.cfTieHistory = null;
    target.srlTieHistory = null;
    target.ivFlowerHistory = null;
    target.rlvFlowerHistory = null;
    target.cfFlowerHistory = null;
    target.srlFlowerHistory = null;

    // Removing the listeners stops the rows from calling into the activity after unbind, and
    // dropping the references lets the row views be released.
    viewHistoryKnowledge.setOnClickListener(null);
    viewHistoryKnowledge = null;
    viewHistoryTie.setOnClickListener(null);
    viewHistoryTie = null;
    viewHistoryFlower.setOnClickListener(null);
    viewHistoryFlower = null;
  }
}
