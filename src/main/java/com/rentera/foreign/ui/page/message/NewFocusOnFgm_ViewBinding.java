/*
 * Assigns NewFocusOnFgm.recycler_view from the root view by the id recycler_view, and clears the
 * field in unbind. A missing view or a view of another type makes findRequiredViewAsType throw.
 */
package com.rentera.foreign.ui.page.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class NewFocusOnFgm_ViewBinding implements Unbinder {
  private NewFocusOnFgm target;

  @UiThread
  public NewFocusOnFgm_ViewBinding(NewFocusOnFgm target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFocusOnFgm target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
