/*
 * Shows a modal password prompt from the d_password_2 layout and passes the result to a ViewClick
 * callback. show() builds the dialog, then InitView() wires it. Tapping the digit row focuses an
 * EditText and raises the keyboard. Each edit is copied into the row's first six TextView cells by
 * showPassword(). The two buttons close the dialog and report either an empty string or the
 * six-character entry. The builder, root view and row are kept in fields so that the listeners and
 * dismiss() can reach them.
 */
package com.rentera.foreign.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.frame.tool.ViewTool;
import com.rentera.frame.utils.StringUtils;
import com.rentera.frame.widget.DialogView;

public class Password2Dialog {

    private Context mContext;
    private View view;
    private DialogView.Builder builder;
    private ViewClick viewClick;

    private Button btn1, btn2;
    private LinearLayout linear_password;

    /**
     * Any dialog held from an earlier call is dismissed before a new one is built, so repeated
     * calls on one instance leave only the latest dialog open. The returned root view is the one
     * InitView() has just wired.
     */
    public View show(Context context) {
        this.mContext = context;
        if (builder != null) {
            builder.dismiss();
        }
        builder = new DialogView.Builder(context, R.layout.d_password_2);
        builder.show(true);
        view = builder.getView();
        InitView();
        return view;
    }

    public void dismiss() {
        // Does nothing while the owning Activity is finishing. Otherwise it closes the current
        // dialog and drops the context, which show() sets again on its next call.
        if (mContext != null && mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        if (builder != null) {
            builder.dismiss();
            mContext = null;
        }
    }

    private void InitView() {
        ViewTool.InitView(mContext, view, R.id.llParent, 50);
        ((TextView) view.findViewById(R.id.text)).setText(mContext.getString(R.string.set_up_password_tip));

        final EditText edit_password = (EditText) view.findViewById(R.id.edit_password);
        linear_password = (LinearLayout) view.findViewById(R.id.linear_password);
        // The digit row is the touch target for the EditText. A tap makes the field focusable,
        // focuses it, puts the cursor after the trimmed text and asks the input method to show the
        // keyboard.
        linear_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_password.setFocusable(true);
                edit_password.setFocusableInTouchMode(true);
                edit_password.requestFocus();

                String oldPassword = edit_password.getText().toString().trim();
                if (!StringUtils.isEmpty(oldPassword)) {
                    edit_password.setSelection(oldPassword.length());
                }
                InputMethodManager imm = (InputMethodManager) edit_password.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edit_password, 0);
            }
        });
        // Only afterTextChanged is used: the trimmed text is redrawn into the cells after every
        // edit.
        edit_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editable = edit_password.getText().toString().trim();
                showPassword(editable);
            }
        });

        btn1 = view.findViewById(R.id.btn1);
        btn2 = view.findViewById(R.id.btn2);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first button closes without checking the input and reports an empty string
                // as the password.
                dismiss();
                if (viewClick != null) viewClick.onViewClick(v, "");
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String editable = edit_password.getText().toString().trim();
                // Input that is not exactly six characters after trimming keeps the dialog open
                // and skips the callback. For example, "12345" is ignored and "123456" is
                // delivered.
                if (editable.length() != 6) return;
                dismiss();
                if (viewClick != null) viewClick.onViewClick(v, editable);
            }
        });
    }

    /**
     * Puts one character in each of the first six children of linear_password and clears the rest.
     * A missing child at an index is skipped, and every child is cast to TextView. For "482",
     * cells 0 to 2 show 4, 8 and 2, and cells 3 to 5 are emptied. Characters after the sixth are
     * not shown.
     */
    private void showPassword(String password) {
        int size = linear_password.getChildCount();
        int i_length = password.length();
        for (int i = 0; i < 6; i++) {

            TextView textView = (TextView) linear_password.getChildAt(i);
            if (textView == null) {
                continue;
            }
            if (i_length > i) {
                textView.setText(password.substring(i, i + 1));
            } else {
                textView.setText("");
            }

        }
    }

    /* ********************** 接口 ********************** */
    public interface ViewClick {
        /**
         * Receives the clicked button and either the six-character entry or an empty string.
         */
        void onViewClick(View view, String password);
    }

    public void setViewClick(ViewClick viewClick) {
        this.viewClick = viewClick;
    }
}
