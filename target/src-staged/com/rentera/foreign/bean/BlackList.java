package com.rentera.foreign.bean;

/**
 * One black-list entry identified by byUserId, shown with nick and avatar.
 */
public class BlackList {

    public String nick;
    public String avatar;
    public int byUserId;
}
