package com.rentera.frame.tool.event;

/**
 * Asks the main page to show or hide an animation of the given type.
 */
public class ShowGif {
    public int type;
    public boolean show;

    public ShowGif(int type, boolean show) {
        this.type = type;
        this.show = show;
    }
}
