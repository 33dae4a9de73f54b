package com.rentera.foreign.bean;

import java.util.List;

public class Topic {

    public int id;
    public int zanNum;
    public int commentNum;
    public String age;
    public String createTime;
    public String content;
    public int cType; // 1 发布文字 2图片 3视频 4语音
    public int channelId;//频道id
    /**
     * image is declared Object, so check its runtime type before casting.
     */
    public Object image;
    public String video;
    public String voice;
    public int type; // 1 发布文字 2图片 3视频 4语音
    public String avatar;
    public String nick;
    public int sex; //1女 2男
    public int accountId;
    public String address;
    public double longitude;
    public double latitude;
    public int contentType;
    public int labelId;
    public String label;
    public int shareNum;
    public int isMember; //0 不是会员 1 是会员

    public List<Grade> grade;
    /**
     * length is a boxed Integer and stays null when absent; unboxing it then throws.
     */
    public Integer length;
    public List<Comment> comment;
    public UserInfo user;
    public boolean isZan;
    public int state;
    public int interact;
    public int topShow;
}
