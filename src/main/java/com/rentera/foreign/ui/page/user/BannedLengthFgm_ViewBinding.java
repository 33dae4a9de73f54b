/*
 * Looks up the title's right-hand text view and the recycler view in the fragment's layout and
 * assigns them to its fields. Butterknife's required lookup fails if either id is missing. unbind
 * clears both fields and the stored target, and a second unbind throws IllegalStateException.
 */
package com.rentera.foreign.ui.page.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class BannedLengthFgm_ViewBinding implements Unbinder {
  private BannedLengthFgm target;

  public BannedLengthFgm_ViewBinding(BannedLengthFgm target, View source) {
    this.target = target;

    target.text_title_right = Utils.findRequiredViewAsType(source, R.id.text_title_right, "field 'text_title_right'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BannedLengthFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_title_right = null;
    target.recycler_view = null;
  }
}
