package com.rentera.foreign.widget.cut;

import android.graphics.Bitmap;

/**
 * Receives the picture cut out by a CutView.
 */
public interface CutListener {
    void cutResultWithBitmap(Bitmap bitmap);
}
