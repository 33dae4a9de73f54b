package com.rentera.nim.mgr;

public class ReminderId {
    public static final int INVALID = -1; // 非法的
    public static final int SESSION = 0; // 会话列表
    public static final int CONTACT = 1; // 联系人列表
}
