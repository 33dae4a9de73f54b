/*
 * Connects DynamicDetailFgm to its inflated layout: it finds the root layout, comment list, input
 * box and input panel by id, and sends clicks on the send button to ViewClick through a debouncing
 * listener. The send view is kept only so that unbind can detach its listener. unbind nulls the
 * four fragment fields and throws if called a second time.
 */
package com.rentera.foreign.ui.page.square;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;
import com.rentera.foreign.widget.keyboard.InputConflictView;
import com.rentera.frame.widget.recycler.FlyRecyclerView;

public class DynamicDetailFgm_ViewBinding implements Unbinder {
  private DynamicDetailFgm target;

  private View viewTextSend;

  public DynamicDetailFgm_ViewBinding(final DynamicDetailFgm target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    // The comment list must be a FlyRecyclerView; findRequiredViewAsType fails on another type or
    // a missing id.
    target.recycler_view_comment = Utils.findRequiredViewAsType(source, R.id.recycler_view_comment, "field 'recycler_view_comment'", FlyRecyclerView.class);
    target.edit_text = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", EditText.class);
    target.input_view = Utils.findRequiredViewAsType(source, R.id.input_view, "field 'input_view'", InputConflictView.class);
    View view;
    // The send button is not stored on the fragment; it is held in viewTextSend so its listener
    // can be removed later.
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
    DynamicDetailFgm target = this.target;
    // Clearing target first makes any later unbind throw rather than reach views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.recycler_view_comment = null;
    target.edit_text = null;
    target.input_view = null;

    // Removing the click listener drops the button's reference to the fragment.
    viewTextSend.setOnClickListener(null);
    viewTextSend = null;
  }
}
