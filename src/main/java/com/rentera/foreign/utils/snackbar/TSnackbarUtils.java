/*
 * Shortcuts that show a short (2000 ms) TSnackbar on an activity's root view, with optional colour
 * resource ids. Every overload calls the five-argument make and passes 0 for any colour it omits,
 * so colours left over from earlier bars are reset.
 */
package com.rentera.foreign.utils.snackbar;

import android.app.Activity;
import android.view.ViewGroup;

import com.rentera.frame.tool.BarTool;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class TSnackbarUtils {

    public static void showTSnack(Activity activity, String msg, int bgColor, int textColor){
        // An empty message shows nothing and leaves any current bar in place.
        if (StringUtil.isEmpty(msg)) return;
        ViewGroup parent = activity.findViewById(android.R.id.content);

        final TSnackbar make2 = TSnackbar.make((ViewGroup) parent.getRootView(), msg, TSnackbar.LENGTH_SHORT, bgColor, textColor);
        // Only the sum of the two heights matters. This overload uses 60 dp plus the status bar,
        // while the others use the status bar plus 40 dp; at density 3 with a 72 px status bar,
        // that is 252 px against 192 px.
        make2.setMinHeight(DensityUtil.dp2px(60), BarTool.getStatusBarHeight(activity));
        make2.show();
    }

    public static void showTSnack(Activity activity, String msg, int bgColor){
        if (StringUtil.isEmpty(msg)) return;
        ViewGroup parent = activity.findViewById(android.R.id.content);

        final TSnackbar make2 = TSnackbar.make((ViewGroup) parent.getRootView(), msg, TSnackbar.LENGTH_SHORT, bgColor, 0);
        make2.setMinHeight( BarTool.getStatusBarHeight(activity), DensityUtil.dp2px(40));
        make2.show();
    }

    public static void showTSnack(Activity activity, String msg){
        if (StringUtil.isEmpty(msg)) return;
        ViewGroup parent = activity.findViewById(android.R.id.content);

        final TSnackbar make2 = TSnackbar.make((ViewGroup) parent.getRootView(), msg, TSnackbar.LENGTH_SHORT,0, 0);

        make2.setMinHeight( BarTool.getStatusBarHeight(activity), DensityUtil.dp2px(40));

        make2.show();
    }
}
