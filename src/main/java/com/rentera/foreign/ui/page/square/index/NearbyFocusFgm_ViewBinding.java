/*
 * Looks up NearbyFocusFgm's list, empty-state panel and tip text by id inside the given root and
 * assigns them to the fragment's fields. unbind clears all three fields and throws if it is called
 * a second time.
 */
package com.rentera.foreign.ui.page.square.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class NearbyFocusFgm_ViewBinding implements Unbinder {
  private NearbyFocusFgm target;

  public NearbyFocusFgm_ViewBinding(NearbyFocusFgm target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or has another type, so the layout must
    // hold all three ids.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.linear_null = Utils.findRequiredViewAsType(source, R.id.linear_null, "field 'linear_null'", LinearLayout.class);
    target.text_null_tip = Utils.findRequiredViewAsType(source, R.id.text_null_tip, "field 'text_null_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    NearbyFocusFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.linear_null = null;
    target.text_null_tip = null;
  }
}
