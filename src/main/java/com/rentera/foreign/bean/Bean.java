package com.rentera.foreign.bean;

/**
 * The plain base of simple item beans.
 */
public class Bean {
}
