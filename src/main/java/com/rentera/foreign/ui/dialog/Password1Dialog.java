/*
 * Shows a six-character password prompt. The typed text lives in edit_password, and the six
 * TextViews inside linear_password mirror it one character per box. Tapping the row of boxes
 * focuses the field and opens the soft keyboard, and each text change redraws the boxes through
 * showPassword. btn1 closes the dialog and reports an empty string. btn2 closes it and reports the
 * trimmed text only when it is exactly six characters long.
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

public class Password1Dialog {

    private View view;
    private Context mContext;
    private DialogView.Builder builder;
    private Button btn1, btn2;
    private ViewClick viewClick;
    private LinearLayout linear_password;

    public interface ViewClick {
        void onViewClick(View view, String password);
    }

    public View show(Context context) {
        mContext = context;
        // The earlier builder is dismissed before it is replaced.
        if (builder != null)
            builder.dismiss();
        builder = new DialogView.Builder(mContext, R.layout.d_password);
        builder.show(true);
        view = builder.getView();
        InitView();
        return view;
    }

    public void dismiss() {
        boolean isOk = true;
        if (mContext != null && (mContext instanceof Activity))
            isOk = !((Activity) mContext).isFinishing();

        if (isOk && builder != null) {
            builder.dismiss();
            mContext = null;
        }
    }

    private void InitView() {
        ViewTool.InitView(mContext, view, R.id.llParent, 50);
        TextView text = (TextView) view.findViewById(R.id.text);
        text.setText(mContext.getString(R.string.please_exchange_password));
        final EditText edit_password = (EditText) view.findViewById(R.id.edit_password);

        linear_password = (LinearLayout) view.findViewById(R.id.linear_password);
        // Tapping the row of boxes makes the field editable: it turns on focus, moves the cursor
        // to the end of the text and asks the InputMethodManager to show the keyboard for the
        // field.
        linear_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_password.setFocusable(true);
                edit_password.setFocusableInTouchMode(true);
                edit_password.requestFocus();
                String content = edit_password.getText().toString().trim();
                if (!StringUtils.isEmpty(content)) {
                    // The cursor index comes from the trimmed length.
                    edit_password.setSelection(content.length());
                }

                InputMethodManager inputManager = (InputMethodManager) edit_password.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edit_password, 0);
            }
        });
        edit_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence order, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable order) {
                // Reads the field again and trims it, so spaces at either end are not drawn in the
                // boxes.
                String content = edit_password.getText().toString().trim();
                showPassword(content);
            }
        });

        btn1 = (Button) view.findViewById(R.id.btn1);
        btn2 = (Button) view.findViewById(R.id.btn2);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (viewClick != null)
                    viewClick.onViewClick(v, "");
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = edit_password.getText().toString().trim();
                // Any other length, such as 5 or 7 characters after trimming, leaves the dialog
                // open and sends nothing.
                if (password.length() != 6) {
                    return;
                }
                dismiss();
                if (viewClick != null)
                    viewClick.onViewClick(v, password);
            }
        });
    }

    /**
     * Writes character i of password into child i of linear_password for i from 0 to 5 and blanks
     * the rest. For example, "123" fills the first three boxes and empties the last three;
     * characters past the sixth are not drawn.
     */
    private void showPassword(String password) {
        int childCount = linear_password.getChildCount();
        int passwordLength = password.length();
        for (int i = 0; i < 6; i++) {
            TextView text = (TextView) linear_password.getChildAt(i);
            // Missing children are skipped, so a row with fewer than six boxes is filled as far as
            // it goes.
            if (text == null) {
                continue;
            }
            if (passwordLength > i) {
                String passwordChar = password.substring(i, i + 1);
                text.setText(passwordChar);
            } else {
                text.setText("");
            }
        }
    }

    public void setViewClick(ViewClick viewClick) {
        this.viewClick = viewClick;
    }
}
