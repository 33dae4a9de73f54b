/*
 * Bottom action sheet about another user: do-not-disturb, block and report share one listener that
 * closes the sheet and forwards the tapped view, and cancel only closes it. userInfo decides
 * whether do-not-disturb appears and which block label shows, so it is set before show() is
 * called.
 */
package com.rentera.foreign.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.UserInfo;
import com.rentera.frame.widget.PopupWindowView;

public class ShowOperationUserPop {

    private PopupWindowView.Builder builder;
    private View view;
    private Context mContext;
    private ViewClick viewClick;
    public UserInfo userInfo;

    public View show(Context mContext, View view, ViewClick viewClick) {
        this.mContext = mContext;
        this.viewClick = viewClick;
        // Closes the previous sheet from this instance before inflating a new one.
        if (null != builder) {
            builder.dismiss();
        }
        builder = new PopupWindowView.Builder(mContext, R.layout.p_show_operation_user);
        builder.setStyle(R.style.Pop_Bottom_Anim);
        builder.show(true, view);
        this.view = builder.getView();
        ClickView();
        return this.view;
    }


    /**
     * Shared by the three forwarding options, so the host tells them apart by view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            builder.dismiss();
            if (null != viewClick) {
                viewClick.onViewClick(view);
            }
        }
    };

    private void ClickView() {
        view.findViewById(R.id.text_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                builder.dismiss();
            }
        });
        TextView text_do_not_disturb = view.findViewById(R.id.text_do_not_disturb);
        TextView text_black = view.findViewById(R.id.text_black);
        // Do-not-disturb appears only when userInfo is non-null and its isFocus is true.
        boolean isShowDoNotDisturb = false;
        if (null != userInfo) {
            isShowDoNotDisturb = userInfo.isFocus;
        }
        if (!isShowDoNotDisturb) {
            text_do_not_disturb.setVisibility(View.GONE);
        }
        text_do_not_disturb.setOnClickListener(onClickListener);
        text_black.setOnClickListener(onClickListener);
        this.view.findViewById(R.id.text_report).setOnClickListener(onClickListener);
        // isBlack true labels the option cancel_pull_black; otherwise it shows pull_black.
        text_black.setText(userInfo.isBlack ? mContext.getString(R.string.cancel_pull_black) : mContext.getString(R.string.pull_black));

    }

    public interface ViewClick {
        void onViewClick(View view);
    }
}
