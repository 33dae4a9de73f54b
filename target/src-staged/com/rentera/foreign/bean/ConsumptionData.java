package com.rentera.foreign.bean;

/**
 * One spending record: expend amount, gift name and count, with a string createTime.
 */
public class ConsumptionData {

    public int expend;
    public String createTime;
    public String giftName;
    public int ids;
    public int type;
    public int userId;
    public int id;//记录id
    public int count;
}
