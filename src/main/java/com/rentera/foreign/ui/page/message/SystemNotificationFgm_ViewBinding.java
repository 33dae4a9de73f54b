/*
 * Takes the view with id recycler_view from the given root and stores it in
 * SystemNotificationFgm.recycler_view; unbind sets it to null again. findRequiredViewAsType throws
 * if the view cannot be found or is not a RecyclerView.
 */
package com.rentera.foreign.ui.page.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class SystemNotificationFgm_ViewBinding implements Unbinder {
  private SystemNotificationFgm target;

  @UiThread
  public SystemNotificationFgm_ViewBinding(SystemNotificationFgm target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNotificationFgm target = this.target;
    // target is cleared on the first unbind, so calling unbind twice throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
