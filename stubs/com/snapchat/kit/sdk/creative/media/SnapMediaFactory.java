// Stand-in for Snap Kit's SnapMediaFactory: wraps files, refusing missing or oversized ones.
package com.snapchat.kit.sdk.creative.media;

import com.snapchat.kit.sdk.creative.exceptions.SnapMediaSizeException;
import com.snapchat.kit.sdk.creative.exceptions.SnapStickerSizeException;

import java.io.File;

public class SnapMediaFactory {
    private static final long MAX_PHOTO = 15L << 20, MAX_VIDEO = 100L << 20, MAX_STICKER = 1L << 20;

    public SnapPhoto getSnapPhotoFromFile(File file) throws SnapMediaSizeException {
        checkMedia(file, MAX_PHOTO);
        return new SnapPhoto(file);
    }

    public SnapVideo getSnapVideoFromFile(File file) throws SnapMediaSizeException {
        checkMedia(file, MAX_VIDEO);
        return new SnapVideo(file);
    }

    public SnapSticker getSnapStickerFromFile(File file) throws SnapStickerSizeException {
        if (!file.isFile() || file.length() > MAX_STICKER) throw new SnapStickerSizeException("Sticker missing or over " + MAX_STICKER + " bytes: " + file);
        return new SnapSticker(file);
    }

    private static void checkMedia(File file, long max) throws SnapMediaSizeException {
        if (!file.isFile() || file.length() > max) throw new SnapMediaSizeException("Media missing or over " + max + " bytes: " + file);
    }
}
