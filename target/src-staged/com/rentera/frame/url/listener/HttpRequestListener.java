package com.rentera.frame.url.listener;

import com.google.gson.JsonElement;

import io.reactivex.Observable;

/**
 * Receives each built request with its url id.
 */
public interface HttpRequestListener {
    void doPost(int urlId, Observable<JsonElement> observable);
}
