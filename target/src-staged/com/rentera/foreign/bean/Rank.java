package com.rentera.foreign.bean;

/**
 * One ranking row: rank position, count, and the user's nick and avatar.
 */
public class Rank {

    public int accountId;
    public String nick;
    public String avatar;
    public String image;
    public int rank;
    public String name;
    public int count;
    public int groupId;
    public String idNo;
}
