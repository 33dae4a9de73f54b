package com.rentera.foreign.ui.page.mine.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

/**
 * Puts the two layout views into the fragment's fields.
 */
public class ExchangeRecordFgm_ViewBinding implements Unbinder {
  private ExchangeRecordFgm target;

  public ExchangeRecordFgm_ViewBinding(ExchangeRecordFgm target, View source) {
    this.target = target;

    // A required view throws if the layout has no view with this id or of this type.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.linear_null = Utils.findRequiredViewAsType(source, R.id.linear_null, "field 'linear_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExchangeRecordFgm target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.linear_null = null;
  }
}
