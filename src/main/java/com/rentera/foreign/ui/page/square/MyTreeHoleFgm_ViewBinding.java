/*
 * Wires MyTreeHoleFgm to its layout. The title-right text, selector layout and recycler view are
 * looked up by type. The delivery and found tabs are looked up, cast and given debouncing
 * listeners that call ViewClick. unbind nulls every bound field, detaches both listeners and
 * throws if it runs a second time.
 */
package com.rentera.foreign.ui.page.square;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class MyTreeHoleFgm_ViewBinding implements Unbinder {
    private MyTreeHoleFgm target;

    /**
     * The tab views are kept here so unbind can detach their listeners after the fragment's fields
     * are nulled.
     */
    private View view2131297114;
    private View view2131297115;

    @UiThread
    public MyTreeHoleFgm_ViewBinding(final MyTreeHoleFgm target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or wrong view type stops binding with an error
        // naming the field.
        target.text_title_right = Utils.findRequiredViewAsType(source, R.id.text_title_right, "field 'text_title_right'", TextView.class);
        target.linear_selector = Utils.findRequiredViewAsType(source, R.id.linear_selector, "field 'linear_selector'", LinearLayout.class);
        // A single view fills text_for_delivery and sends its clicks to ViewClick, which tells the
        // two tabs apart by id.
        view = Utils.findRequiredView(source, R.id.text_for_delivery, "field 'text_for_delivery' and method 'ViewClick'");
        target.text_for_delivery = Utils.castView(view, R.id.text_for_delivery, "field 'text_for_delivery'", TextView.class);
        view2131297114 = view;
        // Debouncing filters rapid repeat clicks, so one tap does not start two page-1 fetches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        // The found tab is wired the same way and shares ViewClick with the delivery tab.
        view = Utils.findRequiredView(source, R.id.text_found, "field 'text_found' and method 'ViewClick'");
        target.text_found = Utils.castView(view, R.id.text_found, "field 'text_found'", TextView.class);
        view2131297115 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after target is nulled, and the null makes a
        // second unbind throw.
        MyTreeHoleFgm target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text_title_right = null;
        target.linear_selector = null;
        target.text_for_delivery = null;
        target.text_found = null;
        target.recycler_view = null;

        // Listeners are removed through the kept references, since the fragment's tab fields are
        // already null at this point.
        view2131297114.setOnClickListener(null);
        view2131297114 = null;
        view2131297115.setOnClickListener(null);
        view2131297115 = null;
    }
}
