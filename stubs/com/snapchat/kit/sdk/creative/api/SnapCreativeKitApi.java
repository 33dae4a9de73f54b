// Stand-in for Snap Kit's SnapCreativeKitApi: content can't be handed to a Snapchat app from here.
package com.snapchat.kit.sdk.creative.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.snapchat.kit.sdk.creative.models.SnapContent;

public class SnapCreativeKitApi {
    private final Context context;

    public SnapCreativeKitApi(Context context) {
        this.context = context;
    }

    /**
     * Always fails, even with Snapchat installed (NOT_CONNECTED), unlike Snap Kit, which opens
     * Snapchat with the content.
     */
    public void sendWithCompletionHandler(SnapContent content, SnapCreativeKitCompletionCallback callback) {
        SnapCreativeKitSendError error;
        try {
            context.getPackageManager().getPackageInfo("com.snapchat.android", 0);
            error = SnapCreativeKitSendError.NOT_CONNECTED;
        } catch (PackageManager.NameNotFoundException e) {
            error = SnapCreativeKitSendError.SNAPCHAT_NOT_INSTALLED;
        }
        SnapCreativeKitSendError result = error;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSendFailed(result));
    }
}
