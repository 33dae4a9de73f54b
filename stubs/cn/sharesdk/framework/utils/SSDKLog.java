// Stand-in for ShareSDK's log helper: SSDKLog.b() gives a logger writing to android.util.Log.
package cn.sharesdk.framework.utils;

import android.util.Log;

public class SSDKLog {
    private static final SSDKLog log = new SSDKLog();

    public static SSDKLog b() {
        return log;
    }

    public void w(String msg) {
        Log.w("ShareSDK", msg);
    }
}
