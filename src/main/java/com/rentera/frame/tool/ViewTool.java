package com.rentera.frame.tool;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes a dialog's panel (the child id of root) to the screen, less margin dp on each side.
 */
public class ViewTool {

    /** Width: screen width less margin dp on the left and on the right. */
    public static void InitView(Context context, View root, int id, int margin) {
        size(context, root.findViewById(id), margin, false);
    }

    /** Width and height: the screen's, less margin dp on each side. */
    public static void InitViewWH(Context context, View root, int id, int margin) {
        size(context, root.findViewById(id), margin, true);
    }

    private static void size(Context context, View view, int margin, boolean height) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int m = 2 * DensityTool.Companion.dp2px(context, margin);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = metrics.widthPixels - m;
        if (height) params.height = metrics.heightPixels - m;
        view.setLayoutParams(params);
    }
}
