/*
 * Shows a bottom popup with three radio choices and reports the confirmed choice as an int from 0
 * to 2. The field interact stores the last confirmed value, 0 at first. Each show() restores that
 * value to the radios and rebuilds the popup.
 */
package com.rentera.foreign.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.rentera.foreign.R;
import com.rentera.frame.widget.PopupWindowView;

public class ReleasePermissionsPop {

    private Context mContext;
    private View view;
    private PopupWindowView.Builder builder;

    private ViewClick viewClick;

    private RadioButton radio_0, radio_1, radio_2;

    /**
     * Survives across show() calls on the same instance and is changed only by the done button.
     */
    int interact = 0;

    /**
     * The given callback replaces any earlier one. Any popup still held is dismissed before the
     * p_release_permissions layout is shown.
     */
    public View show(Context context, View layoutId, ViewClick viewClick) {
        this.mContext = context;
        this.viewClick = viewClick;

        if (builder != null) {
            builder.dismiss();
        }

        builder = new PopupWindowView.Builder(context, R.layout.p_release_permissions);
        builder.setStyle(R.style.Pop_Bottom_Anim);
        builder.show(true, layoutId);
        view = builder.getView();
        ClickView();
        return view;
    }

    private void ClickView() {
        radio_0 = view.findViewById(R.id.radio_0);
        radio_1 = view.findViewById(R.id.radio_1);
        radio_2 = view.findViewById(R.id.radio_2);

        // Checks the radio that matches the stored value, so the popup reopens on the last
        // confirmed choice.
        if (interact == 0) radio_0.setChecked(true);
        else if (interact == 1) radio_1.setChecked(true);
        else if (interact == 2) radio_2.setChecked(true);

        view.findViewById(R.id.text_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel discards the current selection and leaves interact unchanged.
                builder.dismiss();
            }
        });

        view.findViewById(R.id.text_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();

                // If no radio is checked, interact keeps its previous value.
                if (radio_0.isChecked()) interact = 0;
                else if (radio_1.isChecked()) interact = 1;
                else if (radio_2.isChecked()) interact = 2;

                if (viewClick != null) viewClick.onViewClick(v, interact);
            }
        });
    }





    /* ********************** 监听接口 ********************** */
    public interface ViewClick {
        /**
         * interact is 0, 1 or 2, for radio_0, radio_1 or radio_2.
         */
        void onViewClick(View view, int interact);
    }




}
