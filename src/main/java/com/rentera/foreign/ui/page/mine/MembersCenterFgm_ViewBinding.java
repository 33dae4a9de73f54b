/*
 * Connects a MembersCenterFgm to its inflated layout. The constructor finds the recycler view and
 * the submit button by id and stores them into the fragment's fields. It also sends submit clicks
 * to the fragment's ViewClick through a debouncing listener. unbind works once: afterwards both
 * fields are null, the button reports no clicks, and a second call throws.
 */
package com.rentera.foreign.ui.page.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class MembersCenterFgm_ViewBinding implements Unbinder {
  private MembersCenterFgm target;

  /**
   * Kept so unbind can remove the click listener set on the button.
   */
  private View buttonSubmitView;

  public MembersCenterFgm_ViewBinding(MembersCenterFgm target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // A required lookup throws if the id is missing from the layout; the message names both the
    // field and the ViewClick method.
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'button_submit' and method 'ViewClick'");
    target.button_submit = Utils.castView(view, R.id.button_submit, "field 'button_submit'", Button.class);
    buttonSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MembersCenterFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.button_submit = null;

    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
  }
}
