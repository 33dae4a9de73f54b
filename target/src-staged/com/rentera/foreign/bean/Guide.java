package com.rentera.foreign.bean;

public class Guide {

    /**
     * Holds a single int image id and nothing else.
     */
    public int imgId;
}
