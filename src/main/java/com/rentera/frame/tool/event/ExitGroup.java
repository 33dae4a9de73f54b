package com.rentera.frame.tool.event;

/**
 * Sent when the chat of a group is left; carries the group's IM id.
 */
public class ExitGroup {
    public String contactId;

    public ExitGroup(String contactId) {
        this.contactId = contactId;
    }
}
