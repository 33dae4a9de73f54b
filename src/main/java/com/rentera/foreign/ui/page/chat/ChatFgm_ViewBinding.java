/*
 * View binder for ChatFgm. The constructor finds fifteen views by id in source and stores them in
 * the fragment's fields, and hooks seven views to debounced listeners that all forward to
 * target.ViewClick. Two of those seven, text_join and text_request, are also fields. The other
 * five are held only in this binder so unbind can remove their listeners. unbind nulls every
 * field, detaches all seven listeners and throws if called twice.
 */
package com.rentera.foreign.ui.page.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class ChatFgm_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null here to reject a second call.
   */
  private ChatFgm target;

  /**
   * Each of these keeps a clickable view so its listener can be removed in unbind, including views
   * the fragment has no field for.
   */
  private View view2131297145;

  private View view2131297212;

  private View view2131296536;

  private View view2131296496;

  private View view2131296575;

  private View view2131296566;

  private View view2131296558;

  public ChatFgm_ViewBinding(final ChatFgm target, View source) {
    this.target = target;

    View view;
    // include_top and include_room are fetched without a type, so the fragment gets them as plain
    // View objects.
    target.include_top = Utils.findRequiredView(source, R.id.include_top, "field 'include_top'");
    target.linear_private_data = Utils.findRequiredViewAsType(source, R.id.linear_private_data, "field 'linear_private_data'", LinearLayout.class);
    target.text_more = Utils.findRequiredViewAsType(source, R.id.text_more, "field 'text_more'", TextView.class);
    target.text_apply_tip = Utils.findRequiredViewAsType(source, R.id.text_apply_tip, "field 'text_apply_tip'", TextView.class);
    target.include_room = Utils.findRequiredView(source, R.id.include_room, "field 'include_room'");
    target.linear_room_data = Utils.findRequiredViewAsType(source, R.id.linear_room_data, "field 'linear_room_data'", LinearLayout.class);
    // Typed lookup; the view must be a support-library RecyclerView or binding fails.
    target.recycler_view_room_member = Utils.findRequiredViewAsType(source, R.id.recycler_view_room_member, "field 'recycler_view_room_member'", RecyclerView.class);
    target.text_chat_room_name = Utils.findRequiredViewAsType(source, R.id.text_chat_room_name, "field 'text_chat_room_name'", TextView.class);
    target.text_online_people = Utils.findRequiredViewAsType(source, R.id.text_online_people, "field 'text_online_people'", TextView.class);
    target.text_group_id = Utils.findRequiredViewAsType(source, R.id.text_group_id, "field 'text_group_id'", TextView.class);
    target.text_red_count = Utils.findRequiredViewAsType(source, R.id.text_red_count, "field 'text_red_count'", TextView.class);
    target.text_all_count = Utils.findRequiredViewAsType(source, R.id.text_all_count, "field 'text_all_count'", TextView.class);
    // Found once as a plain view, cast to TextView for the field, then given the click listener,
    // so field and listener share one instance.
    view = Utils.findRequiredView(source, R.id.text_join, "field 'text_join' and method 'ViewClick'");
    target.text_join = Utils.castView(view, R.id.text_join, "field 'text_join'", TextView.class);
    view2131297145 = view;
    // Debounced so rapid repeat taps are collapsed before ViewClick runs; the fragment tells
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.image_share_photo = Utils.findRequiredViewAsType(source, R.id.image_share_photo, "field 'image_share_photo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_request, "field 'text_request' and method 'ViewClick'");
    target.text_request = Utils.castView(view, R.id.text_request, "field 'text_request'", TextView.class);
    view2131297212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // From here on the views serve clicks only and are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'ViewClick'");
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_notification, "method 'ViewClick'");
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_share, "method 'ViewClick'");
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_more, "method 'ViewClick'");
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_invite, "method 'ViewClick'");
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Local copy taken before clearing the binder's own reference, so the fields below can still
    // be nulled.
    ChatFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases the views; any later use of these fields by the
    // fragment will find null.
    target.include_top = null;
    target.linear_private_data = null;
    target.text_more = null;
    target.text_apply_tip = null;
    target.include_room = null;
    target.linear_room_data = null;
    target.recycler_view_room_member = null;
    target.text_chat_room_name = null;
    target.text_online_people = null;
    target.text_group_id = null;
    target.text_red_count = null;
    target.text_all_count = null;
    target.text_join = null;
    target.image_share_photo = null;
    target.text_request = null;

    // The listeners capture the fragment, so detaching them breaks the views' link back to it.
    view2131297145.setOnClickListener(null);
    view2131297145 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
  }
}
