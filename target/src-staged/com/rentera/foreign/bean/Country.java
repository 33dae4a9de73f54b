package com.rentera.foreign.bean;

import java.io.Serializable;

/**
 * Serializable, so every field must stay a serializable type; all current ones are.
 */
public class Country implements Serializable {
    public int id;
    public String parentId;
    public String type;
    public String enName;
    public String name;
    public String nationalFlag;
    public String arboName;

}
