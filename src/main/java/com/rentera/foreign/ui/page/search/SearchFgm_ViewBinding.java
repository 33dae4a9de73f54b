/*
 * Connects SearchFgm to its layout. Each view is looked up by id into the fragment's field, and
 * the three tab labels plus the search and clear buttons forward taps to ViewClick. The tab labels
 * are both fields and click targets, so a single lookup is cast and also given a listener. A
 * missing id or a wrong view type throws during binding. unbind clears every field and listener
 * and may run only once.
 */
package com.rentera.foreign.ui.page.search;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class SearchFgm_ViewBinding implements Unbinder {
  private SearchFgm target;

  /**
   * These views are kept only so that unbind can remove the listeners set on them.
   */
  private View viewTextDynamic;

  private View viewTextUser;

  private View viewTextGroupChat;

  private View viewTextSearch;

  private View viewImageDelete;

  public SearchFgm_ViewBinding(final SearchFgm target, View source) {
    this.target = target;

    View view;
    target.edit_search_text = Utils.findRequiredViewAsType(source, R.id.edit_search_text, "field 'edit_search_text'", EditText.class);
    // findRequiredView followed by castView makes one lookup serve both the click listener and the
    // field, and the cast throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.text_dynamic, "field 'text_dynamic' and method 'ViewClick'");
    target.text_dynamic = Utils.castView(view, R.id.text_dynamic, "field 'text_dynamic'", TextView.class);
    viewTextDynamic = view;
    // Debouncing ignores a tap that arrives while an earlier tap is still being handled, so a
    // quick double tap on a tab is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_user, "field 'text_user' and method 'ViewClick'");
    target.text_user = Utils.castView(view, R.id.text_user, "field 'text_user'", TextView.class);
    viewTextUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_group_chat, "field 'text_group_chat' and method 'ViewClick'");
    target.text_group_chat = Utils.castView(view, R.id.text_group_chat, "field 'text_group_chat'", TextView.class);
    viewTextGroupChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewClick(v);
      }
    });
    target.linear_null = Utils.findRequiredViewAsType(source, R.id.linear_null, "field 'linear_null'", LinearLayout.class);
    target.linear_data = Utils.findRequiredViewAsType(source, R.id.linear_data, "field 'linear_data'", LinearLayout.class);
    target.text_keyword_null = Utils.findRequiredViewAsType(source, R.id.text_keyword_null, "field 'text_keyword_null'", TextView.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    // The search and clear buttons are click targets only, so no fragment field is assigned for
    // them.
    view = Utils.findRequiredView(source, R.id.text_search, "method 'ViewClick'");
    viewTextSearch = view;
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
    SearchFgm target = this.target;
    // Calling unbind twice throws instead of reaching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment holds no views after its layout is gone; code that uses
    // them after unbind will meet null.
    target.edit_search_text = null;
    target.text_dynamic = null;
    target.text_user = null;
    target.text_group_chat = null;
    target.linear_null = null;
    target.linear_data = null;
    target.text_keyword_null = null;
    target.view_pager = null;

    // Each listener is removed before its view reference is dropped, because the listeners hold
    // the fragment.
    viewTextDynamic.setOnClickListener(null);
    viewTextDynamic = null;
    viewTextUser.setOnClickListener(null);
    viewTextUser = null;
    viewTextGroupChat.setOnClickListener(null);
    viewTextGroupChat = null;
    viewTextSearch.setOnClickListener(null);
    viewTextSearch = null;
    viewImageDelete.setOnClickListener(null);
    viewImageDelete = null;
  }
}
