/*
 * Ties an ImageView to an EditText as a clear control. A click listener empties the field, and a
 * watcher shows or hides the icon after each change.
 */
package com.rentera.frame.tool;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * A clear icon for an EditText: shown only while the field holds text, a tap empties the field.
 */
public class DeleteView {
    private final ImageView image;

    public DeleteView(ImageView image) {
        this.image = image;
    }

    public void addEditText(final EditText edit) {
        // Each call replaces the click listener, so the icon clears only the last field added,
        // while earlier fields keep their watchers and still toggle it.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field fires afterTextChanged, which hides the icon.
                edit.setText("");
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the icon's space, so the views around it do not
                // move.
                image.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        // The watcher fires only on later changes, so text already in the field is handled here.
        image.setVisibility(TextUtils.isEmpty(edit.getText()) ? View.INVISIBLE : View.VISIBLE);
    }
}
