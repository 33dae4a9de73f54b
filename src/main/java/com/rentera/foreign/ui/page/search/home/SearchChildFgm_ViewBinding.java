/*
 * Binds SearchChildFgm's recycler_view field to the view with that id in the inflated layout, and
 * nulls it again on unbind. target is cleared first, so a second unbind throws
 * IllegalStateException.
 */
package com.rentera.foreign.ui.page.search.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class SearchChildFgm_ViewBinding implements Unbinder {
  private SearchChildFgm target;

  public SearchChildFgm_ViewBinding(SearchChildFgm target, View source) {
    this.target = target;

    // Required lookup: the bind fails at once if the layout lacks this id or it is not a
    // RecyclerView.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchChildFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
