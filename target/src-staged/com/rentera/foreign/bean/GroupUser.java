package com.rentera.foreign.bean;

import java.util.List;

public class GroupUser {

    public int id;
    public int userId;
    public int isAdmin;
    public String nick;
    public String avatar;
    public String age;
    public int sex;
    public int state;
    /**
     * ismutual and isFocus are booleans, while isAdmin, isMember and isOnline are ints.
     */
    public boolean ismutual;
    public List<Grade> grade;
    public int accountId;
    public boolean isFocus;
    public String idNo;

    public String reason;

    public int isMember; //1，是会员

    public int isOnline;
}
