package com.rentera.foreign.bean;

/**
 * Task row pairing num with completeNum, plus goldNum and ivelyNum.
 */
public class TaskCenter {

    public int state;
    public String name;
    public int type;
    public int link;
    public int num;
    public int completeNum;
    public int goldNum;
    public int ivelyNum;
}
