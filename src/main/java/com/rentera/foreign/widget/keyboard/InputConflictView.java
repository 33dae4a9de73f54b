/*
 * Finds its emoji button and panel by id and toggles the panel, hiding the soft keyboard before
 * showing the panel so the two don't open together. Both views are looked up at each use, so if
 * the layout has no panel, the toggle and hideAll leave it alone.
 */
package com.rentera.foreign.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.rentera.foreign.R;

/**
 * The input area of a chat or comment: its emoji button (R.id.image_emoji) opens and closes the
 * emoji panel (R.id.panel_view) in place of the soft keyboard; hideAll closes both.
 */
public class InputConflictView extends LinearLayout {

    public InputConflictView(Context context) {
        super(context);
    }

    public InputConflictView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the XML children exist; if there is no emoji button, no listener is set.
        View emoji = findViewById(R.id.image_emoji);
        if (emoji != null) {
            emoji.setOnClickListener(v -> {
                View panel = findViewById(R.id.panel_view);
                if (panel == null) return;
                // Closing the panel does not bring the keyboard back.
                if (panel.getVisibility() == VISIBLE) {
                    panel.setVisibility(GONE);
                } else {
                    hideKeyboard();
                    panel.setVisibility(VISIBLE);
                }
            });
        }
    }

    public void hideAll() {
        View panel = findViewById(R.id.panel_view);
        if (panel != null) panel.setVisibility(GONE);
        hideKeyboard();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hide the keyboard even if it was opened explicitly.
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }
}
