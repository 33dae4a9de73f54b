package com.rentera.foreign.bean;

public class MessageGift {

    public String nick;
    public String avatar;
    /**
     * giveTime is a string, so parse it before comparing times.
     */
    public String giveTime;
    public String name;
    public int num;
}
