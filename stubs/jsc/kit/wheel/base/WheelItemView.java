// Stand-in for the wheel picker's WheelItemView: a vertical wheel of items, dragged and snapped to one.
package jsc.kit.wheel.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

public class WheelItemView extends View {
    /** Told when the wheel settles on an item. */
    public interface OnSelectedListener {
        void onSelected(WheelItemView view, int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private IWheel[] items = new IWheel[0];
    private int showCount = 5, itemSpace, maskLineColor = Color.LTGRAY;
    private float offset, lastY;
    private VelocityTracker velocity;
    private OnSelectedListener listener;

    public WheelItemView(Context context) {
        this(context, null);
    }

    public WheelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(16 * d);
        paint.setTextAlign(Paint.Align.CENTER);
        itemSpace = (int) (20 * d);
        scroller = new Scroller(context);
    }

    public void setItemVerticalSpace(int px) { itemSpace = px; requestLayout(); }

    public void setShowCount(int count) { showCount = count; requestLayout(); }

    public void setMaskLineColor(int color) { maskLineColor = color; invalidate(); }

    public void setOnSelectedListener(OnSelectedListener l) { listener = l; }

    public void setItems(IWheel[] items) {
        int keep = getSelectedIndex();
        this.items = items == null ? new IWheel[0] : items;
        setSelectedIndex(keep);
    }

    public int getItemCount() { return items.length; }

    public int getSelectedIndex() {
        if (items.length == 0) return 0;
        return Math.max(0, Math.min(items.length - 1, Math.round(offset / rowHeight())));
    }

    public void setSelectedIndex(int index) {
        scroller.forceFinished(true);
        offset = Math.max(0, Math.min(items.length - 1, index)) * rowHeight();
        invalidate();
    }

    private float rowHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent + itemSpace;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int h = (int) (rowHeight() * showCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(h, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight(), cy = getHeight() / 2f, cx = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < items.length; i++) {
            float y = cy + i * row - offset;
            if (y < -row || y > getHeight() + row) continue;
            float dist = Math.min(1f, Math.abs(y - cy) / (getHeight() / 2f));
            paint.setColor(Color.argb((int) (255 * (1 - 0.7f * dist)), 0x33, 0x33, 0x33));
            String text = items[i].getShowText();
            canvas.drawText(text == null ? "" : text, cx, y - (fm.ascent + fm.descent) / 2, paint);
        }
        paint.setColor(maskLineColor);
        canvas.drawLine(0, cy - row / 2, getWidth(), cy - row / 2, paint);
        canvas.drawLine(0, cy + row / 2, getWidth(), cy + row / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (items.length == 0) return false;
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = e.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float max = (items.length - 1) * rowHeight();
                offset = Math.max(-rowHeight(), Math.min(max + rowHeight(), offset + lastY - e.getY()));
                lastY = e.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000);
                float row = rowHeight();
                int target = Math.max(0, Math.min(items.length - 1, Math.round((offset - velocity.getYVelocity() * 0.15f) / row)));
                velocity.recycle();
                velocity = null;
                scroller.startScroll(0, (int) offset, 0, (int) (target * row - offset), 250);
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            if (scroller.isFinished()) {
                offset = getSelectedIndex() * rowHeight();
                if (listener != null) listener.onSelected(this, getSelectedIndex());
            }
            invalidate();
        }
    }
}
