package com.rentera.foreign.bean;

/**
 * Pairs the user fields with by-prefixed fields for a second user.
 */
public class TreeHoldMessage {

    public int id;
    public int userId;
    public String avatar;
    public int msgType;
    public int treeholeId;
    public String nick;
    public int byUserId;
    public String byNick;
    public String byAvatar;
    public String content;
    public String createTime;
    public int type;
}
