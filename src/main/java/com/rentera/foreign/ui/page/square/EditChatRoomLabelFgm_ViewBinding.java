/*
 * Binds the layout's views to EditChatRoomLabelFgm's fields and routes clicks on text_next,
 * image_back and image_delete to its single ViewClick method, through ButterKnife's Utils lookups;
 * unbind undoes all of it.
 */
package com.rentera.foreign.ui.page.square;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class EditChatRoomLabelFgm_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the guard against unbinding twice.
   */
  private EditChatRoomLabelFgm target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View view2131296536;

  private View view2131296541;

  private View view2131297177;

  @UiThread
  public EditChatRoomLabelFgm_ViewBinding(final EditChatRoomLabelFgm target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of the wrong type; the description
    // string names the field in that error.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.text_next, "field 'text_next' and method 'ViewClick'");
    target.text_next = Utils.castView(view, R.id.text_next, "field 'text_next'", TextView.class);
    view2131297177 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on text_next does not
    // run ViewClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.edit_search_text = Utils.findRequiredViewAsType(source, R.id.edit_search_text, "field 'edit_search_text'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'ViewClick'");
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_delete, "method 'ViewClick'");
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException. It nulls the fragment's view fields and detaches
   * the listeners so the views are no longer held by this object or by the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditChatRoomLabelFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.text_next = null;
    target.edit_search_text = null;

    view2131297177.setOnClickListener(null);
    view2131297177 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
  }
}
