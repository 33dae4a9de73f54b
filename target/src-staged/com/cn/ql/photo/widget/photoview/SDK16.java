package com.cn.ql.photo.widget.photoview;

import android.view.View;

/**
 * Thin wrapper around View.postOnAnimation, which needs API level 16 or higher.
 */
public class SDK16 {
    /**
     * Runs the runnable on the next animation frame of this view.
     */
    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
