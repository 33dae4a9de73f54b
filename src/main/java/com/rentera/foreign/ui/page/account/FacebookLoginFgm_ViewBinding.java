/*
 * Fills FacebookLoginFgm's edit_email, edit_password and button_submit fields from source. It
 * routes clicks on button_submit and close to ViewClick through debouncing listeners. unbind()
 * reverses both steps and throws if it is called a second time.
 */
package com.rentera.foreign.ui.page.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class FacebookLoginFgm_ViewBinding implements Unbinder {
  private FacebookLoginFgm target;

  private View buttonSubmitView;

  private View closeView;

  public FacebookLoginFgm_ViewBinding(final FacebookLoginFgm target, View source) {
    this.target = target;

    View view;
    target.edit_email = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'edit_email'", EditText.class);
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", EditText.class);
    // The submit view serves as both a field and a click target, so it is found once and cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'button_submit' and method 'ViewClick'");
    target.button_submit = Utils.castView(view, R.id.button_submit, "field 'button_submit'", Button.class);
    buttonSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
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
    FacebookLoginFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_email = null;
    target.edit_password = null;
    target.button_submit = null;

    // Listeners are removed before the saved view references are dropped, so the detached views no
    // longer call back into the fragment.
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
