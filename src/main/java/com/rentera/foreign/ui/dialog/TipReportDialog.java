/*
 * Shows the `d_tip_report` dialog. Its only wired control, `text_ok`, passes the click to
 * `ViewClick` without closing the dialog, so the caller must call `dismiss`.
 */
package com.rentera.foreign.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.rentera.foreign.R;
import com.rentera.frame.tool.ViewTool;
import com.rentera.frame.widget.DialogView;

/**
 * 提示的dialog
 */
public class TipReportDialog {
    private View view;
    private Context mContext;
    private DialogView.Builder builder;
    private ViewClick viewClick;

    /**
     * Closes any dialog this instance showed before, then builds a fresh one.
     */
    public View show(Context context) {
        mContext = context;
        if (builder != null) builder.dismiss();
        builder = new DialogView.Builder(context, R.layout.d_tip_report);
        builder.show(true);
        view = builder.getView();

        InitView();
        return view;
    }

    /**
     * Returns early if the Activity is finishing. Otherwise it closes the dialog and drops the
     * context reference.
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

        view.findViewById(R.id.text_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is dismissed here, so the dialog stays open until the caller closes it.
                if (viewClick!=null) viewClick.onViewClick(view);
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
