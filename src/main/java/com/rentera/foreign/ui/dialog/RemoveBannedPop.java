/*
 * Shows a bottom confirmation popup from p_remove_banned with a relieve action and a cancel
 * action. show() stores the callback and dismisses any popup left from an earlier call.
 * ClickView() then attaches the two handlers.
 */
package com.rentera.foreign.ui.dialog;

import android.content.Context;
import android.view.View;

import com.rentera.foreign.R;
import com.rentera.frame.widget.PopupWindowView;

public class RemoveBannedPop {

    private Context mContext;
    private View view;
    private PopupWindowView.Builder builder;

    private ViewClick viewClick;

    /**
     * The view argument and true are passed to builder.show() after the bottom animation style is
     * set; the popup's root view is returned.
     */
    public View show(Context context, View layoutId, ViewClick viewClick) {
        this.mContext = context;
        this.viewClick = viewClick;

        if (builder != null) {
            builder.dismiss();
        }

        builder = new PopupWindowView.Builder(context, R.layout.p_remove_banned);
        builder.setStyle(R.style.Pop_Bottom_Anim);
        builder.show(true, layoutId);
        view = builder.getView();
        ClickView();
        return view;
    }

    private void ClickView() {
        view.findViewById(R.id.text_relieve).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the callback runs, so the callback sees it already
                // dismissed.
                builder.dismiss();
                if (viewClick != null) viewClick.onViewClick(v);
            }
        });

        view.findViewById(R.id.text_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the popup and does not notify the callback.
                builder.dismiss();
            }
        });
    }





    /* ********************** 监听接口 ********************** */
    public interface ViewClick {
        void onViewClick(View view);
    }


}
