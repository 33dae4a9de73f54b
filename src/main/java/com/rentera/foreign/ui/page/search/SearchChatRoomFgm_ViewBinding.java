/*
 * Connects SearchChatRoomFgm to its layout. Each view is looked up by id into the fragment's
 * fields, and taps on the search and clear buttons are routed to ViewClick. Each lookup throws if
 * the id is missing or the view has the wrong type, so the layout and the fields must stay in
 * step. unbind reverses all of this and may run only once.
 */
package com.rentera.foreign.ui.page.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class SearchChatRoomFgm_ViewBinding implements Unbinder {
  private SearchChatRoomFgm target;

  private View viewTextSearch;

  private View viewImageDelete;

  public SearchChatRoomFgm_ViewBinding(final SearchChatRoomFgm target, View source) {
    this.target = target;

    View view;
    target.edit_search_text = Utils.findRequiredViewAsType(source, R.id.edit_search_text, "field 'edit_search_text'", EditText.class);
    target.linear_null = Utils.findRequiredViewAsType(source, R.id.linear_null, "field 'linear_null'", LinearLayout.class);
    target.linear_data = Utils.findRequiredViewAsType(source, R.id.linear_data, "field 'linear_data'", LinearLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.text_keyword_null = Utils.findRequiredViewAsType(source, R.id.text_keyword_null, "field 'text_keyword_null'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_search, "method 'ViewClick'");
    viewTextSearch = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a quick double tap does not start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_delete, "method 'ViewClick'");
    viewImageDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchChatRoomFgm target = this.target;
    // A second unbind fails at once instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_search_text = null;
    target.linear_null = null;
    target.linear_data = null;
    target.recycler_view = null;
    target.text_keyword_null = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that reference the
    // fragment.
    viewTextSearch.setOnClickListener(null);
    viewTextSearch = null;
    viewImageDelete.setOnClickListener(null);
    viewImageDelete = null;
  }
}
