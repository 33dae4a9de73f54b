/*
 * Bottom popup offering three permission choices; each tap closes it and forwards the tapped view
 * to ViewClick, so the host tells the choices apart by view id.
 */
package com.rentera.foreign.ui.dialog;

import android.content.Context;
import android.view.View;

import com.rentera.foreign.R;
import com.rentera.frame.widget.PopupWindowView;

public class ShowOperationMinePermissionPop {

    private PopupWindowView.Builder builder;
    private View view;
    private Context mContext;
    private ViewClick viewClick;

    public View show(Context mContext, View view, ViewClick viewClick) {
        this.mContext = mContext;
        this.viewClick = viewClick;
        // Closes any popup this instance already shows before building a new one.
        if (null != builder) {
            builder.dismiss();
        }
        builder = new PopupWindowView.Builder(mContext, R.layout.p_show_operation_mine_permission);
        builder.setStyle(R.style.Pop_Bottom_Anim);
        builder.show(true, view);
        this.view = builder.getView();
        ClickView();
        return this.view;
    }

    private void ClickView() {
        view.findViewById(R.id.text_permission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In all three handlers the dismissal comes before the callback.
                builder.dismiss();
                if (null != viewClick) {
                    viewClick.onViewClick(view);
                }
            }
        });
        view.findViewById(R.id.text_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
                if (null != viewClick) {
                    viewClick.onViewClick(view);
                }
            }
        });
        view.findViewById(R.id.text_only_me).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
                if (null != viewClick) {
                    viewClick.onViewClick(view);
                }
            }
        });
    }

    /**
     * Receives the tapped option view: text_permission, text_no or text_only_me.
     */
    public interface ViewClick {
        void onViewClick(View view);
    }
}
