// Stand-in for Snap Kit's SnapPhotoContent.
package com.snapchat.kit.sdk.creative.models;

import com.snapchat.kit.sdk.creative.media.SnapPhoto;

public class SnapPhotoContent extends SnapContent {
    private final SnapPhoto media;

    public SnapPhotoContent(SnapPhoto media) {
        this.media = media;
    }
}
