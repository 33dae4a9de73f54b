/*
 * Opens a focusable drop-down PopupWindow under an anchor view and returns its inflated content.
 * The window's height is based on the screen space left below the anchor. The anchor is selected
 * while the window is open, and deselected when it closes. No reference to the window is kept.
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

public class ShowBottomViewPop {

    public View show(Context context, View view, int layoutId) {
        // 得到标题View的位置
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        System.out.println("x:" + x + "y:" + y + "," + view.getWidth());
        // 获取屏幕高度，以便适应屏幕大小
        int screenHeight = DisplayTool.INSTANCE.getScreenHeight(context);
        // Screen pixels below the anchor's top. This value decides both the height and the
        // placement.
        int remainHeight = screenHeight - y;
        // 实例化一个PopupWindow
        View popupView = LayoutInflater.from(context).inflate(layoutId, null);
        PopupWindow popupWindow = new PopupWindow(popupView);
        int width = view.getWidth();

        // If the anchor has no measured width yet, the popup uses 110dp.
        if (width == 0) width = DensityTool.Companion.dp2px(context, 110f);
        popupWindow.setWidth(width);

        // 设置PopupWindow的高度
        if (remainHeight > 300) {
            // When more than 300 px remain, the height is capped at 600 px and then reduced by
            // 50dp. For example, 1520 px remaining becomes 600, and at 3x density 600 minus 150
            // gives 450. With 300 px or less, a fixed 250 px is used.
            if (remainHeight > 600) remainHeight = 600;
            popupWindow.setHeight(remainHeight - DensityTool.Companion.dp2px(context, 50f));
        } else {
            popupWindow.setHeight(250);
        }
        popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点


        // 根据剩余高度显示PopupWindow
        if (remainHeight > 300) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                popupWindow.showAsDropDown(view, 0, 10, Gravity.BOTTOM);
            } else {
                popupWindow.showAsDropDown(view);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On KitKat and later, a short remaining space moves the window 280 px up from its
                // usual drop-down position. Earlier versions ignore the offsets.
                popupWindow.showAsDropDown(view, 0, -280, Gravity.BOTTOM);
            } else {
                popupWindow.showAsDropDown(view);
            }
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 关闭PopupWindow时取消选中
                view.setSelected(false);
            }
        });
        // 点击标题时选中
        view.setSelected(true);
        popupWindow.update();
        // 返回PopupWindow内部View
        return popupView;
    }
}
