/*
 * Wires the ChangeBindEmailNextFgm layout to its fragment: the constructor looks up four views in
 * the given root and assigns them to the fragment's fields, hooking the submit button and the
 * get-code text to the fragment's ViewClick, and unbind reverses all of it once.
 */
package com.rentera.foreign.ui.page.mine.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class ChangeBindEmailNextFgm_ViewBinding implements Unbinder {
  private ChangeBindEmailNextFgm target;

  /**
   * Kept apart from the fragment's button_submit field so unbind can still remove the listener
   * after that field has been set to null.
   */
  private View buttonSubmitView;

  private View textGetCodeView;

  public ChangeBindEmailNextFgm_ViewBinding(final ChangeBindEmailNextFgm target, View source) {
    this.target = target;

    View view;
    target.edit_email = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'edit_email'", EditText.class);
    target.edit_verification_code = Utils.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'edit_verification_code'", EditText.class);
    // Each required lookup throws if the id is absent from source, and the description string
    // appears in that error message.
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'button_submit' and method 'ViewClick'");
    target.button_submit = Utils.castView(view, R.id.button_submit, "field 'button_submit'", Button.class);
    buttonSubmitView = view;
    // Both listeners call the same ViewClick, so the fragment has to tell the two clicks apart by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_get_code, "field 'text_get_code' and method 'ViewClick'");
    target.text_get_code = Utils.castView(view, R.id.text_get_code, "field 'text_get_code'", TextView.class);
    textGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeBindEmailNextFgm target = this.target;
    // The local copy lets the fields be cleared after this.target is nulled, and a second unbind
    // call throws here instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_email = null;
    target.edit_verification_code = null;
    target.button_submit = null;
    target.text_get_code = null;

    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
    textGetCodeView.setOnClickListener(null);
    textGetCodeView = null;
  }
}
