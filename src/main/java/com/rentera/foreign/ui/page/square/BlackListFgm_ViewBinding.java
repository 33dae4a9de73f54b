/*
 * Binds BlackListFgm's title-right TextView and recycler view by id, and nulls both on unbind.
 * Both lookups are required, so a layout missing either id fails when binding. target is cleared
 * first, so a second unbind throws IllegalStateException.
 */
package com.rentera.foreign.ui.page.square;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class BlackListFgm_ViewBinding implements Unbinder {
  private BlackListFgm target;

  public BlackListFgm_ViewBinding(BlackListFgm target, View source) {
    this.target = target;

    target.text_title_right = Utils.findRequiredViewAsType(source, R.id.text_title_right, "field 'text_title_right'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BlackListFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_title_right = null;
    target.recycler_view = null;
  }
}
