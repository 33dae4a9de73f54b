/*
 * Binds the ChangeLoginPasswordNextFgm layout: both password fields and the submit button are read
 * from source into the fragment, submit clicks reach ViewClick, and unbind releases them.
 */
package com.rentera.foreign.ui.page.mine.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class ChangeLoginPasswordNextFgm_ViewBinding implements Unbinder {
  private ChangeLoginPasswordNextFgm target;

  /**
   * Kept so the listener can still be removed after the fragment field is cleared.
   */
  private View buttonSubmitView;

  public ChangeLoginPasswordNextFgm_ViewBinding(final ChangeLoginPasswordNextFgm target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type.
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", EditText.class);
    target.edit_password_once = Utils.findRequiredViewAsType(source, R.id.edit_password_once, "field 'edit_password_once'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'button_submit' and method 'ViewClick'");
    target.button_submit = Utils.castView(view, R.id.button_submit, "field 'button_submit'", Button.class);
    buttonSubmitView = view;
    // Rapid repeat clicks are filtered before ViewClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeLoginPasswordNextFgm target = this.target;
    // A second unbind throws here, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_password = null;
    target.edit_password_once = null;
    target.button_submit = null;

    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
  }
}
