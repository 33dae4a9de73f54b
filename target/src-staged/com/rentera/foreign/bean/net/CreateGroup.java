package com.rentera.foreign.bean.net;

import java.io.Serializable;

/**
 * Plain serializable holder of the values used to create a group.
 */
public class CreateGroup implements Serializable {
    public String image;
    public String name;
    public int countryId;
    public String labelId;
    public String ids;
    public String msg;
    public int magree;
    public int entryType;
    public String password;
    public int spokeType;
}
