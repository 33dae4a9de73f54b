/*
 * Assigns NewChatRoomSwitchFgm's text_title_right, check, linear_password and text_password from
 * the source view. Debounced clicks on linear_password are routed to target.ViewClick, which opens
 * the password dialog only while that row is selected. linear_password is also kept in
 * view7f0901be so unbind can remove its listener after clearing the four fields. unbind throws
 * IllegalStateException if the binding was already cleared.
 */
package com.rentera.foreign.ui.page.chatroom;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class NewChatRoomSwitchFgm_ViewBinding implements Unbinder {
  private NewChatRoomSwitchFgm target;

  private View view7f0901be;

  public NewChatRoomSwitchFgm_ViewBinding(final NewChatRoomSwitchFgm target, View source) {
    this.target = target;

    View view;
    target.text_title_right = Utils.findRequiredViewAsType(source, R.id.text_title_right, "field 'text_title_right'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.linear_password, "field 'linear_password' and method 'ViewClick'");
    target.linear_password = Utils.castView(view, R.id.linear_password, "field 'linear_password'", LinearLayout.class);
    view7f0901be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.text_password = Utils.findRequiredViewAsType(source, R.id.text_password, "field 'text_password'", TextView.class);
  }

  @Override
  public void unbind() {
    NewChatRoomSwitchFgm target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails here and does not
    // touch views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_title_right = null;
    target.check = null;
    target.linear_password = null;
    target.text_password = null;

    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
  }
}
