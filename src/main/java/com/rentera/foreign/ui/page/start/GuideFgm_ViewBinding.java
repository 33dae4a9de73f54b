/*
 * Connects GuideFgm to its layout. It binds the pager, the page indicator and the start button as
 * fields and sends clicks on the start and skip buttons to ViewClick. unbind clears the fields and
 * listeners and throws if called twice.
 */
package com.rentera.foreign.ui.page.start;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;
import com.rentera.frame.widget.shuffling.AutoScrollViewPager;
import com.rentera.frame.widget.shuffling.CirclePageIndicator;

public class GuideFgm_ViewBinding implements Unbinder {
  private GuideFgm target;

  private View textNowView;

  private View textJumpView;

  public GuideFgm_ViewBinding(final GuideFgm target, View source) {
    this.target = target;

    View view;
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", AutoScrollViewPager.class);
    // The indicator field is found under the layout id indecator.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indecator, "field 'indicator'", CirclePageIndicator.class);
    // One lookup serves both as the text_now field and as a click source; castView checks that it
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.text_now, "field 'text_now' and method 'ViewClick'");
    target.text_now = Utils.castView(view, R.id.text_now, "field 'text_now'", TextView.class);
    textNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_jump, "method 'ViewClick'");
    textJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.indicator = null;
    target.text_now = null;

    // Both click listeners are removed so that the buttons stop calling into the fragment.
    textNowView.setOnClickListener(null);
    textNowView = null;
    textJumpView.setOnClickListener(null);
    textJumpView = null;
  }
}
