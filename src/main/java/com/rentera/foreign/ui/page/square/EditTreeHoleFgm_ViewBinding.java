/*
 * Fills EditTreeHoleFgm's two view fields from a source view and sends clicks on the voice image
 * to its ViewClick. unbind undoes this once: it nulls the fields and removes the listener.
 */
package com.rentera.foreign.ui.page.square;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class EditTreeHoleFgm_ViewBinding implements Unbinder {
    private EditTreeHoleFgm target;

    /**
     * Keeps the voice image so that unbind can remove its click listener.
     */
    private View view2131296588;

    @UiThread
    public EditTreeHoleFgm_ViewBinding(final EditTreeHoleFgm target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an error naming the field if the id is missing or the view
        // has another type.
        target.text_title_right = Utils.findRequiredViewAsType(source, R.id.text_title_right, "field 'text_title_right'", TextView.class);
        target.edit_text = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", EditText.class);
        view = Utils.findRequiredView(source, R.id.image_voice, "method 'ViewClick'");
        view2131296588 = view;
        // The debouncing listener filters rapid repeat clicks before they reach ViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditTreeHoleFgm target = this.target;
        // A second unbind throws, since target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text_title_right = null;
        target.edit_text = null;

        view2131296588.setOnClickListener(null);
        view2131296588 = null;
    }
}
