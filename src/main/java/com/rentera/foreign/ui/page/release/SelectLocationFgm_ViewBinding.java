/*
 * Connects SelectLocationFgm to its layout. It assigns text_address and sends clicks on
 * text_submit to ViewClick through a debounced listener. unbind clears the field and the listener,
 * and a second call throws.
 */
package com.rentera.foreign.ui.page.release;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class SelectLocationFgm_ViewBinding implements Unbinder {
  private SelectLocationFgm target;

  /**
   * Kept so that unbind can detach the submit button's listener.
   */
  private View view2131297227;

  public SelectLocationFgm_ViewBinding(final SelectLocationFgm target, View source) {
    this.target = target;

    View view;
    target.text_address = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'text_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_submit, "method 'ViewClick'");
    view2131297227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectLocationFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_address = null;

    view2131297227.setOnClickListener(null);
    view2131297227 = null;
  }
}
