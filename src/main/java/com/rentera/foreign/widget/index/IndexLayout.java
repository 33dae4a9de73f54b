/*
 * Adds its own IndexBar, full height, against its end edge, and exposes it through getIndexBar.
 */
package com.rentera.foreign.widget.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Holds an IndexBar along its right edge.
 */
public class IndexLayout extends FrameLayout {
    private final IndexBar indexBar;

    public IndexLayout(Context context) {
        this(context, null);
    }

    public IndexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indexBar = new IndexBar(context);
        int width = (int) (24 * getResources().getDisplayMetrics().density);
        // The bar is 24dp wide. Gravity.END places it on the left in a right-to-left layout, and
        // children inflated from XML are added after it, so they draw over it where they overlap.
        addView(indexBar, new LayoutParams(width, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public IndexBar getIndexBar() {
        return indexBar;
    }
}
