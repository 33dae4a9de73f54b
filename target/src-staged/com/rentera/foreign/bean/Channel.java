package com.rentera.foreign.bean;

/**
 * Channel row with name, intro and image; createTime is a plain string.
 */
public class Channel {

    public int id;
    public String name;
    public String intro;
    public String image;
    public String createTime;
}
