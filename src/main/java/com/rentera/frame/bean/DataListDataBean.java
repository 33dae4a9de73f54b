package com.rentera.frame.bean;

import java.util.List;

/**
 * One page of a list.
 */
public class DataListDataBean<T> {
    public List<T> list;
}
