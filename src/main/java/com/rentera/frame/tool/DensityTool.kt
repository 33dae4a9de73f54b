/*
 * Converts dp to pixels by display density; 3.3 dp at 1.5 gives 4.95, which rounds to 5.
 */
package com.rentera.frame.tool

import android.content.Context

class DensityTool {
    companion object {
        /** dp to whole pixels, rounded. */
        fun dp2px(context: Context, dp: Float): Int {
            return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
        }
    }
}
