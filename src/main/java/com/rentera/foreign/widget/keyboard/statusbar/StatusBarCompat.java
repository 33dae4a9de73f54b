package com.rentera.foreign.widget.keyboard.statusbar;

import android.app.Activity;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;

/**
 * Picks a Lollipop or KitKat implementation at runtime. Below KitKat every method here does
 * nothing.
 */
public class StatusBarCompat {

    /**
     * Darken the color by the given alpha and return it fully opaque.
     * @param color status bar color
     * @param alpha 0-255
     */
    static int calculateStatusBarColor(int color, int alpha) {
        // Darkening factor: alpha 0 keeps the color, alpha 255 gives black. Alpha is expected in
        // 0-255 and is not clamped here.
        float a = 1 - alpha / 255f;
        // The shift binds tighter than the mask, so each channel is shifted first and then masked
        // to one byte. The input's own alpha byte is dropped.
        int red = color >> 16 & 0xff;
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;
        // Adding 0.5 rounds to nearest instead of truncating. For example, alpha 51 gives a factor
        // of 0.8, so red 200 becomes 160.
        red = (int) (red * a + 0.5);
        green = (int) (green * a + 0.5);
        blue = (int) (blue * a + 0.5);
        // Alpha is forced to 0xff, so the result is always opaque.
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }

    /**
     * set status bar color
     * @param activity Activity
     * @param color status bar color value
     * @param alpha color alpha value
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        setStatusBarColor(activity, calculateStatusBarColor(color, alpha));
    }

    /**
     * set status bar color value
     * @param activity Activity
     * @param color status bar color value
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // Lollipop is tested first because the KitKat test would also match on newer versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompatLollipop.setStatusBarColor(activity, color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarCompatKitKat.setStatusBarColor(activity, color);
        }
    }

    /**
     * Make the top area of window be translucent, keeping the status bar background
     *
     * @param activity Activity
     */
    public static void translucentStatusBar(Activity activity) {
        // Passing false keeps the status bar background.
        translucentStatusBar(activity, false);
    }

    /**
     * Make the top area of window be translucent
     *
     */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompatLollipop.translucentStatusBar(activity, hideStatusBarBackground);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The KitKat path takes no hideStatusBarBackground argument, so the flag has no effect
            // there.
            StatusBarCompatKitKat.translucentStatusBar(activity);
        }
    }


    /**
     * Set the status bar color for the activity which has AppBarLayout,
     * CollapsingToolbarLayout in it's layout.
     * @param activity Activity
     * @param appBarLayout AppBarLayout
     * @param collapsingToolbarLayout CollapsingToolbarLayout
     * @param toolbar Toolbar
     * @param statusColor status bar color
     */
    public static void setStatusBarColorForCollapsingToolbar(
            Activity activity, AppBarLayout appBarLayout,
            CollapsingToolbarLayout collapsingToolbarLayout,
            Toolbar toolbar, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompatLollipop.setStatusBarColorForCollapsingToolbar(
                    activity, appBarLayout, collapsingToolbarLayout, toolbar, statusColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarCompatKitKat.setStatusBarColorForCollapsingToolbar(
                    activity, appBarLayout, collapsingToolbarLayout, toolbar, statusColor);
        }
    }
}
