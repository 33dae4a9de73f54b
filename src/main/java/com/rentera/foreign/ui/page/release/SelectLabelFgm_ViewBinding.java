/*
 * Connects SelectLabelFgm to its layout. It finds the recycler, the search box and text_next and
 * assigns them to the fragment's fields. It sends clicks on text_next, image_back and image_delete
 * to ViewClick through debounced listeners. The clicked views are kept so that unbind can detach
 * their listeners and clear the fragment's references.
 */
package com.rentera.foreign.ui.page.release;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class SelectLabelFgm_ViewBinding implements Unbinder {
  private SelectLabelFgm target;

  /**
   * Each field holds one view that has a click listener, so unbind can remove the listener later.
   */
  private View view2131297177;

  private View view2131296536;

  private View view2131296541;

  public SelectLabelFgm_ViewBinding(final SelectLabelFgm target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw if the layout lacks the id. A missing view therefore
    // fails here rather than at first use.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // text_next is both a bound field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.text_next, "field 'text_next' and method 'ViewClick'");
    target.text_next = Utils.castView(view, R.id.text_next, "field 'text_next'", TextView.class);
    view2131297177 = view;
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

  @Override
  public void unbind() {
    SelectLabelFgm target = this.target;
    // A second unbind throws, because target is cleared on the first one.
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
