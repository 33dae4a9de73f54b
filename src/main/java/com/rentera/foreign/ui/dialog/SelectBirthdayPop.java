/*
 * Shows the p_select_brithday bottom popup and fills a list of year strings each time it opens.
 * show() stores the callback, dismisses any earlier popup and then calls ClickView().
 */
package com.rentera.foreign.ui.dialog;

import android.content.Context;
import android.view.View;

import com.rentera.foreign.R;
import com.rentera.frame.widget.PopupWindowView;

import java.util.ArrayList;
import java.util.List;

public class SelectBirthdayPop {

    private Context mContext;
    private View view;
    private PopupWindowView.Builder builder;

    private ViewClick viewClick;

    private List<String> list_year = new ArrayList<>();


    public View show(Context context, View layoutId, ViewClick viewClick) {
        this.mContext = context;
        this.viewClick = viewClick;

        if (builder != null) {
            builder.dismiss();
        }

        builder = new PopupWindowView.Builder(context, R.layout.p_select_brithday);
        builder.setStyle(R.style.Pop_Bottom_Anim);
        builder.show(true, layoutId);
        view = builder.getView();
        ClickView();
        return view;
    }

    private void ClickView() {



        // Clearing first keeps repeated show() calls from appending a second set. The loop adds
        // 100 consecutive years as decimal strings, and entry i is the base year plus i.
        list_year.clear();
        for (int i=0; i<100; i++) {
            list_year.add((1922+i)+"");
        }






    }



    /* ********************** 监听接口 ********************** */
    public interface ViewClick {
        void onViewClick(View view);
    }


}
