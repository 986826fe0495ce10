/*
 * Wires StartChatActivity to its layout: the constructor looks up four required views by id,
 * stores them in the activity's fields and routes clicks on the back button and search bar to
 * onViewClicked; unbind reverses this.
 */
package com.ixnemex.yanghuadaquan.mine.privateletter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.IndexLayout;

public class StartChatActivity_ViewBinding implements Unbinder {
  private StartChatActivity target;

  private View ivStartChatBackView;

  private View llStartChatSearchView;

  public StartChatActivity_ViewBinding(final StartChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, and
    // the view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_start_chat_back, "field 'ivStartChatBack' and method 'onViewClicked'");
    target.ivStartChatBack = Utils.castView(view, R.id.iv_start_chat_back, "field 'ivStartChatBack'", ImageView.class);
    ivStartChatBackView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it resets on the main
    // thread, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_chat_search, "field 'llStartChatSearch' and method 'onViewClicked'");
    target.llStartChatSearch = Utils.castView(view, R.id.ll_start_chat_search, "field 'llStartChatSearch'", LinearLayout.class);
    llStartChatSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlvStartChatList = Utils.findRequiredViewAsType(source, R.id.rlv_start_chat_list, "field 'rlvStartChatList'", RecyclerView.class);
    target.ilStartChatIndex = Utils.findRequiredViewAsType(source, R.id.il_start_chat_index, "field 'ilStartChatIndex'", IndexLayout.class);
  }

  @Override
  public void unbind() {
    StartChatActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStartChatBack = null;
    target.llStartChatSearch = null;
    target.rlvStartChatList = null;
    target.ilStartChatIndex = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    ivStartChatBackView.setOnClickListener(null);
    ivStartChatBackView = null;
    llStartChatSearchView.setOnClickListener(null);
    llStartChatSearchView = null;
  }
}
