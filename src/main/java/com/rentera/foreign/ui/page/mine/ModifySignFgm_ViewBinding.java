/*
 * Connects a ModifySignFgm to its layout by storing the title's right-hand text view and the input
 * field into the fragment; no click handlers are attached. unbind nulls both fields and throws if
 * called twice.
 */
package com.rentera.foreign.ui.page.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class ModifySignFgm_ViewBinding implements Unbinder {
  private ModifySignFgm target;

  public ModifySignFgm_ViewBinding(ModifySignFgm target, View source) {
    this.target = target;

    target.text_title_right = Utils.findRequiredViewAsType(source, R.id.text_title_right, "field 'text_title_right'", TextView.class);
    target.edit_text = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", EditText.class);
  }

  @Override
  public void unbind() {
    ModifySignFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.text_title_right = null;
    target.edit_text = null;
  }
}
