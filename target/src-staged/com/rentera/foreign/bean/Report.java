package com.rentera.foreign.bean;

/**
 * One report entry with content, type and a string createTime.
 */
public class Report {

    public int id;
    public String content;
    public int type;
    public String createTime;
}
