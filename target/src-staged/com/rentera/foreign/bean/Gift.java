package com.rentera.foreign.bean;

public class Gift {

    public int id;
    public String name;
    public String image;
    /**
     * price is fractional (double), while num is a whole count.
     */
    public double price;
    public String effects;
    public int num;
}
