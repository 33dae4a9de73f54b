/*
 * Binds the ChangeExchangePasswordNextFgm layout: both password fields and the submit button are
 * looked up in source and assigned to the fragment, submit clicks go to ViewClick, and unbind
 * undoes each step.
 */
package com.rentera.foreign.ui.page.mine.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class ChangeExchangePasswordNextFgm_ViewBinding implements Unbinder {
  private ChangeExchangePasswordNextFgm target;

  /**
   * Kept separately so the listener can be removed after the fragment's button field is nulled.
   */
  private View buttonSubmitView;

  public ChangeExchangePasswordNextFgm_ViewBinding(final ChangeExchangePasswordNextFgm target,
      View source) {
    this.target = target;

    View view;
    // The lookups throw if a view is missing or of another type, naming the field in the message.
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", EditText.class);
    target.edit_password_once = Utils.findRequiredViewAsType(source, R.id.edit_password_once, "field 'edit_password_once'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'button_submit' and method 'ViewClick'");
    target.button_submit = Utils.castView(view, R.id.button_submit, "field 'button_submit'", Button.class);
    buttonSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeExchangePasswordNextFgm target = this.target;
    // Copying target to a local before nulling this.target lets a second unbind call throw instead
    // of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_password = null;
    target.edit_password_once = null;
    target.button_submit = null;

    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
  }
}
