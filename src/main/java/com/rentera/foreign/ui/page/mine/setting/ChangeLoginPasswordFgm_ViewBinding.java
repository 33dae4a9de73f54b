/*
 * Binds the ChangeLoginPasswordFgm layout: the password field and submit button are found in
 * source, submit clicks are forwarded to ViewClick, and unbind clears both fields and the
 * listener.
 */
package com.rentera.foreign.ui.page.mine.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class ChangeLoginPasswordFgm_ViewBinding implements Unbinder {
  private ChangeLoginPasswordFgm target;

  /**
   * Retained so unbind can detach the click listener once the fragment's field is null.
   */
  private View buttonSubmitView;

  public ChangeLoginPasswordFgm_ViewBinding(final ChangeLoginPasswordFgm target, View source) {
    this.target = target;

    View view;
    // Throws if edit_password is missing from source or has another type.
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'button_submit' and method 'ViewClick'");
    target.button_submit = Utils.castView(view, R.id.button_submit, "field 'button_submit'", Button.class);
    buttonSubmitView = view;
    // The debouncing wrapper drops rapid repeat clicks before calling ViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeLoginPasswordFgm target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_password = null;
    target.button_submit = null;

    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
  }
}
