/*
 * Binds SquareIndexFgm's five clickable views and its ViewPager from the inflated layout. Each
 * clickable view gets a DebouncingOnClickListener that forwards the click to target.ViewClick, so
 * tab and search clicks all reach one switch. The clickable views are also kept here so unbind can
 * detach their listeners after it clears the fragment's fields.
 */
package com.rentera.foreign.ui.page.main;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class SquareIndexFgm_ViewBinding implements Unbinder {
  private SquareIndexFgm target;

  /**
   * These references exist only so unbind can remove listeners; the fragment's own fields are
   * cleared before that happens.
   */
  private View linearSearchView;

  private View textNearbyView;

  private View textTreeHoleView;

  private View textConcernView;

  private View textTagsView;

  @UiThread
  public SquareIndexFgm_ViewBinding(final SquareIndexFgm target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same steps: a required lookup, a cast into the field, a
    // stored reference, and a debouncing listener that forwards to ViewClick and drops quick
    // repeat clicks.
    view = Utils.findRequiredView(source, R.id.linear_search, "field 'linear_search' and method 'ViewClick'");
    target.linear_search = Utils.castView(view, R.id.linear_search, "field 'linear_search'", FrameLayout.class);
    linearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tags, "field 'text_tags' and method 'ViewClick'");
    target.text_tags = Utils.castView(view, R.id.text_tags, "field 'text_tags'", TextView.class);
    textTagsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_nearby, "field 'text_nearby' and method 'ViewClick'");
    target.text_nearby = Utils.castView(view, R.id.text_nearby, "field 'text_nearby'", TextView.class);
    textNearbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_concern, "field 'text_concern' and method 'ViewClick'");
    target.text_concern = Utils.castView(view, R.id.text_concern, "field 'text_concern'", TextView.class);
    textConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_treehole, "field 'text_treehole' and method 'ViewClick'");
    target.text_treehole = Utils.castView(view, R.id.text_treehole, "field 'text_treehole'", TextView.class);
    textTreeHoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // The pager has no click handler, so no reference to it is kept for unbind.
    target.view_pager_square = Utils.findRequiredViewAsType(source, R.id.view_pager_square, "field 'view_pager_square'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SquareIndexFgm target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_search = null;
    target.text_tags = null;
    target.text_nearby = null;
    target.text_concern = null;
    target.text_treehole = null;
    target.view_pager_square = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // it reachable after unbind.
    linearSearchView.setOnClickListener(null);
    linearSearchView = null;
    textTagsView.setOnClickListener(null);
    textTagsView = null;
    textNearbyView.setOnClickListener(null);
    textNearbyView = null;
    textConcernView.setOnClickListener(null);
    textConcernView = null;
    textTreeHoleView.setOnClickListener(null);
    textTreeHoleView = null;
  }
}
