// Stand-in for AllenVersionChecker's DownloadBuilder. No download happens here: there is no network; executeMission only shows the version dialog.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.OnCancelListener;

public class DownloadBuilder {
    private final UIData uiData;
    private CustomVersionDialogListener dialogListener;
    private CustomDownloadFailedListener failedListener;
    private OnCancelListener cancelListener;
    private String apkPath;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener l) { dialogListener = l; return this; }
    /** Where the APK would be saved. */
    public DownloadBuilder setDownloadAPKPath(String path) { apkPath = path; return this; }
    public DownloadBuilder setCustomDownloadFailedListener(CustomDownloadFailedListener l) { failedListener = l; return this; }
    public DownloadBuilder setOnCancelListener(OnCancelListener l) { cancelListener = l; return this; }

    /** Shows the listener's dialog (or a plain one); cancelling it reaches the OnCancelListener. */
    public void executeMission(Context context) {
        Dialog dialog = dialogListener != null ? dialogListener.getCustomVersionDialog(context, uiData)
                : new AlertDialog.Builder(context).setTitle(uiData.getTitle()).setMessage(uiData.getContent()).create();
        dialog.setOnCancelListener(d -> {
            if (cancelListener != null) cancelListener.onCancel();
        });
        dialog.show();
    }
}
