package com.rentera.frame.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A full-width popup at the bottom of the window that shows a layout; built through Builder.
 */
public class PopupWindowView extends PopupWindow {

    public PopupWindowView(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static class Builder {
        private final View view;
        private final PopupWindowView popup;

        public Builder(Context context, int layoutRes) {
            view = LayoutInflater.from(context).inflate(layoutRes, new FrameLayout(context), false);
            popup = new PopupWindowView(view);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.setOutsideTouchable(true);
        }

        /** Animation style of showing and hiding. */
        public void setStyle(int animationStyle) {
            popup.setAnimationStyle(animationStyle);
        }

        /**
         * Shows the popup at the bottom of anchor's window. focusable lets it take key input (Back
         * closes it, EditTexts in it get the keyboard).
         */
        public void show(boolean focusable, View anchor) {
            popup.setFocusable(focusable);
            popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }

        public View getView() {
            return view;
        }

        public void dismiss() {
            if (popup.isShowing()) popup.dismiss();
        }
    }
}
