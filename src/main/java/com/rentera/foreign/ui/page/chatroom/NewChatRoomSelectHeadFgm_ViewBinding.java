/*
 * Wires NewChatRoomSelectHeadFgm: it assigns recycler_view and attaches debounced click listeners
 * on image_back and text_next that call target.ViewClick. The fragment has no fields for those two
 * views, so they are held in view7f090118 and view7f090399, letting unbind detach their listeners.
 * unbind also nulls the target's recycler_view and throws if called again.
 */
package com.rentera.foreign.ui.page.chatroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class NewChatRoomSelectHeadFgm_ViewBinding implements Unbinder {
  private NewChatRoomSelectHeadFgm target;

  private View view7f090118;

  private View view7f090399;

  public NewChatRoomSelectHeadFgm_ViewBinding(final NewChatRoomSelectHeadFgm target,
      View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // The description names only the method, because this view is not stored on the target.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'ViewClick'");
    view7f090118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_next, "method 'ViewClick'");
    view7f090399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewChatRoomSelectHeadFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;

    view7f090118.setOnClickListener(null);
    view7f090118 = null;
    view7f090399.setOnClickListener(null);
    view7f090399 = null;
  }
}
