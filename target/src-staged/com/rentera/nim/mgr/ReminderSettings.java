package com.rentera.nim.mgr;

public class ReminderSettings {

    public static final int MAX_UNREAD_SHOW_NUMBER = 99; // 未读数显示

    public static int unreadMessageShowRule(int unread) {
        return Math.min(MAX_UNREAD_SHOW_NUMBER,unread);
    }
}
