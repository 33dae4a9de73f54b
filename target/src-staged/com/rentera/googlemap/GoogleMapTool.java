package com.rentera.googlemap;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * google map 相关工具 类 初始化等
 */

public class GoogleMapTool {
    /**
     * 检测 Google Play 服务是否可用，不可用时尝试让其可用并弹出错误对话框
     */
    public static boolean onCheckGooglePlayServices(Activity act) {
        // Returns true only on SUCCESS; otherwise it asks the platform to fix the services and
        // returns false at once.
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(act);
        if (status == ConnectionResult.SUCCESS) {
            return true;
        } else {
            GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(act);
            if (GoogleApiAvailability.getInstance().isUserResolvableError(status)) {
                // The 200 is the request code that the dialog passes back to the activity's result
                // handling.
                Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(act, status, 200);
                dialog.show();
            }
        }
        return false;
    }
}
