/*
 * Binds EditGroupChatNickFgm's text_title_right and edit_text fields and sends image_delete clicks
 * to its ViewClick, through ButterKnife's Utils lookups.
 */
package com.rentera.foreign.ui.page.square;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class EditGroupChatNickFgm_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also makes a second unbind throw.
   */
  private EditGroupChatNickFgm target;

  /**
   * The delete view is kept only so unbind can remove its listener.
   */
  private View view2131296541;

  @UiThread
  public EditGroupChatNickFgm_ViewBinding(final EditGroupChatNickFgm target, View source) {
    this.target = target;

    View view;
    target.text_title_right = Utils.findRequiredViewAsType(source, R.id.text_title_right, "field 'text_title_right'", TextView.class);
    target.edit_text = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_delete, "method 'ViewClick'");
    view2131296541 = view;
    // A debouncing listener, so rapid repeat taps on delete are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  /**
   * Nulls both bound fields and detaches the delete listener; a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditGroupChatNickFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_title_right = null;
    target.edit_text = null;

    view2131296541.setOnClickListener(null);
    view2131296541 = null;
  }
}
