package com.rentera.foreign.bean;

/**
 * A grade here carries only an image string, nothing else.
 */
public class Grade {
    public String image;

}
