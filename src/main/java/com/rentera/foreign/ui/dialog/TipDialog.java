/*
 * Shows a two-button prompt built with `DialogView.Builder` from layout `d_tip`. The body text,
 * button labels and `text_type` are stored by the setters and applied in `InitView` when `show`
 * runs. The exception is `setLeftRight`, which also relabels buttons that are already on screen.
 * Both buttons close the dialog and then pass the clicked view to `ViewClick`, so the caller tells
 * them apart by view id.
 */
package com.rentera.foreign.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.frame.tool.ViewTool;
import com.rentera.frame.widget.DialogView;

/**
 * 提示的dialog
 */
public class TipDialog {
    private View view;
    private Context mContext;
    private DialogView.Builder builder;
    private Button btn1, btn2;
    private ViewClick viewClick;
    /**
     * This body text is shown when neither `setText` overload has been called.
     */
    private String text = "--";
    /**
     * Once set, the Spanned text takes precedence, and a later plain `setText` does not clear it.
     */
    private Spanned fromHtml=null;
    private String left="", right="";

    //显示文字样式
    public int text_type=0;

    /**
     * The label is only stored here and shows on screen at the next `show`.
     */
    public void setLeft(String left) {
        this.left = left;
    }

    public void setRight(String right) {
        this.right = right;
    }

    /**
     * Unlike the single setters, this also relabels the live buttons when `show` has already run.
     */
    public void setLeftRight(String left, String right) {
        this.left = left;
        this.right = right;
        if (btn1!=null) btn1.setText(left);
        if (btn2!=null) btn2.setText(right);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setText(Spanned stringResource) {
        fromHtml = stringResource;
    }

    /**
     * Each call closes the previous dialog from this instance and builds a new one with the
     * current text and labels.
     */
    public View show(Context context) {
        mContext = context;
        if (builder != null) builder.dismiss();
        builder = new DialogView.Builder(context, R.layout.d_tip);
        builder.show(true);
        view = builder.getView();

        InitView();
        return view;
    }

    /**
     * This does nothing if the Activity is finishing. Otherwise it closes the dialog and clears
     * `mContext`, which the next `show` sets again.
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
        if (fromHtml!=null){ textView.setText(fromHtml); }else { textView.setText(text); }
        if (text_type==1){
            textView.setGravity(Gravity.CENTER);
        }

        btn1.setText(left);
        btn2.setText(right);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the callback, so the caller reacts with it already
                // dismissed.
                dismiss();
                if (viewClick!=null) viewClick.onViewClick(view);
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
