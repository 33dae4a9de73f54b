/*
 * ButterKnife binding for EditEmailFgm. The constructor looks up five required views in the
 * inflated layout and writes them into the fragment's package-visible fields. unbind clears those
 * fields and may run only once per binding; a second call throws.
 */
package com.rentera.foreign.ui.page.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class EditEmailFgm_ViewBinding implements Unbinder {
  private EditEmailFgm target;

  public EditEmailFgm_ViewBinding(EditEmailFgm target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message if the id is missing
    // or is of another type, so the layout ids and field types must match.
    target.edit_email = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'edit_email'", EditText.class);
    target.edit_verification_code = Utils.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'edit_verification_code'", EditText.class);
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", EditText.class);
    target.edit_password_once = Utils.findRequiredViewAsType(source, R.id.edit_password_once, "field 'edit_password_once'", EditText.class);
    target.button_submit = Utils.findRequiredViewAsType(source, R.id.button_submit, "field 'button_submit'", Button.class);
  }

  @Override
  public void unbind() {
    EditEmailFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_email = null;
    target.edit_verification_code = null;
    target.edit_password = null;
    target.edit_password_once = null;
    target.button_submit = null;
  }
}
