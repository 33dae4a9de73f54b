/*
 * ButterKnife binding for GiftWallFgm. The constructor finds the selector bar, the two gift tabs
 * and the RecyclerView, and routes taps on the two tabs to ViewClick through a
 * DebouncingOnClickListener. The tab views are kept in their own fields so that unbind can detach
 * their listeners after nulling the fragment's fields; calling unbind a second time throws
 * IllegalStateException.
 */
package com.rentera.foreign.ui.page.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class GiftWallFgm_ViewBinding implements Unbinder {
  private GiftWallFgm target;

  private View textDiamondGiftClickView;
  private View textGoldGiftClickView;

  public GiftWallFgm_ViewBinding(final GiftWallFgm target, View source) {
    this.target = target;

    View view;
    // linear_selector is bound only as a field with no click hook; only the two gift tabs call
    // ViewClick.
    target.linear_selector = Utils.findRequiredViewAsType(source, R.id.linear_selector, "field 'linear_selector'", LinearLayout.class);
    // The error text names both the field and ViewClick because the same required lookup feeds
    // both.
    view = Utils.findRequiredView(source, R.id.text_diamond_gift, "field 'text_diamond_gift' and method 'ViewClick'");
    target.text_diamond_gift = Utils.castView(view, R.id.text_diamond_gift, "field 'text_diamond_gift'", TextView.class);
    textDiamondGiftClickView = view;
    // Debounced listener: quick repeat taps are filtered before the fragment's ViewClick is
    // called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_gold_gift, "field 'text_gold_gift' and method 'ViewClick'");
    target.text_gold_gift = Utils.castView(view, R.id.text_gold_gift, "field 'text_gold_gift'", TextView.class);
    textGoldGiftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GiftWallFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.linear_selector = null;
    target.text_diamond_gift = null;
    target.text_gold_gift = null;
    target.recycler_view = null;

    // Detaching the listeners stops the tab views from keeping the fragment reachable through
    // their callbacks.
    textDiamondGiftClickView.setOnClickListener(null);
    textDiamondGiftClickView = null;
    textGoldGiftClickView.setOnClickListener(null);
    textGoldGiftClickView = null;
  }
}
