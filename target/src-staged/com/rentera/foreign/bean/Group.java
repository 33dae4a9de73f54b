package com.rentera.foreign.bean;

/**
 * One group list row; the country name is kept in three variants: Cn, En and Arbo.
 */
public class Group {

    public int id;
    public String tid;
    public String name;
    public String image;
    public String countryCn;
    public String countryEn;
    public String countryArbo;
    public String label;
    public int num;
    public int isOpen;
    public int groupId;
    public int enterType;
    public String userName;
    public boolean isMyGroup;
}
