/*
 * Binds RankingFgm's view fields to views found by resource id inside a root view, and routes
 * clicks on the six tabs and the back button to RankingFgm.ViewClick. The constructor looks up,
 * casts and assigns each view, and keeps each clickable view in its own field so unbind can later
 * detach its listener. unbind nulls every view field on the fragment and every stored clickable
 * view, and succeeds only once per binding.
 */
package com.rentera.foreign.ui.page.ranking;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

/**
 * Implements ButterKnife's Unbinder: constructed with the fragment and its root view, and kept so
 * its owner can call unbind.
 */
public class RankingFgm_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are assigned; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private RankingFgm target;

  /**
   * Holds the daily tab view so unbind can remove its click listener; each following field does
   * the same for one clickable view, in the order the constructor binds them.
   */
  private View view2131297091;

  private View view2131297247;

  private View view2131297162;

  private View view2131297196;

  private View view2131297195;

  private View view2131297217;

  private View view2131296536;

  public RankingFgm_ViewBinding(final RankingFgm target, View source) {
    this.target = target;

    // A reused temporary: each clickable view is assigned to its fragment field, stored for unbind
    // and given a listener.
    View view;
    // findRequiredView throws when source lacks the id, naming the field and method from the
    // description string, so the layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.text_daily_list, "field 'text_daily_list' and method 'ViewClick'");
    // castView checks that the view is a TextView and reports a mismatch using the field
    // description.
    target.text_daily_list = Utils.castView(view, R.id.text_daily_list, "field 'text_daily_list'", TextView.class);
    view2131297091 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after a click,
    // so a rapid double tap reaches ViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so ViewClick can switch on its id.
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_week_list, "field 'text_week_list' and method 'ViewClick'");
    target.text_week_list = Utils.castView(view, R.id.text_week_list, "field 'text_week_list'", TextView.class);
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_monthly_list, "field 'text_monthly_list' and method 'ViewClick'");
    target.text_monthly_list = Utils.castView(view, R.id.text_monthly_list, "field 'text_monthly_list'", TextView.class);
    view2131297162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_personal_n_wealth_list, "field 'text_personal_n_wealth_list' and method 'ViewClick'");
    target.text_personal_n_wealth_list = Utils.castView(view, R.id.text_personal_n_wealth_list, "field 'text_personal_n_wealth_list'", TextView.class);
    view2131297196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_personal_n_charm_list, "field 'text_personal_n_charm_list' and method 'ViewClick'");
    target.text_personal_n_charm_list = Utils.castView(view, R.id.text_personal_n_charm_list, "field 'text_personal_n_charm_list'", TextView.class);
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_room_nwealth_list, "field 'text_room_nwealth_list' and method 'ViewClick'");
    target.text_room_nwealth_list = Utils.castView(view, R.id.text_room_nwealth_list, "field 'text_room_nwealth_list'", TextView.class);
    view2131297217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // These views get no click handling, so only the fragment field is assigned;
    // findRequiredViewAsType does the lookup and cast in one call.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.linear_1 = Utils.findRequiredViewAsType(source, R.id.linear_1, "field 'linear_1'", LinearLayout.class);
    target.image_1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image_1'", ImageView.class);
    target.text_name_1 = Utils.findRequiredViewAsType(source, R.id.text_name_1, "field 'text_name_1'", TextView.class);
    target.text_id_1 = Utils.findRequiredViewAsType(source, R.id.text_id_1, "field 'text_id_1'", TextView.class);
    target.text_diamond_1 = Utils.findRequiredViewAsType(source, R.id.text_diamond_1, "field 'text_diamond_1'", TextView.class);
    target.linear_2 = Utils.findRequiredViewAsType(source, R.id.linear_2, "field 'linear_2'", LinearLayout.class);
    target.image_2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image_2'", ImageView.class);
    target.text_name_2 = Utils.findRequiredViewAsType(source, R.id.text_name_2, "field 'text_name_2'", TextView.class);
    target.text_id_2 = Utils.findRequiredViewAsType(source, R.id.text_id_2, "field 'text_id_2'", TextView.class);
    target.text_diamond_2 = Utils.findRequiredViewAsType(source, R.id.text_diamond_2, "field 'text_diamond_2'", TextView.class);
    target.linear_3 = Utils.findRequiredViewAsType(source, R.id.linear_3, "field 'linear_3'", LinearLayout.class);
    target.image_3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'image_3'", ImageView.class);
    target.text_name_3 = Utils.findRequiredViewAsType(source, R.id.text_name_3, "field 'text_name_3'", TextView.class);
    target.text_id_3 = Utils.findRequiredViewAsType(source, R.id.text_id_3, "field 'text_id_3'", TextView.class);
    target.text_diamond_3 = Utils.findRequiredViewAsType(source, R.id.text_diamond_3, "field 'text_diamond_3'", TextView.class);
    target.image_xing = Utils.findRequiredViewAsType(source, R.id.image_xing, "field 'image_xing'", ImageView.class);
    target.image_head = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'image_head'", ImageView.class);
    target.text_rank = Utils.findRequiredViewAsType(source, R.id.text_rank, "field 'text_rank'", TextView.class);
    target.text_id = Utils.findRequiredViewAsType(source, R.id.text_id, "field 'text_id'", TextView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_count = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'text_count'", TextView.class);
    target.linear_mine = Utils.findRequiredViewAsType(source, R.id.linear_mine, "field 'linear_mine'", LinearLayout.class);
    // The back button has no field on the fragment; it is looked up only to attach a listener and
    // is stored for unbind.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'ViewClick'");
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RankingFgm target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no view references, so any later use of these fields in
    // RankingFgm would hit null.
    target.text_daily_list = null;
    target.text_week_list = null;
    target.text_monthly_list = null;
    target.text_personal_n_wealth_list = null;
    target.text_personal_n_charm_list = null;
    target.text_room_nwealth_list = null;
    target.recycler_view = null;
    target.linear_1 = null;
    target.image_1 = null;
    target.text_name_1 = null;
    target.text_id_1 = null;
    target.text_diamond_1 = null;
    target.linear_2 = null;
    target.image_2 = null;
    target.text_name_2 = null;
    target.text_id_2 = null;
    target.text_diamond_2 = null;
    target.linear_3 = null;
    target.image_3 = null;
    target.text_name_3 = null;
    target.text_id_3 = null;
    target.text_diamond_3 = null;
    target.image_xing = null;
    target.image_head = null;
    target.text_rank = null;
    target.text_id = null;
    target.text_name = null;
    target.text_count = null;
    target.linear_mine = null;

    // Each listener is detached before its view reference is dropped, so the views stop holding
    // the anonymous listeners, which reference the fragment.
    view2131297091.setOnClickListener(null);
    view2131297091 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
    view2131297162.setOnClickListener(null);
    view2131297162 = null;
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297217.setOnClickListener(null);
    view2131297217 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
  }
}
