package com.rentera.foreign.bean;

public class GroupUserDetail {

    public int accountId;
    public boolean isFocus;
    public boolean ismutual;
    public String avatar;
    public String nick;
    public int sex;
    public int gagType;//群禁言 1开始禁言

    public boolean isBlack;

    public boolean isGag;


    public boolean isOwn;

    public boolean isAdmin;
    public boolean isDisturb;
    public boolean isGroupBlack;

    public int isMember;
    /**
     * idNo is declared Object, so callers must check its runtime type before using it.
     */
    public Object idNo;

}
