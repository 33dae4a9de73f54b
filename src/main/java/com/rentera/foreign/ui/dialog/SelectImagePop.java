/*
 * Shows a bottom popup from p_select_image with two options and a cancel action. Both options pass
 * the tapped view to one ViewClick callback and then close the popup. Cancel closes it without a
 * callback.
 */
package com.rentera.foreign.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.frame.widget.PopupWindowView;

public class SelectImagePop {

    private Context mContext;
    private View view;
    private PopupWindowView.Builder builder;

    private ViewClick viewClick;

    /**
     * The callback is replaced on every call, and any popup kept from a previous call is dismissed
     * before the new one is shown.
     */
    public View show(Context context, View layoutId, ViewClick viewClick) {
        this.mContext = context;
        this.viewClick = viewClick;

        if (builder != null) {
            builder.dismiss();
        }

        builder = new PopupWindowView.Builder(context, R.layout.p_select_image);
        builder.setStyle(R.style.Pop_Bottom_Anim);
        builder.show(true, layoutId);
        view = builder.getView();
        ClickView();
        return view;
    }

    private void ClickView() {
        TextView text_1 = (TextView) view.findViewById(R.id.text_1);
        TextView text_2 = (TextView) view.findViewById(R.id.text_2);
        TextView text_cancel = (TextView) view.findViewById(R.id.text_cancel);

        // Unlike cancel, both option handlers call back before dismissing, so the popup is still
        // open while the callback runs.
        text_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClick != null) {
                    // The same callback serves text_1 and text_2, so the receiver tells the
                    // options apart from the view it is given.
                    viewClick.onViewClick(v);
                }
                builder.dismiss();
            }
        });
        text_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClick != null) {
                    viewClick.onViewClick(v);
                }
                builder.dismiss();
            }
        });
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });


    }


    /* ********************** 监听接口 ********************** */
    public interface ViewClick {
        /**
         * Receives the tapped TextView, either text_1 or text_2.
         */
        void onViewClick(View view);
    }


}
