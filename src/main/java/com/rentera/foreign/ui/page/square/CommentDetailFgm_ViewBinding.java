/*
 * Connects CommentDetailFgm to its inflated layout: it finds the list, input box, emoji icon and
 * input panel by id, and sends clicks on the send button to ViewClick through a debouncing
 * listener. Only the send view is kept, so that unbind can detach its listener; unbind nulls the
 * fragment's fields and throws on a second call.
 */
package com.rentera.foreign.ui.page.square;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;
import com.rentera.foreign.widget.keyboard.InputConflictView;

public class CommentDetailFgm_ViewBinding implements Unbinder {
  private CommentDetailFgm target;

  private View viewTextSend;

  public CommentDetailFgm_ViewBinding(final CommentDetailFgm target, View source) {
    this.target = target;

    // Each findRequiredViewAsType fails if the id is missing or the view is not of the given type.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.edit_text = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", EditText.class);
    target.image_emoji = Utils.findRequiredViewAsType(source, R.id.image_emoji, "field 'image_emoji'", ImageView.class);
    target.input_view = Utils.findRequiredViewAsType(source, R.id.input_view, "field 'input_view'", InputConflictView.class);
    View view;
    // The send button has no field on the fragment; only its click is bound, so it is held here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.text_send, "method 'ViewClick'");
    viewTextSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentDetailFgm target = this.target;
    // Clearing target first makes a second unbind throw instead of touching freed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.edit_text = null;
    target.image_emoji = null;
    target.input_view = null;

    // The listener is detached because the button would otherwise keep a reference to the
    // fragment.
    viewTextSend.setOnClickListener(null);
    viewTextSend = null;
  }
}
