// Stand-in for Snap Kit's SnapVideoContent.
package com.snapchat.kit.sdk.creative.models;

import com.snapchat.kit.sdk.creative.media.SnapVideo;

public class SnapVideoContent extends SnapContent {
    private final SnapVideo media;

    public SnapVideoContent(SnapVideo media) {
        this.media = media;
    }
}
