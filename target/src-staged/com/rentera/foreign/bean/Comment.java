package com.rentera.foreign.bean;

import java.util.List;

public class Comment {

    public int id;
    public int type;
    public int fz;

    public int userId;
    public int topicId;
    public int parentId;
    public String nick;
    public String avatar;
    public String userName;
    public String age;
    public String byUserName;
    public String content;
    public String createTime;
    public int zanNum;
    public List<Grade> grade;
    /**
     * secondList nests more Comment objects; it stays null when unset, so check before iterating.
     */
    public List<Comment> secondList;

    public boolean isZan;

    public int sex;
    public String byUserId;
}
