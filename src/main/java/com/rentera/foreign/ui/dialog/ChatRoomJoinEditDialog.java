/*
 * Shows a dialog with a text field and two buttons, and returns the typed text through ViewClick.
 * btn1 closes the dialog and reports an empty string. btn2 closes it and reports the input only
 * when the field is not empty; otherwise the dialog stays open. The callback gets the tapped view,
 * so the caller can tell the buttons apart by id.
 */
package com.rentera.foreign.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.rentera.foreign.R;
import com.rentera.frame.tool.ViewTool;
import com.rentera.frame.widget.DialogView;
import com.netease.nim.uikit.common.util.string.StringUtil;

public class ChatRoomJoinEditDialog {

    private View view;
    private Context mContext;
    private DialogView.Builder builder;
    private Button btn1, btn2;
    private ViewClick viewClick;
    private EditText edit_text;

    public interface ViewClick {
        void onViewClick(View view, String input);
    }

    public View show(Context context) {
        mContext = context;
        // The earlier builder is dismissed before its reference is overwritten.
        if (builder != null)
            builder.dismiss();
        builder = new DialogView.Builder(mContext, R.layout.d_chat_room_join_edit);
        builder.show(true);
        view = builder.getView();
        InitView();
        return view;
    }

    public void dismiss() {
        boolean isOk = true;
        // Skips dismissing while the Activity is finishing; mContext is then kept.
        if (mContext != null && (mContext instanceof Activity))
            isOk = !((Activity) mContext).isFinishing();

        if (isOk && builder != null) {
            builder.dismiss();
            mContext = null;
        }
    }

    private void InitView() {
        ViewTool.InitView(mContext, view, R.id.llParent, 50);
        edit_text = (EditText) view.findViewById(R.id.edit_text);
        btn1 = (Button) view.findViewById(R.id.btn1);
        btn2 = (Button) view.findViewById(R.id.btn2);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (viewClick != null)
                    viewClick.onViewClick(v, "");
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent as typed, without trimming. An empty field returns early and
                // leaves the dialog open.
                String input = edit_text.getText().toString();
                if (StringUtil.isEmpty(input)) {
                    return;
                }

                dismiss();
                if (viewClick != null)
                    viewClick.onViewClick(v, input);
            }
        });
    }

    public void setViewClick(ViewClick viewClick) {
        this.viewClick = viewClick;
    }
}
