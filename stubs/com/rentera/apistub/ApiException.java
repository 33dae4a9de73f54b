// Part of the stand-in for the app's REST server (HttpTool.BaseUrl, api/... paths), which can't be had.
package com.rentera.apistub;

/** A refused call: the reply is {"code": code, "desc": desc}. Code 2 = session replaced by a newer login. */
public class ApiException extends RuntimeException {
    public final int code;

    public ApiException(int code, String desc) {
        super(desc);
        this.code = code;
    }

    /** Code 0: the usual failure the pages show as an error. */
    public static ApiException fail(String desc) {
        return new ApiException(0, desc);
    }
}
