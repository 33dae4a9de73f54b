/*
 * ButterKnife binding for HeadTailoringFgm. It stores cut_view into the fragment and hooks
 * text_done to ViewClick through a debounced listener. text_done has no fragment field, so only
 * this class keeps it, for detaching in unbind. A second unbind call throws.
 */
package com.rentera.foreign.ui.page.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;
import com.rentera.foreign.widget.cut.CutView;

public class HeadTailoringFgm_ViewBinding implements Unbinder {
  private HeadTailoringFgm target;

  private View textDoneClickView;

  public HeadTailoringFgm_ViewBinding(final HeadTailoringFgm target, View source) {
    this.target = target;

    View view;
    target.cut_view = Utils.findRequiredViewAsType(source, R.id.cut_view, "field 'cut_view'", CutView.class);
    // The message names only the method, because no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.text_done, "method 'ViewClick'");
    textDoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeadTailoringFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cut_view = null;

    // The listener is removed so the view no longer holds the fragment.
    textDoneClickView.setOnClickListener(null);
    textDoneClickView = null;
  }
}
