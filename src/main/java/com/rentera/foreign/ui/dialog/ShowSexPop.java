/*
 * Bottom popup with a wheel picker of two choices; confirming passes the wheel's selected index to
 * ViewClick, and closing dismisses without any callback.
 */
package com.rentera.foreign.ui.dialog;

import android.content.Context;
import android.view.View;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.SexBean;
import com.rentera.frame.tool.DensityTool;
import com.rentera.frame.widget.PopupWindowView;

import jsc.kit.wheel.base.IWheel;
import jsc.kit.wheel.base.WheelItemView;

public class ShowSexPop {

    private PopupWindowView.Builder builder;
    private View view;
    private Context mContext;
    private ViewClick viewClick;

    public View show(Context mContext, View view, ViewClick viewClick) {
        this.mContext = mContext;
        this.viewClick = viewClick;
        // Closes the previous popup from this instance before inflating a new one.
        if (null != builder) {
            builder.dismiss();
        }
        builder = new PopupWindowView.Builder(mContext, R.layout.p_show_sex);
        builder.setStyle(R.style.Pop_Bottom_Anim);
        builder.show(true, view);
        this.view = builder.getView();
        ClickView();
        return this.view;
    }

    private void ClickView() {
        WheelItemView wheel_view = this.view.findViewById(R.id.wheel_view);
        // Rows are spaced 30 dp apart, and five rows are visible at once.
        wheel_view.setItemVerticalSpace(DensityTool.Companion.dp2px(mContext, 30));
        wheel_view.setShowCount(5);
        wheel_view.setMaskLineColor(mContext.getResources().getColor(R.color.colorF7D1A8));
        SexBean sexBean = new SexBean();
        sexBean.text = "Man";
        SexBean sexBean1 = new SexBean();
        sexBean1.text = "Madam";
        // The array order fixes the index reported to the host: 0 for Man and 1 for Madam.
        wheel_view.setItems(new IWheel[]{sexBean, sexBean1});

        this.view.findViewById(R.id.text_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        this.view.findViewById(R.id.text_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is read after dismissal has been requested and is then passed on as
                // the sex value.
                builder.dismiss();
                int selectedIndex = wheel_view.getSelectedIndex();
                if(null!=viewClick){
                    viewClick.onViewClick(view,selectedIndex);
                }
            }
        });
    }

    /**
     * sex receives the wheel index, 0 or 1, following the item order set above.
     */
    public interface ViewClick {
        void onViewClick(View view, int sex);
    }
}
