package com.rentera.frame.net;

import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request off the main thread and reports start, result and end on the main thread.
 */
public class RetrofitTool {

    @SuppressWarnings("unchecked")
    public static void POST(final int urlId, Observable<JsonElement> observable, LifecycleProvider<?> lifecycle, final HttpResultListener listener) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> listener.onStart(urlId))
                .compose(((LifecycleProvider<Object>) lifecycle).<JsonElement>bindToLifecycle())
                .subscribe(result -> listener.onSuccess(urlId, result),
                        e -> {
                            if (e instanceof IOException) listener.onNetWorkError(urlId);
                            else listener.onError(urlId, e);
                            listener.onEnd(urlId);
                        },
                        () -> listener.onEnd(urlId));
    }
}
