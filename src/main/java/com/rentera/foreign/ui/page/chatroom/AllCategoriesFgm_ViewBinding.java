/*
 * Sets the fragment's recycler_view_country field to the view with that id under the given root
 * view, and unbind sets it back to null.
 */
package com.rentera.foreign.ui.page.chatroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class AllCategoriesFgm_ViewBinding implements Unbinder {
  private AllCategoriesFgm target;

  public AllCategoriesFgm_ViewBinding(AllCategoriesFgm target, View source) {
    this.target = target;

    target.recycler_view_country = Utils.findRequiredViewAsType(source, R.id.recycler_view_country, "field 'recycler_view_country'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllCategoriesFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind fail at the check above.
    this.target = null;

    target.recycler_view_country = null;
  }
}
