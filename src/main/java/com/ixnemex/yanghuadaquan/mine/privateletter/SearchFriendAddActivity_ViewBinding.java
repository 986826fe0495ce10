/*
 * Connects SearchFriendAddActivity's annotated fields to views found by id and routes clicks on
 * the cancel text and on the invite row to the same onViewClicked method. unbind clears the
 * fields, removes both listeners, and throws if the bindings were already cleared.
 */
package com.ixnemex.yanghuadaquan.mine.privateletter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class SearchFriendAddActivity_ViewBinding implements Unbinder {
  private SearchFriendAddActivity target;

  /**
   * Holds the cancel view so unbind can detach its listener.
   */
  private View view2131298824;

  /**
   * Holds the invite row view for the same reason.
   */
  private View view2131297366;

  public SearchFriendAddActivity_ViewBinding(final SearchFriendAddActivity target, View source) {
    this.target = target;

    View view;
    target.etSearchFriendNum = Utils.findRequiredViewAsType(source, R.id.et_search_friend_num, "field 'etSearchFriendNum'", EditText.class);
    // findRequiredView fails with the quoted description if the id is missing, and castView then
    // checks the view's type.
    view = Utils.findRequiredView(source, R.id.tv_search_friend_cancle, "field 'tvSearchFriendCancle' and method 'onViewClicked'");
    target.tvSearchFriendCancle = Utils.castView(view, R.id.tv_search_friend_cancle, "field 'tvSearchFriendCancle'", TextView.class);
    view2131298824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_search_friend_hint, "field 'tv'", TextView.class);
    target.tvSearchFriendRecommendNum = Utils.findRequiredViewAsType(source, R.id.tv_search_friend_recommend_num, "field 'tvSearchFriendRecommendNum'", TextView.class);
    // The invite row is bound to both a field and the click method, like the cancel view.
    view = Utils.findRequiredView(source, R.id.ll_search_friend_recommend, "field 'llSearchFriendRecommend' and method 'onViewClicked'");
    target.llSearchFriendRecommend = Utils.castView(view, R.id.ll_search_friend_recommend, "field 'llSearchFriendRecommend'", LinearLayout.class);
    view2131297366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchFriendAddActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw here instead of running on a
    // detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchFriendNum = null;
    target.tvSearchFriendCancle = null;
    target.tv = null;
    target.tvSearchFriendRecommendNum = null;
    target.llSearchFriendRecommend = null;

    // Both listeners are removed so neither view keeps a reference to the activity.
    view2131298824.setOnClickListener(null);
    view2131298824 = null;
    view2131297366.setOnClickListener(null);
    view2131297366 = null;
  }
}
