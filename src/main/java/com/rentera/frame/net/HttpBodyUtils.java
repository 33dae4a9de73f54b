/*
 * Wraps strings and files as OkHttp request bodies for multipart parts: text as text/plain and
 * files as raw octet streams, with a null string sent as an empty part.
 */
package com.rentera.frame.net;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Multipart bodies for @PartMap requests.
 */
public class HttpBodyUtils {

    public static RequestBody getTextBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    public static RequestBody getFileBody(File file) {
        return RequestBody.create(MediaType.parse("application/octet-stream"), file);
    }
}
