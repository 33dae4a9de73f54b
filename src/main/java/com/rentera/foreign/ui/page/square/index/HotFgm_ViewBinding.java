/*
 * Binds HotFgm's recycler_view field to the view with id recycler_view inside the given root, and
 * clears the field again on unbind.
 */
package com.rentera.foreign.ui.page.square.index;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentera.foreign.R;
import com.rentera.frame.widget.recycler.FlyRecyclerView;

public class HotFgm_ViewBinding implements Unbinder {
  private HotFgm target;

  public HotFgm_ViewBinding(HotFgm target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", FlyRecyclerView.class);
  }

  @Override
  public void unbind() {
    HotFgm target = this.target;
    // A second unbind throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
