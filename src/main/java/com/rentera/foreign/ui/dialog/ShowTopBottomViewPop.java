/*
 * Shows a PopupWindow that drops from an anchor view, as wide as the anchor, with a height based
 * on the room left below it. The anchor stays selected while the popup is open. `mPopupWindow`
 * keeps the latest popup so that `dismiss` can close it.
 */
package com.rentera.foreign.ui.dialog;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.rentera.frame.tool.DensityTool;
import com.rentera.frame.tool.DisplayTool;

/**
 * 显示周边view的弹出框
 */
public class ShowTopBottomViewPop {

    private PopupWindow mPopupWindow;

    /**
     * The passed `layoutWidth` is always overwritten. `layoutHeight` is used only when 300px or
     * less remain. The inflated content view is returned so the caller can fill it.
     */
    public View show(Context context,final View view, int layoutWidth,int layoutHeight,int layoutRes) {
        // 一个自定义的布局，作为显示的内容
        // 获体控件的位置，坐标[x,y]=[0,0]在左上角
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        System.out.println("x:" + x + "y:" + y + "," + view.getWidth());
        // This is the space from the anchor's top edge to the bottom of the screen.
        int screenHeight = DisplayTool.INSTANCE.getScreenHeight(context)- y;

        View contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        mPopupWindow = new PopupWindow(contentView);
        // 宽度取锚点view的宽度，为0时使用110dp
        int width = view.getWidth();
        layoutWidth = width == 0 ? DensityTool.Companion.dp2px(context, 110) : width;
        mPopupWindow.setWidth(layoutWidth);

        // For example, 800px of space is capped to 600, and the height becomes 600 minus 50dp.
        // With 400px it is 400 minus 50dp. With 300px or less the caller's `layoutHeight` is used.
        if (screenHeight>300){
            screenHeight=(screenHeight>600)?600:screenHeight;
            mPopupWindow.setHeight(screenHeight- DensityTool.Companion.dp2px(context, 50));
        }else {
            mPopupWindow.setHeight(layoutHeight);
        }
        mPopupWindow.setFocusable(true);
        // Capping keeps the value above 300, so this takes the same branch as the height choice. A
        // tall popup drops 10px below the anchor, and a short one is pulled up by 20px.
        if (screenHeight > 300) {
            if (Build.VERSION.SDK_INT >= 19) {
                mPopupWindow.showAsDropDown(view, 0, 10, Gravity.BOTTOM);
            } else {
                mPopupWindow.showAsDropDown(view);
            }
        } else {
            if (Build.VERSION.SDK_INT >= 19) {
                mPopupWindow.showAsDropDown(view, 0, -20, Gravity.BOTTOM);
            } else {
                mPopupWindow.showAsDropDown(view);
            }
        }

        // Clears the selected state set below, so the anchor's look follows whether the popup is
        // open.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setSelected(false);
            }
        });

        view.setSelected(true);
        mPopupWindow.update();

        return contentView;
    }

    public void dismiss(){
        if (mPopupWindow!=null){
            mPopupWindow.dismiss();
        }
    }

}
