/*
 * Connects a SearchUserFgm to its inflated layout. The constructor looks up the result list and
 * the search field by id and puts ButterKnife debouncing click listeners on the delete image and
 * the search text. Both listeners forward to the fragment's ViewClick. The two clickable views are
 * kept in fields so that unbind can detach their listeners later.
 */
package com.rentera.foreign.ui.page.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class SearchUserFgm_ViewBinding implements Unbinder {
  private SearchUserFgm target;

  private View view2131296541;

  private View view2131297218;

  public SearchUserFgm_ViewBinding(final SearchUserFgm target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, so a mismatched layout fails here rather than at first use.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.edit_search_text = Utils.findRequiredViewAsType(source, R.id.edit_search_text, "field 'edit_search_text'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_delete, "method 'ViewClick'");
    view2131296541 = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the current one
    // has been handled, so a quick double tap reaches ViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_search, "method 'ViewClick'");
    view2131297218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchUserFgm target = this.target;
    // target is cleared before anything else, so calling unbind a second time throws instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.edit_search_text = null;

    // Removing the listeners stops the views from holding anonymous classes that reference the
    // fragment.
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131297218.setOnClickListener(null);
    view2131297218 = null;
  }
}
