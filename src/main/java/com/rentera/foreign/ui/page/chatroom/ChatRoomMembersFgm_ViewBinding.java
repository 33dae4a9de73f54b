/*
 * Wires ChatRoomMembersFgm to its layout. It looks up three view fields by id under the root and
 * gives the back, delete and next views click listeners that forward to ViewClick. unbind reverses
 * all of this by nulling the fields, detaching the listeners and dropping the held views, and a
 * second call throws IllegalStateException.
 */
package com.rentera.foreign.ui.page.chatroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;
import com.rentera.foreign.widget.index.IndexLayout;

public class ChatRoomMembersFgm_ViewBinding implements Unbinder {
  private ChatRoomMembersFgm target;

  /**
   * The three clicked views are kept so that unbind can detach their listeners.
   */
  private View view2131296536;

  private View view2131296541;

  private View view2131297177;

  public ChatRoomMembersFgm_ViewBinding(final ChatRoomMembersFgm target, View source) {
    this.target = target;

    target.index_layout = Utils.findRequiredViewAsType(source, R.id.index_layout, "field 'index_layout'", IndexLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.edit_search_text = Utils.findRequiredViewAsType(source, R.id.edit_search_text, "field 'edit_search_text'", EditText.class);
    view2131296536 = Utils.findRequiredView(source, R.id.image_back, "method 'ViewClick'");
    // DebouncingOnClickListener drops quick repeat clicks before calling doClick, so a double tap
    // does not run ViewClick twice.
    view2131296536.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view2131296541 = Utils.findRequiredView(source, R.id.image_delete, "method 'ViewClick'");
    view2131296541.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view2131297177 = Utils.findRequiredView(source, R.id.text_next, "method 'ViewClick'");
    view2131297177.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatRoomMembersFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind fail at the check above.
    this.target = null;

    target.index_layout = null;
    target.recycler_view = null;
    target.edit_search_text = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // classes that capture target.
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131297177.setOnClickListener(null);
    view2131297177 = null;
  }
}
