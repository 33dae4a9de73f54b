package com.rentera.frame.net;

import com.google.gson.JsonElement;

/**
 * Callbacks of one request, keyed by its url id.
 */
public interface HttpResultListener {
    void onStart(int urlId);

    void onEnd(int urlId);

    void onSuccess(int urlId, JsonElement result);

    void onError(int urlId, Throwable e);

    void onNetWorkError(int urlId);
}
