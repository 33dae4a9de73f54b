package com.rentera.foreign.bean;

/**
 * One membership option: id, name and a fractional price.
 */
public class MembersCenter {

    public int id;
    public String name;
    public double price;
}
