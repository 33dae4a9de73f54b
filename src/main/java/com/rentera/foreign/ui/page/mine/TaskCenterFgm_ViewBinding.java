/*
 * Butter Knife binding that fills in TaskCenterFgm's two RecyclerView fields from the inflated
 * view and sets them back to null on unbind.
 */
package com.rentera.foreign.ui.page.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class TaskCenterFgm_ViewBinding implements Unbinder {
  private TaskCenterFgm target;

  public TaskCenterFgm_ViewBinding(TaskCenterFgm target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the layout lacks this id or the view is not a
    // RecyclerView.
    target.recycler_view_newbie_task = Utils.findRequiredViewAsType(source, R.id.recycler_view_newbie_task, "field 'recycler_view_newbie_task'", RecyclerView.class);
    target.recycler_view_day_task = Utils.findRequiredViewAsType(source, R.id.recycler_view_day_task, "field 'recycler_view_day_task'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TaskCenterFgm target = this.target;
    // unbind can run only once. target is set to null on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view_newbie_task = null;
    target.recycler_view_day_task = null;
  }
}
