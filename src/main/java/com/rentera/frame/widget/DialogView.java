package com.rentera.frame.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentera.foreign.R;

/**
 * A centred dialog in the app's "dialog" style (no title or frame, dimmed behind) that shows a
 * layout at the layout's own size; built through Builder.
 */
public class DialogView extends Dialog {

    public DialogView(Context context) {
        super(context, R.style.dialog);
    }

    public static class Builder {
        private final Context context;
        private final View view;
        private DialogView dialog;

        /** Inflates layoutRes, keeping its root's layout size. */
        public Builder(Context context, int layoutRes) {
            this.context = context;
            this.view = LayoutInflater.from(context).inflate(layoutRes, new FrameLayout(context), false);
        }

        /** Shows the layout; cancelable lets Back and a touch outside close it. */
        public void show(boolean cancelable) {
            dialog = new DialogView(context);
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
        }

        public View getView() {
            return view;
        }

        public void dismiss() {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        }
    }
}
