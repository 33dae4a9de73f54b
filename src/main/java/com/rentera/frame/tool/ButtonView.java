/*
 * Attaches one TextWatcher to each given EditText. After any edit it rechecks every field and sets
 * the view selected only when none is empty.
 */
package com.rentera.frame.tool;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Marks a submit view selected only while every watched EditText holds text; pages submit only
 * when the view is selected.
 */
public class ButtonView {
    private final View button;
    private EditText[] edits = new EditText[0];

    public ButtonView(View button) {
        this.button = button;
    }

    public void showButton(EditText... edits) {
        // A later call replaces the set that is checked, but watchers already added to earlier
        // fields stay and still trigger the check.
        this.edits = edits;
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                update();
            }
        };
        for (EditText edit : edits) edit.addTextChangedListener(watcher);
        // Sets the state before any edit: selected at once when all fields already hold text, and
        // also selected when no fields are given.
        update();
    }

    private void update() {
        boolean all = true;
        for (EditText edit : edits) {
            if (TextUtils.isEmpty(edit.getText())) all = false;
        }
        button.setSelected(all);
    }
}
