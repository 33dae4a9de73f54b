package com.rentera.foreign.bean;

public class GradeDetail {

    public int id;
    /**
     * grade is a string here, unlike the int grade in UserInfo.
     */
    public String grade;
    public String image;
    public int exp;
    public int type;
    public String createTime;
    public int accountId;
    public int needExp;
    public String avatar;
    public int gradeId;
    public int rank;
    public String nextGrade;
}
