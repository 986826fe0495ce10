/*
 * Attaches ChatActivity's title-bar views, chat view, drop-down message list and emoticon keyboard
 * to its fields by looking each one up by id in a source view, and clears them again on unbind.
 * The constructor fills every field, and unbind reverses that once, throwing if it is called a
 * second time.
 */
package com.ixnemex.yanghuadaquan.mine.privateletter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.jmessage.ChatView;
import com.ixnemex.yanghuadaquan.jmessage.util.keyboard.XhsEmoticonsKeyBoard;
import com.ixnemex.yanghuadaquan.jmessage.view.listview.DropDownListView;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; setting it to null is what lets a second unbind call be detected.
   */
  private ChatActivity target;

  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the source view or
    // the view found has a different type.
    target.jmuiReturnBtn = Utils.findRequiredViewAsType(source, R.id.jmui_return_btn, "field 'jmuiReturnBtn'", ImageView.class);
    target.jmuiTitle = Utils.findRequiredViewAsType(source, R.id.jmui_title, "field 'jmuiTitle'", TextView.class);
    target.jmuiRightBtn = Utils.findRequiredViewAsType(source, R.id.jmui_right_btn, "field 'jmuiRightBtn'", TextView.class);
    target.jmuiMenuTitleBar = Utils.findRequiredViewAsType(source, R.id.jmui_menu_title_bar, "field 'jmuiMenuTitleBar'", RelativeLayout.class);
    target.chatView = Utils.findRequiredViewAsType(source, R.id.chat_view, "field 'chatView'", ChatView.class);
    target.lvChat = Utils.findRequiredViewAsType(source, R.id.lv_chat, "field 'lvChat'", DropDownListView.class);
    target.ekBar = Utils.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", XhsEmoticonsKeyBoard.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jmuiReturnBtn = null;
    target.jmuiTitle = null;
    target.jmuiRightBtn = null;
    target.jmuiMenuTitleBar = null;
    target.chatView = null;
    target.lvChat = null;
    target.ekBar = null;
  }
}
