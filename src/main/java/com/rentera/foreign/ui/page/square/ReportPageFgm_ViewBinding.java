/*
 * Connects `ReportPageFgm`'s two view fields to views found by id in the inflated root, failing at
 * bind time if either is missing or has the wrong type. `unbind` clears both fields, and the
 * nulled `target` makes any second `unbind` throw `IllegalStateException`.
 */
package com.rentera.foreign.ui.page.square;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class ReportPageFgm_ViewBinding implements Unbinder {
  private ReportPageFgm target;

  public ReportPageFgm_ViewBinding(ReportPageFgm target, View source) {
    this.target = target;

    target.text_title_right = Utils.findRequiredViewAsType(source, R.id.text_title_right, "field 'text_title_right'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportPageFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_title_right = null;
    target.recycler_view = null;
  }
}
