/*
 * Assigns the required recycler view from the given root view to CountriesListFgm's field and
 * clears it on unbind; a missing id fails at construction, and unbinding twice throws because
 * target is already null.
 */
package com.rentera.foreign.ui.page.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class CountriesListFgm_ViewBinding implements Unbinder {
  private CountriesListFgm target;

  public CountriesListFgm_ViewBinding(CountriesListFgm target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CountriesListFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
