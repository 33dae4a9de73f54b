/*
 * Opens a focusable PopupWindow under an anchor view and returns its inflated content for the
 * caller to fill. The window is as wide as the anchor and a fixed 60dp tall. It is placed below
 * the anchor, or moved up when little screen remains under it. The anchor is marked selected while
 * the window is open. The window is kept in a field so that dismiss() can close it later.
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

public class ShowBottomViewLanguagePop {

    /**
     * Holds only the window from the latest show(); an earlier window is not closed when it is
     * replaced.
     */
    private PopupWindow mPopupWindow;

    public View show(Context context, View view, int layoutId) {
        // 得到标题View的位置
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        System.out.println("x:" + x + "y:" + y + "," + view.getWidth());
        // 获取屏幕高度，以便适应屏幕大小
        int screenHeight = DisplayTool.INSTANCE.getScreenHeight(context);
        // Pixels from the anchor's top edge to the bottom of the screen. For example, a screen
        // height of 1920 with y = 1700 leaves 220, which is 300 or less, so the window is shifted
        // up.
        int remainHeight = screenHeight - y;
        // 实例化一个PopupWindow
        View popupView = LayoutInflater.from(context).inflate(layoutId, null);
        mPopupWindow = new PopupWindow(popupView);
        int width = view.getWidth();

        // An anchor that has not been laid out reports width 0, so 110dp is used instead.
        if (width == 0) width = DensityTool.Companion.dp2px(context, 110f);
        mPopupWindow.setWidth(width);
        mPopupWindow.setHeight(DensityTool.Companion.dp2px(context,60f));
        mPopupWindow.setFocusable(true); // 设置PopupWindow可获得焦点


        // 根据剩余高度显示PopupWindow
        if (remainHeight > 300) {
            // The call with offsets and gravity is used only on KitKat and later; older versions
            // use the default drop-down position. The y offset is 10 px down when more than 300 px
            // remain, otherwise 280 px up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mPopupWindow.showAsDropDown(view, 0, 10, Gravity.BOTTOM);
            } else {
                mPopupWindow.showAsDropDown(view);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mPopupWindow.showAsDropDown(view, 0, -280, Gravity.BOTTOM);
            } else {
                mPopupWindow.showAsDropDown(view);
            }
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 关闭PopupWindow时取消选中
                view.setSelected(false);
            }
        });
        // 点击标题时选中
        view.setSelected(true);
        mPopupWindow.update();
        // 返回PopupWindow内部View
        return popupView;
    }

    public void dismiss(){
        // Safe to call before show(); it then does nothing.
        if (mPopupWindow != null) mPopupWindow.dismiss();
    }
}
