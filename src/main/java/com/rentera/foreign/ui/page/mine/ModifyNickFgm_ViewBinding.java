/*
 * Connects a ModifyNickFgm to its layout. The title's right-hand text view and the input field are
 * found by id and stored into the fragment. Clicks on the delete icon reach ViewClick through a
 * debouncing listener. unbind clears those fields and the listener, and throws if called a second
 * time.
 */
package com.rentera.foreign.ui.page.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class ModifyNickFgm_ViewBinding implements Unbinder {
  private ModifyNickFgm target;

  private View imageDeleteView;

  public ModifyNickFgm_ViewBinding(ModifyNickFgm target, View source) {
    this.target = target;

    View view;
    target.text_title_right = Utils.findRequiredViewAsType(source, R.id.text_title_right, "field 'text_title_right'", TextView.class);
    target.edit_text = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", EditText.class);
    // The delete icon is looked up only for its click handler; no fragment field holds it, so this
    // class keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.image_delete, "method 'ViewClick'");
    imageDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyNickFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_title_right = null;
    target.edit_text = null;

    imageDeleteView.setOnClickListener(null);
    imageDeleteView = null;
  }
}
