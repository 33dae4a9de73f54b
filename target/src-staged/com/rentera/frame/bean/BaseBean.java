package com.rentera.frame.bean;

/**
 * Fields are public and mutable. Unset, code is 0 and both strings are null.
 */
public class BaseBean {

    public int code;
    public String desc;
    public String descEn;

}
