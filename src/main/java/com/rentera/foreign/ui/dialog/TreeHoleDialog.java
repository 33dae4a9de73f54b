/*
 * Shows the `d_tree_hole` dialog with a body text and two buttons. Both buttons close the dialog
 * and then pass the clicked view to `ViewClick`, so the caller tells them apart by view id. The
 * body text is stored by `setText` and applied only when `show` runs, so it must be set first.
 */
package com.rentera.foreign.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.frame.tool.ViewTool;
import com.rentera.frame.widget.DialogView;

/**
 * 提示的dialog
 */
public class TreeHoleDialog {
    private View view;
    private Context mContext;
    private DialogView.Builder builder;
    private Button btn1, btn2;
    private ViewClick viewClick;
    /**
     * This is the body text shown when no `setText` overload has been called.
     */
    private String text = "--";
    /**
     * A non-null Spanned text wins over `text`, and later plain `setText` calls do not reset it.
     */
    private Spanned fromHtml = null;

    public void setText(String text) {
        this.text = text;
    }

    public void setText(Spanned stringResource) {
        fromHtml = stringResource;
    }

    /**
     * Closes any earlier dialog from this instance and builds a new one with the current text.
     */
    public View show(Context context) {
        mContext = context;
        if (builder != null) builder.dismiss();
        builder = new DialogView.Builder(context, R.layout.d_tree_hole);
        builder.show(true);
        view = builder.getView();

        InitView();
        return view;
    }

    /**
     * Does nothing if the Activity is finishing. Otherwise it closes the dialog and clears
     * `mContext`.
     */
    public void dismiss() {
        if (mContext != null && mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity.isFinishing()) return;
        }

        if (builder != null) {
            builder.dismiss();
            mContext = null;
        }
    }

    private void InitView() {
        ViewTool.InitView(mContext, view, R.id.llParent, 50);
        TextView textView = view.findViewById(R.id.text);
        btn1 = view.findViewById(R.id.btn1);
        btn2 = view.findViewById(R.id.btn2);
        // The Spanned form is checked first, so markup set through the second overload is what
        // appears.
        if (fromHtml != null) {
            textView.setText(fromHtml);
        } else {
            textView.setText(text);
        }

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the listener runs, for both buttons alike.
                dismiss();
                if (viewClick != null) viewClick.onViewClick(view);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (viewClick != null) viewClick.onViewClick(view);
            }
        });
    }


    /*****************   监听   *********************/
    public interface ViewClick {
        void onViewClick(View v);
    }

    public void setViewClick(ViewClick viewClick) {
        this.viewClick = viewClick;
    }
}
