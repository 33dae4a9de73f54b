/*
 * Shows an update notice whose message is the desc of the public version field; btn1 closes the
 * dialog. version must be assigned before show, because InitView reads version.desc while building
 * the view.
 */
package com.rentera.foreign.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Version;
import com.rentera.frame.tool.ViewTool;
import com.rentera.frame.widget.DialogView;

public class CheckUpdateDialog {

    private View view;
    private Context mContext;
    private DialogView.Builder builder;
    private Button btn1, btn2;
    private ViewClick viewClick;
    TextView text_message;

    public Version version;

    /**
     * Gives the caller the builder of the latest show so it can act on the dialog directly. It is
     * null before the first show.
     */
    public DialogView.Builder getBuilder() {
        return builder;
    }

    public interface ViewClick {
        void onViewClick(View view);
    }

    public View show(Context context) {
        mContext = context;
        // The earlier builder is dismissed before the field is replaced.
        if (builder != null)
            builder.dismiss();
        builder = new DialogView.Builder(mContext, R.layout.d_check_update);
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
        ViewTool.InitView(mContext, view, R.id.llParent, 60);
        view.findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the builder directly instead of dismiss(), so this path neither checks for
                // a finishing Activity nor clears mContext.
                builder.dismiss();
            }
        });
        text_message = (TextView) view.findViewById(R.id.text_message);
        text_message.setText(version.desc);
    }

    public void setViewClick(ViewClick viewClick) {
        this.viewClick = viewClick;
    }
}
