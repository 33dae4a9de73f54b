/*
 * Finds the index layout and the country list in the given root view and assigns them to
 * CountriesFgm's fields, then clears both on unbind. Both views are required, so a missing id
 * fails at construction, and a second unbind throws because target is already null.
 */
package com.rentera.foreign.ui.page.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentera.foreign.R;
import com.rentera.foreign.widget.index.IndexLayout;

public class CountriesFgm_ViewBinding implements Unbinder {
  private CountriesFgm target;

  public CountriesFgm_ViewBinding(CountriesFgm target, View source) {
    this.target = target;

    target.index_layout = Utils.findRequiredViewAsType(source, R.id.index_layout, "field 'index_layout'", IndexLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CountriesFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.index_layout = null;
    target.recycler_view = null;
  }
}
