/*
 * Binds the ChangeExchangePasswordFgm layout: the constructor fills the fragment's password field
 * and submit button from source and forwards submit clicks to ViewClick, and unbind clears those
 * fields and the listener.
 */
package com.rentera.foreign.ui.page.mine.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class ChangeExchangePasswordFgm_ViewBinding implements Unbinder {
  private ChangeExchangePasswordFgm target;

  /**
   * Held so unbind can detach the listener after the fragment's own field is nulled.
   */
  private View buttonSubmitView;

  public ChangeExchangePasswordFgm_ViewBinding(final ChangeExchangePasswordFgm target,
      View source) {
    this.target = target;

    View view;
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'button_submit' and method 'ViewClick'");
    target.button_submit = Utils.castView(view, R.id.button_submit, "field 'button_submit'", Button.class);
    buttonSubmitView = view;
    // The debouncing listener filters out rapid repeat clicks before calling ViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeExchangePasswordFgm target = this.target;
    // unbind may be called once; the second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_password = null;
    target.button_submit = null;

    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
  }
}
