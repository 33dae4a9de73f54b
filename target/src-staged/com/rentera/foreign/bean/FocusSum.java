package com.rentera.foreign.bean;

/**
 * Aggregate counters; each int defaults to 0 when no value is set.
 */
public class FocusSum {

    public int fanNum;
    public int giftNum;
    public int myFocus;
    public int focusMe;
    public int zansSum;

}
