/*
 * Connects ChatRoomListFgm to its inflated layout with ButterKnife. The constructor looks up three
 * required views into the fragment's fields and routes taps on five more views to its ViewClick.
 * unbind undoes both, so neither the fragment nor the views keep hold of each other afterward.
 */
package com.rentera.foreign.ui.page.chatroom.index;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class ChatRoomListFgm_ViewBinding implements Unbinder {
  /**
   * This field is set in the constructor and cleared by unbind; a null value marks the binding as
   * already released.
   */
  private ChatRoomListFgm target;

  /**
   * Each of these five fields keeps one clicked view so that unbind can take its listener off
   * again.
   */
  private View view2131296485;

  private View view2131296483;

  private View view2131296712;

  private View view2131296503;

  private View view2131297164;

  @UiThread
  public ChatRoomListFgm_ViewBinding(final ChatRoomListFgm target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the layout lacks the id or the view has a different type.
    // The quoted text names the field in that error.
    target.text_search = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'text_search'", TextView.class);
    target.recycler_view_country = Utils.findRequiredViewAsType(source, R.id.recycler_view_country, "field 'recycler_view_country'", RecyclerView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.text_more_country, "method 'ViewClick'");
    view2131297164 = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so a fast
    // double tap does not start the same page twice. Every one of the five views forwards to the
    // same ViewClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_wealth_class, "method 'ViewClick'");
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_charm_level, "method 'ViewClick'");
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_activity_level, "method 'ViewClick'");
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_search, "method 'ViewClick'");
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatRoomListFgm target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields and every click listener are cleared, so no view keeps the
    // fragment reachable after unbinding.
    target.text_search = null;
    target.recycler_view_country = null;
    target.recycler_view = null;

    view2131297164.setOnClickListener(null);
    view2131297164 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
  }
}
