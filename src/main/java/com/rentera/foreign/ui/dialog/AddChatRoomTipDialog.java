/*
 * Shows a two-button tip dialog whose message is set before show, and reports button taps through
 * ViewClick. show builds the dialog and InitView wires it. Either button closes the dialog before
 * calling the callback with the tapped view, so the caller tells the buttons apart by view id.
 */
package com.rentera.foreign.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.frame.tool.ViewTool;
import com.rentera.frame.widget.DialogView;

public class AddChatRoomTipDialog {

    private View view;
    private Context mContext;
    private DialogView.Builder builder;
    /**
     * Plain message used when no Spanned text was given; "--" shows if neither setter ran before
     * show.
     */
    private String text = "--";
    private Spanned fromHtml = null;
    private Button btn1, btn2;
    private ViewClick viewClick;

    public void setText(String text) {
        this.text = text;
    }

    /**
     * A non-null Spanned wins over the plain string, because InitView checks it first.
     */
    public void setText(Spanned text) {
        this.fromHtml = text;
    }

    public interface ViewClick {
        void onViewClick(View view);
    }

    public View show(Context context) {
        mContext = context;
        // The earlier builder is dismissed before its reference is overwritten on the next line.
        if (builder != null)
            builder.dismiss();
        builder = new DialogView.Builder(mContext, R.layout.d_add_chat_room);
        builder.show(true);
        view = builder.getView();
        InitView();
        return view;
    }

    public void dismiss() {
        boolean isOk = true;
        // While the Activity is finishing, the dismiss is skipped and mContext stays set.
        if (mContext != null && (mContext instanceof Activity))
            isOk = !((Activity) mContext).isFinishing();

        if (isOk && builder != null) {
            builder.dismiss();
            // Clearing mContext drops the reference. A later dismiss still reaches builder,
            // because isOk stays true when mContext is null.
            mContext = null;
        }
    }

    private void InitView() {
        ViewTool.InitView(mContext, view, R.id.llParent, 50);
        TextView text = (TextView) view.findViewById(R.id.text);
        btn1 = (Button) view.findViewById(R.id.btn1);
        btn2 = (Button) view.findViewById(R.id.btn2);

        if (fromHtml != null) {
            text.setText(fromHtml);
        } else {
            text.setText(this.text);
        }

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (viewClick != null)
                    viewClick.onViewClick(v);
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (viewClick != null)
                    viewClick.onViewClick(v);
            }
        });
    }

    public void setViewClick(ViewClick viewClick) {
        this.viewClick = viewClick;
    }
}
