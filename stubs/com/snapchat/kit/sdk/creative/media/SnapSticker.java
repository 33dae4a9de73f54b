// Stand-in for Snap Kit's SnapSticker: a sticker file with its size, position and rotation.
package com.snapchat.kit.sdk.creative.media;

import java.io.File;

public class SnapSticker {
    private final File file;
    private float width, height, posX, posY, rotation;

    public SnapSticker(File file) { this.file = file; }

    public void setWidth(float width) { this.width = width; }
    public void setHeight(float height) { this.height = height; }
    public void setPosX(float posX) { this.posX = posX; }
    public void setPosY(float posY) { this.posY = posY; }
    public void setRotationDegreesClockwise(float degrees) { rotation = degrees; }
}
