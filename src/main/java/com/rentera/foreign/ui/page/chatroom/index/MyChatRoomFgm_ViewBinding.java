/*
 * Binds MyChatRoomFgm's list and three clickable text tabs to views found in the given root view,
 * and detaches them again. The constructor looks up each required view by id and stores it in the
 * fragment's field. It routes clicks on all three tabs to the fragment's single ViewClick handler,
 * and keeps its own reference to each tab so unbind can remove the listener later. unbind may only
 * run once: a second call throws because target is already null.
 */
package com.rentera.foreign.ui.page.chatroom.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class MyChatRoomFgm_ViewBinding implements Unbinder {
  private MyChatRoomFgm target;

  /**
   * Held only so unbind can remove the click listener from text_my; the next two view fields do
   * the same for text_joined and text_history.
   */
  private View view7f09038d;

  private View view7f09037a;

  private View view7f090372;

  public MyChatRoomFgm_ViewBinding(final MyChatRoomFgm target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // findRequiredView throws when the id is absent from source, so the layout must contain all
    // four ids for binding to succeed.
    view = Utils.findRequiredView(source, R.id.text_my, "field 'text_my' and method 'ViewClick'");
    target.text_my = Utils.castView(view, R.id.text_my, "field 'text_my'", TextView.class);
    view7f09038d = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one already being
    // handled, so a rapid double tap reaches ViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_joined, "field 'text_joined' and method 'ViewClick'");
    target.text_joined = Utils.castView(view, R.id.text_joined, "field 'text_joined'", TextView.class);
    view7f09037a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_history, "field 'text_history' and method 'ViewClick'");
    target.text_history = Utils.castView(view, R.id.text_history, "field 'text_history'", TextView.class);
    view7f090372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyChatRoomFgm target = this.target;
    // target is nulled on the first call, so a repeated unbind fails fast instead of touching
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.text_my = null;
    target.text_joined = null;
    target.text_history = null;

    // Each listener is removed before its view reference is dropped, so the tab views no longer
    // hold a callback into the fragment.
    view7f09038d.setOnClickListener(null);
    view7f09038d = null;
    view7f09037a.setOnClickListener(null);
    view7f09037a = null;
    view7f090372.setOnClickListener(null);
    view7f090372 = null;
  }
}
