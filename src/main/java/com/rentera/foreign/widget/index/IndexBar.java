/*
 * Splits its height evenly among the letters given to setIndexsList, draws each letter centered in
 * its slot, and maps a touch's y position to a slot. The listener is called only when the touched
 * slot changes during a touch, starting with the down event. Lifting or cancelling resets the
 * current slot, so the next touch reports again even if it lands on the same letter.
 */
package com.rentera.foreign.widget.index;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical bar of index letters; touching a letter reports its index and text.
 */
public class IndexBar extends View {
    /**
     * The bar keeps its own copy of the letters, and setIndexsList replaces all of them.
     */
    private final List<String> indexs = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IndexChangeListener listener;
    /**
     * Slot last reported during the current touch; -1 between touches.
     */
    private int current = -1;

    public interface IndexChangeListener {
        void indexChanged(int index, String letter);
    }

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndexsList(List<String> list) {
        indexs.clear();
        indexs.addAll(list);
        invalidate();
    }

    public void setIndexChangeListener(IndexChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexs.isEmpty()) return;
        float itemHeight = (float) getHeight() / indexs.size();
        for (int i = 0; i < indexs.size(); i++) {
            // The baseline is the slot's middle plus half the text size, which roughly centers
            // each letter in its slot.
            canvas.drawText(indexs.get(i), getWidth() / 2f, itemHeight * i + itemHeight / 2 + paint.getTextSize() / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexs.isEmpty()) return false;
        // For a height of 520 and 26 letters, y = 130 gives 130/520*26 = 6.5, which truncates to
        // slot 6; the clamp makes touches above or below the bar report the first or last letter.
        int index = (int) (event.getY() / getHeight() * indexs.size());
        index = Math.max(0, Math.min(indexs.size() - 1, index));
        // Returns true for every action so the bar receives the whole gesture.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            current = -1;
        } else if (index != current) {
            current = index;
            if (listener != null) listener.indexChanged(index, indexs.get(index));
        }
        return true;
    }
}
