/*
 * Connects TreeHoleFgm to its layout. The constructor looks up the two count labels and the three
 * clickable frames in source and routes every frame click to the fragment's ViewClick, and unbind
 * reverses this. A second unbind throws, since target is cleared on the first.
 */
package com.rentera.foreign.ui.page.square.index;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class TreeHoleFgm_ViewBinding implements Unbinder {
  private TreeHoleFgm target;

  private View frameMyTreeHole;

  private View frameDelivery;

  private View frameSeek;

  public TreeHoleFgm_ViewBinding(final TreeHoleFgm target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is absent or the view
    // has another type.
    target.text_delivery_num = Utils.findRequiredViewAsType(source, R.id.text_delivery_num, "field 'text_delivery_num'", TextView.class);
    target.text_seek_num = Utils.findRequiredViewAsType(source, R.id.text_seek_num, "field 'text_seek_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame_my_tree_hole, "method 'ViewClick'");
    frameMyTreeHole = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a
    // double tap does not open two dialogs or start two seeks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_delivery, "method 'ViewClick'");
    frameDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_seek, "method 'ViewClick'");
    frameSeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TreeHoleFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_delivery_num = null;
    target.text_seek_num = null;

    // Listeners are removed so that the frames no longer call into the fragment after unbind.
    frameMyTreeHole.setOnClickListener(null);
    frameMyTreeHole = null;
    frameDelivery.setOnClickListener(null);
    frameDelivery = null;
    frameSeek.setOnClickListener(null);
    frameSeek = null;
  }
}
