/*
 * Looks up WalletFgm's views in the inflated layout and assigns them to its fields. Five views
 * send their clicks to ViewClick through ButterKnife's DebouncingOnClickListener, which drops
 * repeated clicks that come in quick succession. Each clickable view is kept in a field of its own
 * so unbind can remove its listener. unbind nulls the fragment's fields, detaches all five
 * listeners, and throws if called a second time.
 */
package com.rentera.foreign.ui.page.mine.wallet;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class WalletFgm_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses it to detect a repeated call.
   */
  private WalletFgm target;

  private View viewLinearImmediateRecharge;

  private View viewLinearExchangeGoldCoins;

  private View viewLinearDiamond;

  private View viewLinearGold;

  private View viewTextAgree;

  @UiThread
  public WalletFgm_ViewBinding(final WalletFgm target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.edit_money = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'edit_money'", EditText.class);
    // This view is both a field and a click target, so it is found untyped, then cast, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.linear_immediate_recharge, "field 'linear_immediate_recharge' and method 'ViewClick'");
    target.linear_immediate_recharge = Utils.castView(view, R.id.linear_immediate_recharge, "field 'linear_immediate_recharge'", LinearLayout.class);
    viewLinearImmediateRecharge = view;
    // Every listener captures the fragment, so unbind must detach them to release it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    target.text_pay_money = Utils.findRequiredViewAsType(source, R.id.text_pay_money, "field 'text_pay_money'", TextView.class);
    target.text_diamond = Utils.findRequiredViewAsType(source, R.id.text_diamond, "field 'text_diamond'", TextView.class);
    target.text_gold = Utils.findRequiredViewAsType(source, R.id.text_gold, "field 'text_gold'", TextView.class);
    // The exchange, diamond, gold and agreement views are click targets only and are not assigned
    // to fragment fields.
    view = Utils.findRequiredView(source, R.id.linear_exchange_gold_coins, "method 'ViewClick'");
    viewLinearExchangeGoldCoins = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_diamond, "method 'ViewClick'");
    viewLinearDiamond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_gold, "method 'ViewClick'");
    viewLinearGold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_agree, "method 'ViewClick'");
    viewTextAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletFgm target = this.target;
    // target is nulled right after this check, so only the first call gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.edit_money = null;
    target.linear_immediate_recharge = null;
    target.check = null;
    target.text_pay_money = null;
    target.text_diamond = null;
    target.text_gold = null;

    // Removing each listener drops its captured reference to the fragment; the view fields are
    // then nulled too.
    viewLinearImmediateRecharge.setOnClickListener(null);
    viewLinearImmediateRecharge = null;
    viewLinearExchangeGoldCoins.setOnClickListener(null);
    viewLinearExchangeGoldCoins = null;
    viewLinearDiamond.setOnClickListener(null);
    viewLinearDiamond = null;
    viewLinearGold.setOnClickListener(null);
    viewLinearGold = null;
    viewTextAgree.setOnClickListener(null);
    viewTextAgree = null;
  }
}
