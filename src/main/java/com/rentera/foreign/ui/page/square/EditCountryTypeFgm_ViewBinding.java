/*
 * Binds the layout's views to EditCountryTypeFgm's fields and routes clicks on image_back,
 * image_delete and text_next to its single ViewClick method, through ButterKnife's Utils lookups;
 * unbind reverses it.
 */
package com.rentera.foreign.ui.page.square;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class EditCountryTypeFgm_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which guards against a second unbind.
   */
  private EditCountryTypeFgm target;

  /**
   * The clicked views are stored so unbind can later detach their listeners.
   */
  private View view2131296536;

  private View view2131296541;

  private View view2131297177;

  @UiThread
  public EditCountryTypeFgm_ViewBinding(final EditCountryTypeFgm target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of the wrong class, naming the field
    // in the message.
    target.edit_search_text = Utils.findRequiredViewAsType(source, R.id.edit_search_text, "field 'edit_search_text'", EditText.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'ViewClick'");
    view2131296536 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to ViewClick.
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
    view = Utils.findRequiredView(source, R.id.text_next, "method 'ViewClick'");
    view2131297177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  /**
   * Throws if called twice. Otherwise it nulls the fragment's bound fields and removes every
   * listener it set.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditCountryTypeFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_search_text = null;
    target.recycler_view = null;

    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131297177.setOnClickListener(null);
    view2131297177 = null;
  }
}
