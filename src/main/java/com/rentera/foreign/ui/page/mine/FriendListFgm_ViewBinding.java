/*
 * ButterKnife binding for FriendListFgm. The constructor finds the three tab TextViews and the
 * RecyclerView, and routes clicks on each tab to the fragment's ViewClick through a
 * DebouncingOnClickListener. The clicked views are kept in their own fields so that unbind can
 * detach their listeners after clearing the fragment's fields; calling unbind twice throws.
 */
package com.rentera.foreign.ui.page.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class FriendListFgm_ViewBinding implements Unbinder {
  private FriendListFgm target;

  /**
   * These references exist only so unbind can remove the click listeners, separately from the
   * fragment fields it nulls.
   */
  private View textFriendClickView;
  private View textFollowClickView;
  private View textFansClickView;

  public FriendListFgm_ViewBinding(final FriendListFgm target, View source) {
    this.target = target;

    View view;
    // A single required lookup serves both the field and the click hook, so the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.text_friend, "field 'text_friend' and method 'ViewClick'");
    target.text_friend = Utils.castView(view, R.id.text_friend, "field 'text_friend'", TextView.class);
    textFriendClickView = view;
    // DebouncingOnClickListener filters repeated clicks that arrive in quick succession before
    // forwarding to ViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_follow, "field 'text_follow' and method 'ViewClick'");
    target.text_follow = Utils.castView(view, R.id.text_follow, "field 'text_follow'", TextView.class);
    textFollowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_fans, "field 'text_fans' and method 'ViewClick'");
    target.text_fans = Utils.castView(view, R.id.text_fans, "field 'text_fans'", TextView.class);
    textFansClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FriendListFgm target = this.target;
    // A null target means bindings were already cleared; target is nulled before the fields so
    // that a second call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_friend = null;
    target.text_follow = null;
    target.text_fans = null;
    target.recycler_view = null;

    // Listeners are removed so the views no longer hold the fragment through the click callbacks.
    textFriendClickView.setOnClickListener(null);
    textFriendClickView = null;
    textFollowClickView.setOnClickListener(null);
    textFollowClickView = null;
    textFansClickView.setOnClickListener(null);
    textFansClickView = null;
  }
}
