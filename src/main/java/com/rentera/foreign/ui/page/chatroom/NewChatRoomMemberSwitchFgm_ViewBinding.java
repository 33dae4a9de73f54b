/*
 * Finds NewChatRoomMemberSwitchFgm's text_title_right and check in the source view and assigns
 * them to the target. No click listeners are attached here. unbind nulls both fields.
 */
package com.rentera.foreign.ui.page.chatroom;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class NewChatRoomMemberSwitchFgm_ViewBinding implements Unbinder {
  private NewChatRoomMemberSwitchFgm target;

  public NewChatRoomMemberSwitchFgm_ViewBinding(NewChatRoomMemberSwitchFgm target, View source) {
    this.target = target;

    target.text_title_right = Utils.findRequiredViewAsType(source, R.id.text_title_right, "field 'text_title_right'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
  }

  @Override
  public void unbind() {
    NewChatRoomMemberSwitchFgm target = this.target;
    // A second unbind call throws here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_title_right = null;
    target.check = null;
  }
}
