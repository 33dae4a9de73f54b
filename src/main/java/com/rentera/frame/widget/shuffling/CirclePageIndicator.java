/*
 * Draws a row of dots, one per page of the attached ViewPager's adapter, with the selected page's
 * dot filled white and the others outlined in grey. setViewPager registers this view as the
 * pager's page listener and reads the page already shown. After that, onPageSelected updates
 * current and redraws. Every page event is also passed on to the optional listener from
 * setOnPageChangeListener. The dot count is read from count() at each measure and draw rather than
 * stored.
 */
package com.rentera.frame.widget.shuffling;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a ViewPager, the current page's filled. It listens to the pager itself;
 * setOnPageChangeListener receives the pager's page events through it.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int current;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 4 dp in pixels and the outline is a third of it, so at density 3 a dot has
        // a 12 px radius and a 4 px stroke.
        radius = 4 * context.getResources().getDisplayMetrics().density;
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(radius / 3);
        stroke.setColor(Color.GRAY);
        fill.setStyle(Paint.Style.FILL);
        fill.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager viewPager) {
        // Removes this view from the old pager first, so a replaced pager no longer moves the
        // dots.
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(this);
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // current starts at the pager's page, because no onPageSelected arrives for the page
        // already shown.
        current = viewPager.getCurrentItem();
        // The new adapter may have a different page count and so a different measured width, hence
        // the layout pass as well as the redraw.
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private int count() {
        // With no pager or no adapter the count is zero: onMeasure asks only for padding plus 1
        // px, and onDraw draws nothing.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = count();
        // Each dot takes 2r and each gap between dots takes 2r, so 3 dots at r = 12 need 72 + 48 =
        // 120 px plus padding; the +1 covers the fraction that the int cast drops.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * 2 * radius + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        if (count == 0) return;
        float step = 4 * radius;
        float span = (count - 1) * step;
        // Dot centres are 4r apart, and left is the first centre, placed so the row sits in the
        // middle: with r = 12, 3 dots and a 200 px inner width, span is 96 and left is padding +
        // 52.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - span) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + i * step;
            canvas.drawCircle(cx, cy, radius, i == current ? fill : stroke);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // The page is stored before invalidate so that the redraw fills the new dot.
        current = position;
        invalidate();
        if (listener != null) listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) listener.onPageScrollStateChanged(state);
    }
}
