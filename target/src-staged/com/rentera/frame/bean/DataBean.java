package com.rentera.frame.bean;

/**
 * A reply whose data is one object.
 */
public class DataBean<T> extends BaseBean {
    public T data;
}
