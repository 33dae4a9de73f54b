package com.rentera.foreign.bean;

/**
 * An int count together with an isAdmin boolean.
 */
public class GroupApplyCount {

    public int count;
    public boolean isAdmin;
}
