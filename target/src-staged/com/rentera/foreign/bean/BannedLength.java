package com.rentera.foreign.bean;

/**
 * A ban length given as day, hour and minutes fields; extends Bean.
 */
public class BannedLength extends Bean{

    public int id;
    public String name;
    public int day;
    public int hour;
    public int minutes;
    public String time;
    public String createTime;


}
