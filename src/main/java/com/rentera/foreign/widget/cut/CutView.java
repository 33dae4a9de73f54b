/*
 * Draws a picture scaled to fit and centered, covers the view with a shade that leaves the cut
 * shape clear, outlines that shape, and lets the finger drag it. The shape's center starts at the
 * view's center and is placed on first use; cutRadius sets its size. When the finger lifts, cut
 * copies the part of the picture inside the shape into a new bitmap of the shape's box size and
 * hands it to the CutListener. cut draws into the imageRect that the latest onDraw computed.
 */
package com.rentera.foreign.widget.cut;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture under a shade with a clear cut frame (circle, oval or rounded square) that the
 * finger moves; when the finger lifts, the picture inside the frame goes to the CutListener.
 */
public class CutView extends View {
    /**
     * CIRCLE and OVAL are both drawn with addOval; OVAL differs only by having a shorter box.
     */
    public enum PathType {CIRCLE, OVAL, ROUND_RECT}

    private Bitmap bitmap;
    private CutListener cutListener;
    /**
     * ARGB colors: the shade is black at alpha 0x66; the outline and the fill start out opaque
     * white.
     */
    private int shadeColor = 0x66000000;
    private int pathColor = 0xFFFFFFFF;
    private int cutFillColor = 0xFFFFFFFF;
    /**
     * Half the width of the cut box in pixels; it is also half the height, except for OVAL.
     */
    private float cutRadius = 150;
    private float pathWidth = 2;
    private float roundRectRadius = 10;
    private PathType pathType = PathType.CIRCLE;
    /**
     * A NaN centerX marks the center as not yet placed; cutRect fills it in from the view size at
     * that moment.
     */
    private float centerX = Float.NaN, centerY = -1, lastX, lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF imageRect = new RectF();

    public CutView(Context context) {
        super(context);
    }

    public CutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setCutListener(CutListener cutListener) {
        this.cutListener = cutListener;
    }

    public void setShadeColor(int shadeColor) {
        this.shadeColor = shadeColor;
        invalidate();
    }

    public void setPathColor(int pathColor) {
        this.pathColor = pathColor;
        invalidate();
    }

    public void setCutRadius(float cutRadius) {
        this.cutRadius = cutRadius;
        invalidate();
    }

    public void setPathWidth(float pathWidth) {
        this.pathWidth = pathWidth;
        invalidate();
    }

    /**
     * No invalidate here, because the fill color is used only by cut and never on screen.
     */
    public void setCutFillColor(int cutFillColor) {
        this.cutFillColor = cutFillColor;
    }

    public void setPathType(PathType pathType) {
        this.pathType = pathType;
        invalidate();
    }

    public void setRoundRectRadius(float roundRectRadius) {
        this.roundRectRadius = roundRectRadius;
        invalidate();
    }

    private RectF cutRect() {
        if (Float.isNaN(centerX)) {
            centerX = getWidth() / 2f;
            centerY = getHeight() / 2f;
        }
        // With cutRadius 150 the box is 300 by 300 for CIRCLE and ROUND_RECT, and 300 by 225 for
        // OVAL.
        float halfHeight = pathType == PathType.OVAL ? cutRadius * 0.75f : cutRadius;
        return new RectF(centerX - cutRadius, centerY - halfHeight, centerX + cutRadius, centerY + halfHeight);
    }

    private Path cutPath(RectF rect) {
        Path path = new Path();
        if (pathType == PathType.ROUND_RECT) {
            path.addRoundRect(rect, roundRectRadius, roundRectRadius, Path.Direction.CW);
        } else {
            path.addOval(rect, Path.Direction.CW);
        }
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            // Fit scale: for a 1080x1920 view and a 2000x1000 bitmap, min(0.54, 1.92) is 0.54, so
            // the picture is drawn at 1080x540 with its top at (1920-540)/2 = 690.
            float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
            imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
            canvas.drawBitmap(bitmap, null, imageRect, null);
        }
        RectF rect = cutRect();
        Path shade = new Path();
        // Under EVEN_ODD, the area covered by both the full rectangle and the cut shape stays
        // unfilled, which leaves the hole in the shade.
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        shade.addPath(cutPath(rect));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(shadeColor);
        canvas.drawPath(shade, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(pathWidth);
        paint.setColor(pathColor);
        canvas.drawPath(cutPath(rect), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Places the center before the deltas are added, because NaN plus any delta would
                // stay NaN.
                cutRect();
                // Moves by the finger's travel since the last event, with no bounds, so the frame
                // can be dragged past the view's edges.
                centerX += event.getX() - lastX;
                centerY += event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Every lift produces a new bitmap, even after a tap with no movement.
                if (cutListener != null) cutListener.cutResultWithBitmap(cut());
                return true;
        }
        return super.onTouchEvent(event);
    }

    private Bitmap cut() {
        RectF rect = cutRect();
        // The size is the cut box truncated to whole pixels, with a minimum of 1x1 so createBitmap
        // never gets a zero size.
        Bitmap result = Bitmap.createBitmap(Math.max(1, (int) rect.width()), Math.max(1, (int) rect.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Pixels inside the box but outside the shape keep this color, because the clip only
        // limits the drawing that follows it.
        canvas.drawColor(cutFillColor);
        // Shifts view coordinates so the box's top-left corner lands at 0,0 of the result; the
        // picture goes into the same imageRect as on screen, so the result matches what the frame
        // showed.
        canvas.translate(-rect.left, -rect.top);
        canvas.clipPath(cutPath(rect));
        if (bitmap != null) canvas.drawBitmap(bitmap, null, imageRect, null);
        return result;
    }
}
