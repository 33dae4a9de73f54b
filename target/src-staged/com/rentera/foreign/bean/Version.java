package com.rentera.foreign.bean;

public class Version {

    public int id;
    public String version;
    public String createTime;
    public String name;
    public String desc;
    public String url;
    public int state;
    public int type;
    /**
     * versionValue is an int, while version is a string label.
     */
    public int versionValue;
}
