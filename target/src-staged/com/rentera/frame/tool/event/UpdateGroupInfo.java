package com.rentera.frame.tool.event;

/**
 * Sent when a group's information changed.
 */
public class UpdateGroupInfo {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
