// Part of the stand-in for the app's REST server (HttpTool.BaseUrl, api/... paths), which can't be had.
package com.rentera.apistub;

/** Answers one api path. Return a {@link Reply}, or any other object to send it as data with code 1. */
public interface Route {
    Object handle(Req r) throws Exception;
}
