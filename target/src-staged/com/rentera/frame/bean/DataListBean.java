package com.rentera.frame.bean;

/**
 * A reply whose data holds a page of a list.
 */
public class DataListBean<T> extends BaseBean {
    public DataListDataBean<T> data;
}
