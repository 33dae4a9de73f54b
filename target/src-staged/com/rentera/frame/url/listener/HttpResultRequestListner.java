package com.rentera.frame.url.listener;

import android.app.Activity;

import com.rentera.frame.net.HttpResultListener;
import com.rentera.frame.tool.log.FlyLog;
import com.google.gson.JsonElement;

/**
 * Wraps another listener: every callback is forwarded, and a null listener is allowed.
 */
public class HttpResultRequestListner implements HttpResultListener {
    private Activity activity;
    private HttpResultListener listener;

    public HttpResultRequestListner(Activity activity, HttpResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onStart(int requestCode) {
       if (listener!=null)listener.onStart(requestCode);
    }

    @Override
    public void onEnd(int requestCode) {
        if (listener!=null)listener.onEnd(requestCode);
    }

    @Override
    public void onNetWorkError(int requestCode) {
        if (listener!=null)listener.onNetWorkError(requestCode);
    }

    @Override
    public void onSuccess(int requestCode, JsonElement result) {
        // result must not be null, because it is logged before being forwarded.
        FlyLog.i(requestCode+":"+result.toString());

        if (listener!=null)listener.onSuccess(requestCode,result);
    }

    @Override
    public void onError(int requestCode, Throwable throwable) {
        // The error is logged before the wrapped listener sees it.
        FlyLog.i(requestCode+":"+throwable.toString());

        if (listener!=null)listener.onError(requestCode,throwable);
    }

}
