/*
 * Fills ContactUsFgm's title text and edit field from source and nulls them in unbind; no
 * listeners are set, since the fragment handles the title tap in onRightClick.
 */
package com.rentera.foreign.ui.page.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class ContactUsFgm_ViewBinding implements Unbinder {
  private ContactUsFgm target;

  public ContactUsFgm_ViewBinding(ContactUsFgm target, View source) {
    this.target = target;

    target.text_title_right = Utils.findRequiredViewAsType(source, R.id.text_title_right, "field 'text_title_right'", TextView.class);
    target.edit_text = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", EditText.class);
  }

  @Override
  public void unbind() {
    ContactUsFgm target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_title_right = null;
    target.edit_text = null;
  }
}
