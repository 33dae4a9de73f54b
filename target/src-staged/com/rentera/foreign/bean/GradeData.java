package com.rentera.foreign.bean;

/**
 * Grade entry with name, image, an integer exp and a type.
 */
public class GradeData {

    public int id;
    public String name;
    public String image;
    public int exp;
    public int type;
    public String createTime;
}
