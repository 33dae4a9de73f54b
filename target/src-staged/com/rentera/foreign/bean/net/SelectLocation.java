package com.rentera.foreign.bean.net;

import java.io.Serializable;

/**
 * Serializable holder for a chosen address plus the double values lat and log.
 */
public class SelectLocation implements Serializable {
    public String address;
    public double lat, log;
}
