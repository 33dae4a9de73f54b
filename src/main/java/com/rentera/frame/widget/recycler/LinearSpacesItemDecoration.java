/*
 * Reserves a gap after each child of a RecyclerView and paints that gap in one colour. The
 * constructor turns the dp gap into pixels once. getItemOffsets and onDraw both ask horizontal()
 * for the orientation on every pass, so the reserved space and the painted strip land on the same
 * side: right of each child for a horizontal LinearLayoutManager, and below it for a vertical one
 * or any other manager.
 */
package com.rentera.frame.widget.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of space dp after each item of a linear list (below it, or right of it in a horizontal
 * list), painted with the colour resource colorRes.
 */
public class LinearSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final Paint paint = new Paint();

    public LinearSpacesItemDecoration(Context context, int space, int colorRes) {
        // Rounds dp to the nearest pixel: 5 dp at density 1.5 is 7.5, plus 0.5 is 8.0, and the
        // cast gives 8.
        this.space = (int) (space * context.getResources().getDisplayMetrics().density + 0.5f);
        paint.setColor(ContextCompat.getColor(context, colorRes));
        paint.setStyle(Paint.Style.FILL);
    }

    private static boolean horizontal(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only one side gets the gap, so the last item also gets a gap after it.
        if (horizontal(parent)) outRect.right = space;
        else outRect.bottom = space;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A zero gap has no area to paint, so the loop is skipped.
        if (space == 0) return;
        boolean horizontal = horizontal(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (horizontal) {
                // The strip starts past the child's right margin, where the offset space lies, and
                // is only as tall as the child.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, child.getTop(), left + space, child.getBottom(), paint);
            } else {
                int top = child.getBottom() + params.bottomMargin;
                // In a vertical list the strip spans the RecyclerView's full inner width inside
                // its padding, not only the child's width.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + space, paint);
            }
        }
    }
}
