package com.rentera.frame.bean;

import java.util.List;

/**
 * A reply whose data is a list.
 */
public class ListBean<T> extends BaseBean {
    public List<T> data;
}
