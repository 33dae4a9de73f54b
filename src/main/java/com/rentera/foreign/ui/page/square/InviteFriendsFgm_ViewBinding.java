/*
 * Connects InviteFriendsFgm to its layout. text_friend and text_fans are looked up, cast to
 * TextView and stored in the fragment, then given debouncing click listeners that call ViewClick.
 * recycler_view is looked up as a RecyclerView. unbind clears the fragment's fields and both
 * listeners, and it can run only once.
 */
package com.rentera.foreign.ui.page.square;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class InviteFriendsFgm_ViewBinding implements Unbinder {
    private InviteFriendsFgm target;

    /**
     * Both tab views are also kept here, so unbind can remove their listeners after the fragment's
     * fields are nulled.
     */
    private View view2131297116;
    private View view2131297109;

    @UiThread
    public InviteFriendsFgm_ViewBinding(final InviteFriendsFgm target, View source) {
        // target is kept for unbind, while the listeners capture the final parameter.
        this.target = target;

        View view;
        // The same view serves as the field and the click source. castView reports an error naming
        // the field if the view is absent or is not a TextView.
        view = Utils.findRequiredView(source, R.id.text_friend, "field 'text_friend' and method 'ViewClick'");
        target.text_friend = Utils.castView(view, R.id.text_friend, "field 'text_friend'", TextView.class);
        view2131297116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_fans, "field 'text_fans' and method 'ViewClick'");
        target.text_fans = Utils.castView(view, R.id.text_fans, "field 'text_fans'", TextView.class);
        view2131297109 = view;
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
        InviteFriendsFgm target = this.target;
        // Guard against a second unbind: target is nulled before the fields are cleared, so a
        // repeat call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text_friend = null;
        target.text_fans = null;
        target.recycler_view = null;

        view2131297116.setOnClickListener(null);
        view2131297116 = null;
        view2131297109.setOnClickListener(null);
        view2131297109 = null;
    }
}
