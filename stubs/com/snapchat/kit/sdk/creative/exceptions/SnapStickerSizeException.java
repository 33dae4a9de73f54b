// Stand-in for Snap Kit's SnapStickerSizeException: a sticker file over the size limit.
package com.snapchat.kit.sdk.creative.exceptions;

public class SnapStickerSizeException extends Exception {
    public SnapStickerSizeException(String msg) {
        super(msg);
    }
}
