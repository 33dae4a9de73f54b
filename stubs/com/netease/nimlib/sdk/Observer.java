// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.Observer (event listener given to the observe* calls).
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T event);
}
