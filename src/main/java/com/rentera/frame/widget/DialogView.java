package com.rentera.frame.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.view.LayoutInflater;

/**
 * A centred dialog without title or frame that shows a layout as it is; built through Builder.
 */
public class DialogView extends Dialog {

    public DialogView(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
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
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
