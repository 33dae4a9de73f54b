/*
 * Bottom action sheet for one of the user's own topics: permission, delete, zf and top each close
 * the sheet and pass the tapped view to ViewClick, while cancel only closes it. The label of the
 * top option depends on topic.topShow, so topic is set before show() is called.
 */
package com.rentera.foreign.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Topic;
import com.rentera.frame.widget.PopupWindowView;

public class ShowOperationMinePop {

    private PopupWindowView.Builder builder;
    private View view;
    private Context mContext;
    private ViewClick viewClick;
    /**
     * Read once when the sheet is built; later changes do not relabel the open sheet.
     */
    public Topic topic;

    public View show(Context mContext, View view, ViewClick viewClick) {
        this.mContext = mContext;
        this.viewClick = viewClick;
        // Closes the previous sheet from this instance before inflating a new one.
        if (null != builder) {
            builder.dismiss();
        }
        builder = new PopupWindowView.Builder(mContext, R.layout.p_show_operation_mine);
        builder.setStyle(R.style.Pop_Bottom_Anim);
        builder.show(true, view);
        this.view = builder.getView();
        ClickView();
        return this.view;
    }

    private void ClickView() {
        this.view.findViewById(R.id.text_permission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
                if (null != viewClick) {
                    viewClick.onViewClick(view);
                }
            }
        });

        this.view.findViewById(R.id.text_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
                if (null != viewClick) {
                    viewClick.onViewClick(view);
                }
            }
        });
        this.view.findViewById(R.id.text_zf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
                if (null != viewClick) {
                    viewClick.onViewClick(view);
                }
            }
        });
        TextView text_top = this.view.findViewById(R.id.text_top);
        // topShow equal to 1 labels the option cancel_top, and 0 or any other value labels it top;
        // the host gets the same view either way and reads topShow itself to tell the two apart.
        if (topic.topShow == 1) {
            text_top.setText(mContext.getString(R.string.cancel_top));
        } else {
            text_top.setText(mContext.getString(R.string.top));
        }
        text_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
                if (null != viewClick) {
                    viewClick.onViewClick(view);
                }
            }
        });
        this.view.findViewById(R.id.text_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel reports nothing to the host.
                builder.dismiss();
            }
        });
    }

    /**
     * Receives the tapped option view for every choice except cancel.
     */
    public interface ViewClick {
        void onViewClick(View view);
    }
}
