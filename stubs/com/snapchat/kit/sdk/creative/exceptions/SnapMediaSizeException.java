// Stand-in for Snap Kit's SnapMediaSizeException: a photo or video file over the size limit.
package com.snapchat.kit.sdk.creative.exceptions;

public class SnapMediaSizeException extends Exception {
    public SnapMediaSizeException(String msg) {
        super(msg);
    }
}
