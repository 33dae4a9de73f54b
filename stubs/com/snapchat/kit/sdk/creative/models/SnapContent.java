// Stand-in for Snap Kit's SnapContent: what a snap carries besides its media.
package com.snapchat.kit.sdk.creative.models;

import com.snapchat.kit.sdk.creative.media.SnapSticker;

public abstract class SnapContent {
    private String captionText, attachmentUrl;
    private SnapSticker sticker;

    public void setCaptionText(String text) { captionText = text; }
    public void setAttachmentUrl(String url) { attachmentUrl = url; }
    public void setSnapSticker(SnapSticker sticker) { this.sticker = sticker; }
}
