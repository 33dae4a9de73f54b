/*
 * Butter Knife binding for ChangeBindEmailFgm. It fills in the four view fields and routes clicks
 * on the submit button and the get-code label to target.ViewClick. unbind clears the fields and
 * removes those listeners.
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

public class ChangeBindEmailFgm_ViewBinding implements Unbinder {
  private ChangeBindEmailFgm target;

  private View viewButtonSubmit;
  private View viewTextGetCode;

  public ChangeBindEmailFgm_ViewBinding(final ChangeBindEmailFgm target, View source) {
    this.target = target;

    target.text_tip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'text_tip'", TextView.class);
    target.edit_verification_code = Utils.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'edit_verification_code'", EditText.class);
    View view;
    // findRequiredView and castView fail at once if the id is missing or the view has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'button_submit' and method 'ViewClick'");
    target.button_submit = Utils.castView(view, R.id.button_submit, "field 'button_submit'", Button.class);
    // A reference to the view is kept so unbind can remove its listener after the target's fields
    // are cleared.
    viewButtonSubmit = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Both views call the same ViewClick,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_get_code, "field 'text_get_code' and method 'ViewClick'");
    target.text_get_code = Utils.castView(view, R.id.text_get_code, "field 'text_get_code'", TextView.class);
    viewTextGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeBindEmailFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_tip = null;
    target.edit_verification_code = null;
    target.button_submit = null;
    target.text_get_code = null;

    // Removing the listeners means the view tree no longer holds the fragment through the
    // anonymous listener classes.
    viewButtonSubmit.setOnClickListener(null);
    viewButtonSubmit = null;
    viewTextGetCode.setOnClickListener(null);
    viewTextGetCode = null;
  }
}
