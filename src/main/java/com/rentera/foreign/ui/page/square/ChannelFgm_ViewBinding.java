/*
 * Connects ChannelFgm to its inflated layout: it finds the two sort tabs and the recycler by id,
 * stores them in the fragment's fields, and sends clicks on both tabs to ViewClick through a
 * debouncing listener. The tab views are kept so that unbind can detach their listeners. unbind
 * clears the fragment's fields and may run only once.
 */
package com.rentera.foreign.ui.page.square;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class ChannelFgm_ViewBinding implements Unbinder {
  private ChannelFgm target;

  private View viewTextPopular;

  private View viewTextNewest;

  public ChannelFgm_ViewBinding(final ChannelFgm target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not in the layout; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.text_popular, "field 'text_popular' and method 'ViewClick'");
    target.text_popular = Utils.castView(view, R.id.text_popular, "field 'text_popular'", TextView.class);
    // The view is kept here because unbind must remove this click listener after the fragment's
    // field has been nulled.
    viewTextPopular = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_newest, "field 'text_newest' and method 'ViewClick'");
    target.text_newest = Utils.castView(view, R.id.text_newest, "field 'text_newest'", TextView.class);
    viewTextNewest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // The recycler gets no click listener, so it does not need to be kept for unbind.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChannelFgm target = this.target;
    // Clearing target first makes a second unbind throw instead of touching freed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_popular = null;
    target.text_newest = null;
    target.recycler_view = null;

    viewTextPopular.setOnClickListener(null);
    viewTextPopular = null;
    viewTextNewest.setOnClickListener(null);
    viewTextNewest = null;
  }
}
