/*
 * Fills FacebookRegisterFgm's two inputs and its submit button as fields, and routes only the
 * close view to ViewClick through a debouncing listener. unbind() clears those fields and the
 * listener, and throws on a second call.
 */
package com.rentera.foreign.ui.page.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class FacebookRegisterFgm_ViewBinding implements Unbinder {
  private FacebookRegisterFgm target;

  private View closeView;

  public FacebookRegisterFgm_ViewBinding(final FacebookRegisterFgm target, View source) {
    this.target = target;

    View view;
    target.edit_email = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'edit_email'", EditText.class);
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", EditText.class);
    // The submit button is bound as a field only, with no click listener, so taps on it never
    // reach ViewClick.
    target.button_submit = Utils.findRequiredViewAsType(source, R.id.button_submit, "field 'button_submit'", Button.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'ViewClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FacebookRegisterFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_email = null;
    target.edit_password = null;
    target.button_submit = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
