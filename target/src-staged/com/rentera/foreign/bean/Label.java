package com.rentera.foreign.bean;

import java.io.Serializable;

/**
 * Serializable; isNew starts false on every new instance.
 */
public class Label implements Serializable {

    public int id;
    public String name;
    public String enName;
    public String arboName;
    public String createTime;
    public int userId;
    public int sort;
    public boolean isNew = false;
}
