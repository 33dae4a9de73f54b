package com.rentera.foreign.bean;

import java.io.Serializable;

/**
 * Serializable, so new fields need serializable types.
 */
public class TreeHole implements Serializable {

    public int accountId;
    public String age;
    public String content;
    public String createTime;
    public int id;
    public int sex;
    public int length;
    public String type;
    public String nick;
    public String avatar;
    public String byAge;
    public String byNick;
    public String byAvatar;
    /**
     * byAccountId is a String while accountId is an int; convert before comparing them.
     */
    public String byAccountId;
    public int bySex;
    public int state;
    public boolean redDot;
    public String name;
    public String voice;
    public String acceptTime; //接取时间
    public int treeholeTypeId; //树洞类型
}
