/*
 * Routes the close, button_submit and button_submit_1 views of FacebookAuthFgm to its ViewClick
 * through debouncing listeners. No fragment fields are assigned. The found views are kept only so
 * that unbind() can detach their listeners.
 */
package com.rentera.foreign.ui.page.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class FacebookAuthFgm_ViewBinding implements Unbinder {
  private FacebookAuthFgm target;

  private View closeView;

  private View buttonSubmitView;

  private View buttonSubmit1View;

  public FacebookAuthFgm_ViewBinding(final FacebookAuthFgm target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "method 'ViewClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit, "method 'ViewClick'");
    buttonSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit_1, "method 'ViewClick'");
    buttonSubmit1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Checks and clears the target field directly, since there are no fragment fields to reset.
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
    buttonSubmit1View.setOnClickListener(null);
    buttonSubmit1View = null;
  }
}
