/*
 * Connects an AfterDeliveryFgm to its layout through ButterKnife. The share image is bound to a
 * field. The "another one" text and the share layout each get a debouncing click listener that
 * forwards to the fragment's ViewClick. Both clickable views are kept so unbind can remove their
 * listeners.
 */
package com.rentera.foreign.ui.page.square;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class AfterDeliveryFgm_ViewBinding implements Unbinder {
  private AfterDeliveryFgm target;

  private View view2131297071;

  private View view2131296718;

  public AfterDeliveryFgm_ViewBinding(final AfterDeliveryFgm target, View source) {
    this.target = target;

    View view;
    target.image_share_photo = Utils.findRequiredViewAsType(source, R.id.image_share_photo, "field 'image_share_photo'", ImageView.class);
    // A required lookup: a layout without this id makes binding fail here.
    view = Utils.findRequiredView(source, R.id.text_another_one, "method 'ViewClick'");
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_share, "method 'ViewClick'");
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AfterDeliveryFgm target = this.target;
    // target is nulled first, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_share_photo = null;

    // Detaching the listeners drops the views' references to the fragment through the anonymous
    // classes.
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
  }
}
