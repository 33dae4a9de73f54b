/*
 * Finds NewChatRoomFgm's image, button_submit and edit_text in the source view and assigns them to
 * the target. Clicks on image and button_submit are routed to target.ViewClick. Those two views
 * are also kept in fields so unbind can detach their listeners after clearing the target's view
 * fields. unbind works once only; a second call throws IllegalStateException.
 */
package com.rentera.foreign.ui.page.chatroom;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class NewChatRoomFgm_ViewBinding implements Unbinder {
  private NewChatRoomFgm target;

  private View view7f09010c;

  private View view7f090057;

  public NewChatRoomFgm_ViewBinding(final NewChatRoomFgm target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such id. The string is the description used in
    // that error.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'ViewClick'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    view7f09010c = view;
    // The debouncing listener drops clicks that arrive in quick succession before passing the
    // click to ViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'button_submit' and method 'ViewClick'");
    target.button_submit = Utils.castView(view, R.id.button_submit, "field 'button_submit'", Button.class);
    view7f090057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.edit_text = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", EditText.class);
  }

  @Override
  public void unbind() {
    NewChatRoomFgm target = this.target;
    // target is cleared first, so any later unbind call hits this check instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.button_submit = null;
    target.edit_text = null;

    view7f09010c.setOnClickListener(null);
    view7f09010c = null;
    view7f090057.setOnClickListener(null);
    view7f090057 = null;
  }
}
