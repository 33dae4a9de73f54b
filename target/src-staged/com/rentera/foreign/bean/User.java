package com.rentera.foreign.bean;

import java.util.List;

public class User {

    public int accountId;
    public String age;
    public String avatar;
    public String idNo;
    public int sex;
    public boolean isFocus;
    public String nick;

    public boolean isGroup;

    public int remark;

    public boolean ismutual;

    public List<Grade>grade;

    /**
     * isBlack is an int here, while UserInfo uses a boolean under the same name.
     */
    public int isBlack;

    public int isMember;

    public List<Grade>gradeList;
}
