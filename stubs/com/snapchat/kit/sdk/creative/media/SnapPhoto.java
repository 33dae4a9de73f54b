// Stand-in for Snap Kit's SnapPhoto: a media file to send.
package com.snapchat.kit.sdk.creative.media;

import java.io.File;

public class SnapPhoto {
    private final File file;

    public SnapPhoto(File file) {
        this.file = file;
    }
}
