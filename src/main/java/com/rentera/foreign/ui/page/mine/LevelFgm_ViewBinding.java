/*
 * Connects LevelFgm to its layout. The constructor looks up each required view under source, casts
 * it and stores it in the fragment's fields. It also routes clicks on the three tabs and the
 * description row to LevelFgm.ViewClick through DebouncingOnClickListener. The four clickable
 * views are kept here so unbind can remove their listeners. unbind may run only once: it clears
 * target first, throws IllegalStateException on a repeat call, and then nulls every view field and
 * listener.
 */
package com.rentera.foreign.ui.page.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class LevelFgm_ViewBinding implements Unbinder {
    /**
     * The bound fragment; it becomes null after unbind, which is how a second unbind is detected.
     */
    private LevelFgm target;


    /**
     * Kept only so unbind can detach the listener set on this view.
     */
    private View wealthClassClickView;


    private View charmLevelClickView;


    private View activityLevelClickView;


    private View levelDescriptionClickView;

    public LevelFgm_ViewBinding(final LevelFgm target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source, and the description string
        // is what its error message names.
        view = Utils.findRequiredView(source, R.id.text_wealth_class, "field 'text_wealth_class' and method 'ViewClick'");
        // castView checks that the view is a TextView, so a layout using another widget type for
        // this id fails here rather than later.
        target.text_wealth_class = Utils.castView(view, R.id.text_wealth_class, "field 'text_wealth_class'", TextView.class);
        wealthClassClickView = view;
        // The debounced listener forwards the clicked view itself, so ViewClick can switch on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.ViewClick(p0);
            }


        });


        view = Utils.findRequiredView(source, R.id.text_charm_level, "field 'text_charm_level' and method 'ViewClick'");
        target.text_charm_level = Utils.castView(view, R.id.text_charm_level, "field 'text_charm_level'", TextView.class);
        charmLevelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.ViewClick(p0);
            }


        });


        view = Utils.findRequiredView(source, R.id.text_activity_level, "field 'text_activity_level' and method 'ViewClick'");
        target.text_activity_level = Utils.castView(view, R.id.text_activity_level, "field 'text_activity_level'", TextView.class);
        activityLevelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.ViewClick(p0);
            }


        });


        // Views with no click handling are looked up and cast in one call.
        target.image_head = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'image_head'", ImageView.class);


        target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);


        target.image_left = Utils.findRequiredViewAsType(source, R.id.image_left, "field 'image_left'", ImageView.class);


        target.image_right = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'image_right'", ImageView.class);


        target.text_left = Utils.findRequiredViewAsType(source, R.id.text_left, "field 'text_left'", TextView.class);


        target.text_right = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'text_right'", TextView.class);


        target.text_rank = Utils.findRequiredViewAsType(source, R.id.text_rank, "field 'text_rank'", TextView.class);


        target.text_need = Utils.findRequiredViewAsType(source, R.id.text_need, "field 'text_need'", TextView.class);


        target.text_intro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'text_intro'", TextView.class);


        target.text_tip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'text_tip'", TextView.class);


        target.seekbar2 = Utils.findRequiredViewAsType(source, R.id.seekbar2, "field 'seekbar2'", SeekBar.class);


        // This row has no field; it is bound only for its click, which ViewClick uses to open the
        // level instructions.
        view = Utils.findRequiredView(source, R.id.linear_level_description, "method 'ViewClick'");
        levelDescriptionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.ViewClick(p0);
            }


        });


    }

    @Override
    public void unbind() {
        LevelFgm target = this.target;
        // Guards against a second unbind after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.text_wealth_class = null;


        target.text_charm_level = null;


        target.text_activity_level = null;


        target.image_head = null;


        target.text_name = null;


        target.image_left = null;


        target.image_right = null;


        target.text_left = null;


        target.text_right = null;


        target.text_rank = null;


        target.text_need = null;


        target.text_intro = null;


        target.text_tip = null;


        target.seekbar2 = null;


        // Removes the listeners from the saved views so those views no longer reach the fragment
        // through the inner listeners.
        wealthClassClickView.setOnClickListener(null);
        wealthClassClickView = null;


        charmLevelClickView.setOnClickListener(null);
        charmLevelClickView = null;


        activityLevelClickView.setOnClickListener(null);
        activityLevelClickView = null;


        levelDescriptionClickView.setOnClickListener(null);
        levelDescriptionClickView = null;


    }
}
