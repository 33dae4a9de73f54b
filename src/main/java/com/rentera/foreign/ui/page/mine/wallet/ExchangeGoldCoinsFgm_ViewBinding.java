/*
 * Wires the exchange fragment to its layout. Three required views are assigned to its fields, and
 * the submit button gets a click listener that forwards to ViewClick. unbind clears the fields and
 * detaches that listener, and it throws if called twice.
 */
package com.rentera.foreign.ui.page.mine.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class ExchangeGoldCoinsFgm_ViewBinding implements Unbinder {
  private ExchangeGoldCoinsFgm target;

  /**
   * Kept so that unbind can remove the listener from the same button.
   */
  private View viewSubmit;

  public ExchangeGoldCoinsFgm_ViewBinding(final ExchangeGoldCoinsFgm target, View source) {
    this.target = target;

    View view;
    target.text_title_right = Utils.findRequiredViewAsType(source, R.id.text_title_right, "field 'text_title_right'", TextView.class);
    target.edit_diamond_number = Utils.findRequiredViewAsType(source, R.id.edit_diamond_number, "field 'edit_diamond_number'", EditText.class);
    target.text_gold_number = Utils.findRequiredViewAsType(source, R.id.text_gold_number, "field 'text_gold_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "method 'ViewClick'");
    viewSubmit = view;
    // Butterknife's debouncing listener drops repeat clicks that arrive before the previous one
    // has been handled, so rapid taps on submit do not each reach ViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeGoldCoinsFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_title_right = null;
    target.edit_diamond_number = null;
    target.text_gold_number = null;

    // Removing the listener drops the reference to the fragment that it holds through the captured
    // target.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
