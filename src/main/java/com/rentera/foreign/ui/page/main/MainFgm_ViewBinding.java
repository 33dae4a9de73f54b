/*
 * Wires the views of a MainFgm layout into the fragment's fields and sends clicks on nine of them
 * to the fragment's ViewClick. The constructor looks up each view in source by id and stores it on
 * the target. For each clickable view it also keeps a private reference, so that unbind can detach
 * the listener later. The binding holds the target until unbind runs. unbind clears the fragment's
 * fields and the click listeners, and it may be called only once.
 */
package com.rentera.foreign.ui.page.main;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

/**
 * Binds the tabs, the chat room switch and the messages views into MainFgm and sends their clicks
 * to ViewClick.
 */
public class MainFgm_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private MainFgm target;
  /**
   * These private references exist only so unbind can remove the click listeners; for the three
   * frame views they are the only references kept.
   */
  private View textTabSquareView;
  private View textTabChatRoomView;
  private View textTabMessageView;
  private View textTabMineView;
  private View textRoomSquareView;
  private View textRoomGroupView;
  private View framePraiseCommentView;
  private View frameGiftView;
  private View frameNewFocusView;

  @UiThread
  public MainFgm_ViewBinding(final MainFgm target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the description string goes
    // into that error message; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.text_tab_square, "field 'text_tab_square' and method 'ViewClick'");
    target.text_tab_square = Utils.castView(view, R.id.text_tab_square, "field 'text_tab_square'", TextView.class);
    textTabSquareView = view;
    // DebouncingOnClickListener suppresses a second click that arrives in quick succession, so a
    // double tap reaches ViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same ViewClick with the clicked view, so ViewClick must tell
        // the views apart from that argument, for example by id.
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tab_chat_room, "field 'text_tab_chat_room' and method 'ViewClick'");
    target.text_tab_chat_room = Utils.castView(view, R.id.text_tab_chat_room, "field 'text_tab_chat_room'", TextView.class);
    textTabChatRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tab_message, "field 'text_tab_message' and method 'ViewClick'");
    target.text_tab_message = Utils.castView(view, R.id.text_tab_message, "field 'text_tab_message'", TextView.class);
    textTabMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tab_mine, "field 'text_tab_mine' and method 'ViewClick'");
    target.text_tab_mine = Utils.castView(view, R.id.text_tab_mine, "field 'text_tab_mine'", TextView.class);
    textTabMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_room_square, "field 'text_room_square' and method 'ViewClick'");
    target.text_room_square = Utils.castView(view, R.id.text_room_square, "field 'text_room_square'", TextView.class);
    textRoomSquareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_room_group, "field 'text_room_group' and method 'ViewClick'");
    target.text_room_group = Utils.castView(view, R.id.text_room_group, "field 'text_room_group'", TextView.class);
    textRoomGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // The frame views are bound for clicks only; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.frame_praise_comment, "method 'ViewClick'");
    framePraiseCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_gift, "method 'ViewClick'");
    frameGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_new_focus, "method 'ViewClick'");
    frameNewFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // These views get fields but no listener, so there is no private copy of them and nothing to
    // detach in unbind.
    target.text_tab_message_red = Utils.findRequiredViewAsType(source, R.id.text_tab_message_red, "field 'text_tab_message_red'", TextView.class);
    target.linear_room_switch = Utils.findRequiredViewAsType(source, R.id.linear_room_switch, "field 'linear_room_switch'", LinearLayout.class);
    target.linear_message = Utils.findRequiredViewAsType(source, R.id.linear_message, "field 'linear_message'", LinearLayout.class);
    target.view_praise_red = Utils.findRequiredViewAsType(source, R.id.view_praise_red, "field 'view_praise_red'", View.class);
    target.view_gift_red = Utils.findRequiredViewAsType(source, R.id.view_gift_red, "field 'view_gift_red'", View.class);
    target.view_focus_red = Utils.findRequiredViewAsType(source, R.id.view_focus_red, "field 'view_focus_red'", View.class);
    target.recycler_message = Utils.findRequiredViewAsType(source, R.id.recycler_message, "field 'recycler_message'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainFgm target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from keeping views of a layout it no longer shows.
    target.text_tab_square = null;
    target.text_tab_chat_room = null;
    target.text_tab_message = null;
    target.text_tab_mine = null;
    target.text_room_square = null;
    target.text_room_group = null;
    target.text_tab_message_red = null;
    target.linear_room_switch = null;
    target.linear_message = null;
    target.view_praise_red = null;
    target.view_gift_red = null;
    target.view_focus_red = null;
    target.recycler_message = null;

    // Removing each listener drops the anonymous listener, which captures the fragment, from a
    // view that may outlive this binding.
    textTabSquareView.setOnClickListener(null);
    textTabSquareView = null;
    textTabChatRoomView.setOnClickListener(null);
    textTabChatRoomView = null;
    textTabMessageView.setOnClickListener(null);
    textTabMessageView = null;
    textTabMineView.setOnClickListener(null);
    textTabMineView = null;
    textRoomSquareView.setOnClickListener(null);
    textRoomSquareView = null;
    textRoomGroupView.setOnClickListener(null);
    textRoomGroupView = null;
    framePraiseCommentView.setOnClickListener(null);
    framePraiseCommentView = null;
    frameGiftView.setOnClickListener(null);
    frameGiftView = null;
    frameNewFocusView.setOnClickListener(null);
    frameNewFocusView = null;
  }
}
