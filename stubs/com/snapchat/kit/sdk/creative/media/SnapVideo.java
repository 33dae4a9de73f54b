// Stand-in for Snap Kit's SnapVideo: a media file to send.
package com.snapchat.kit.sdk.creative.media;

import java.io.File;

public class SnapVideo {
    private final File file;

    public SnapVideo(File file) {
        this.file = file;
    }
}
