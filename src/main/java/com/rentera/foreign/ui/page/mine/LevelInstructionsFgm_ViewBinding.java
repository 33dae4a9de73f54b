/*
 * Looks up the recycler and header views of LevelInstructionsFgm in its layout and stores them in
 * the fragment. unbind clears both fields and may be called only once; a repeat call throws
 * IllegalStateException.
 */
package com.rentera.foreign.ui.page.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class LevelInstructionsFgm_ViewBinding implements Unbinder {
    private LevelInstructionsFgm target;

    public LevelInstructionsFgm_ViewBinding(final LevelInstructionsFgm target, View source) {
        this.target = target;

        // Throws if either id is missing from source or belongs to a view of another type.
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);


        target.linear_top = Utils.findRequiredViewAsType(source, R.id.linear_top, "field 'linear_top'", LinearLayout.class);


    }

    @Override
    public void unbind() {
        LevelInstructionsFgm target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.recycler_view = null;


        target.linear_top = null;


    }
}
