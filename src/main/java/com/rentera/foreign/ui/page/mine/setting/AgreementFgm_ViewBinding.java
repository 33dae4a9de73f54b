/*
 * Butter Knife binding that sets AgreementFgm.web_view from the inflated view and clears it on
 * unbind.
 */
package com.rentera.foreign.ui.page.mine.setting;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class AgreementFgm_ViewBinding implements Unbinder {
  private AgreementFgm target;

  public AgreementFgm_ViewBinding(AgreementFgm target, View source) {
    this.target = target;

    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  public void unbind() {
    AgreementFgm target = this.target;
    // unbind may be called only once. target is set to null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_view = null;
  }
}
