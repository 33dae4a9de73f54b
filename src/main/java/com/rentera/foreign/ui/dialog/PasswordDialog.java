/*
 * Shows a modal prompt from the d_password layout, with the please_enter_a_password text, that
 * collects a six-character password for a ViewClick callback. show() replaces any earlier dialog,
 * and InitView() finds the views and attaches listeners. A hidden EditText takes the real input:
 * tapping the row of cells focuses it and opens the keyboard, and a TextWatcher copies each
 * character into its cell through showPassword(). The confirm button delivers the text only when
 * it is exactly six characters long. The cancel button always reports an empty string.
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

public class PasswordDialog {

    private Context mContext;
    private View view;
    private DialogView.Builder builder;
    private ViewClick viewClick;

    private Button btn1, btn2;
    private LinearLayout linear_password;

    /**
     * Dismisses the dialog kept from a previous call first, so that at most one dialog from this
     * instance stays open. The view returned is already wired.
     */
    public View show(Context context) {
        this.mContext = context;
        if (builder != null) {
            builder.dismiss();
        }
        builder = new DialogView.Builder(context, R.layout.d_password);
        builder.show(true);
        view = builder.getView();
        InitView();
        return view;
    }

    public void dismiss() {
        // While the Activity behind the context is finishing, the dialog is left as it is.
        // Otherwise the builder closes it and the context is cleared until show() runs again.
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
        ((TextView) view.findViewById(R.id.text)).setText(mContext.getString(R.string.please_enter_a_password));

        final EditText edit_password = (EditText) view.findViewById(R.id.edit_password);
        linear_password = (LinearLayout) view.findViewById(R.id.linear_password);
        // A tap on the cell row moves focus to the EditText, places the cursor at the end of the
        // trimmed text when it is not empty, and requests the soft keyboard for that field.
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
        // Only afterTextChanged does any work; it redraws the cells from the trimmed text.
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
                // Cancel closes the dialog first and then calls back with an empty string,
                // whatever has been typed.
                dismiss();
                if (viewClick != null) viewClick.onViewClick(v, "");
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String editable = edit_password.getText().toString().trim();
                // A short or long entry is ignored silently. For example, four characters leave
                // the dialog open with no callback, while six close it and pass the text on.
                if (editable.length() != 6) return;

                dismiss();
                if (viewClick != null) viewClick.onViewClick(v, editable);
            }
        });
    }

    /**
     * The loop always covers indices 0 to 5. Index i shows character i when the text is longer
     * than i and is blanked otherwise. For "7301", cells 0 to 3 get 7, 3, 0 and 1, and cells 4 and
     * 5 are cleared. A null child is skipped, and children must be TextViews for the cast to work.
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
         * Receives the clicked button and either the confirmed six-character text or "" after
         * cancel.
         */
        void onViewClick(View view, String password);
    }

    public void setViewClick(ViewClick viewClick) {
        this.viewClick = viewClick;
    }
}
