package com.rentera.frame.tool;

import android.content.Context;
import android.widget.Toast;

public class ToastTool {
    /** A short toast; null shows as an empty one. */
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
