package com.rentera.foreign.bean;

/**
 * Named item with name, enName and arboName text variants and an image.
 */
public class DeliveryBean {

    public int id;
    public String name;
    public String enName;
    public String arboName;
    public String image;
    public String createTime;
}
