package com.rentera.foreign.bean;

public class HotChannel {

    public int id;
    public String name;
    public String enName;
    /**
     * The field is spelled arabName here, versus arboName in the other beans.
     */
    public String arabName;
    public String image;
    public String intro;
    public String createTime;
}
