/*
 * Connects SearchChatActivity's annotated fields to views found by id under the given root and
 * wires the cancel view's click to onViewClicked. unbind undoes this by clearing every field and
 * the listener, and it refuses to run a second time.
 */
package com.ixnemex.yanghuadaquan.mine.privateletter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class SearchChatActivity_ViewBinding implements Unbinder {
  private SearchChatActivity target;

  /**
   * Holds the cancel view so unbind can remove its click listener after the target's fields are
   * nulled.
   */
  private View view2131298820;

  public SearchChatActivity_ViewBinding(final SearchChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is absent or the
    // view has a different type.
    target.etSearchChat = Utils.findRequiredViewAsType(source, R.id.et_search_chat, "field 'etSearchChat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_chat_cancle, "field 'tvSearchChatCancle' and method 'onViewClicked'");
    target.tvSearchChatCancle = Utils.castView(view, R.id.tv_search_chat_cancle, "field 'tvSearchChatCancle'", TextView.class);
    view2131298820 = view;
    // A debouncing listener ignores extra clicks that arrive in quick succession, so finish is not
    // triggered repeatedly by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvSearchChatLoading = Utils.findRequiredViewAsType(source, R.id.tv_search_chat_loading, "field 'tvSearchChatLoading'", ImageView.class);
    target.lvSearchChatList = Utils.findRequiredViewAsType(source, R.id.lv_search_chat_list, "field 'lvSearchChatList'", ListView.class);
    target.tvSearchChatNo = Utils.findRequiredViewAsType(source, R.id.tv_search_chat_no, "field 'tvSearchChatNo'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llLl = Utils.findRequiredViewAsType(source, R.id.ll_ll, "field 'llLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchChatActivity target = this.target;
    // this.target is cleared first, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchChat = null;
    target.tvSearchChatCancle = null;
    target.tvSearchChatLoading = null;
    target.lvSearchChatList = null;
    target.tvSearchChatNo = null;
    target.llSearch = null;
    target.llLl = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131298820.setOnClickListener(null);
    view2131298820 = null;
  }
}
