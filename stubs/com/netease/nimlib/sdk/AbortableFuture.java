// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.AbortableFuture (raw InvocationFuture, as in 3.2.0).
package com.netease.nimlib.sdk;

@SuppressWarnings("rawtypes")
public interface AbortableFuture<T> extends InvocationFuture {
    boolean abort();
}
