/*
 * Colours the status bar on KitKat by making it translucent and placing a plain View, as tall as
 * the bar, into the decor view behind it. setStatusBarColor adds that view once and recolours it
 * on later calls. translucentStatusBar keeps the bar translucent but removes the view, so the
 * content shows through. The collapsing-toolbar variant does the same removal and moves the colour
 * onto the collapsing layout's content scrim.
 */
package com.rentera.foreign.widget.keyboard.statusbar;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colouring on KitKat: a translucent status bar with a coloured view of its height
 * behind it.
 */
class StatusBarCompatKitKat {
    /**
     * The tag is how a later call finds the view this class added, so the decor view never gets a
     * second one.
     */
    private static final String TAG_FAKE_STATUS_BAR_VIEW = "statusBarView";

    private static int getStatusBarHeight(Activity activity) {
        // Looked up by name among the platform's resources; when none is found the height is 0 and
        // the coloured view is added with no height.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelOffset(resId) : 0;
    }

    static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // A second call finds the view added by the first and only recolours it.
        View statusBarView = decorView.findViewWithTag(TAG_FAKE_STATUS_BAR_VIEW);
        if (statusBarView == null) {
            statusBarView = new View(activity);
            statusBarView.setTag(TAG_FAKE_STATUS_BAR_VIEW);
            decorView.addView(statusBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        }
        statusBarView.setBackgroundColor(statusColor);
    }

    static void translucentStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View statusBarView = decorView.findViewWithTag(TAG_FAKE_STATUS_BAR_VIEW);
        if (statusBarView != null) decorView.removeView(statusBarView);
    }

    static void setStatusBarColorForCollapsingToolbar(Activity activity, AppBarLayout appBarLayout,
                                                      CollapsingToolbarLayout collapsingToolbarLayout,
                                                      Toolbar toolbar, int statusColor) {
        translucentStatusBar(activity);
        collapsingToolbarLayout.setContentScrimColor(statusColor);
        toolbar.setFitsSystemWindows(false);
    }
}
