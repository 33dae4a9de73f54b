package com.rentera.foreign.bean;

//红点
public class Dot {
    /**
     * Every flag defaults to false until it is set.
     */
    public boolean isNewTopic;
    public boolean isNewFocus;
    public boolean isNewGift;

}
