package com.rentera.foreign.bean;

/**
 * One agreement text, held in three content variants: content, enContent and aoContent.
 */
public class Agreement {
    public int id;
    public String content;
    public String enContent;
    public String aoContent;
    public int type;
    public String createTime;
    public String name;
}
