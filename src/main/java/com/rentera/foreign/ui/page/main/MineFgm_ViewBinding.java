/*
 * Binds MineFgm's recycler_view from the source view as a required, type-checked view, and clears
 * it again on unbind.
 */
package com.rentera.foreign.ui.page.main;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentera.foreign.R;
import com.rentera.frame.widget.recycler.FlyRecyclerView;

public class MineFgm_ViewBinding implements Unbinder {
  private MineFgm target;

  @UiThread
  public MineFgm_ViewBinding(MineFgm target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", FlyRecyclerView.class);
  }

  @Override
  public void unbind() {
    MineFgm target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
