package com.rentera.foreign.bean;

/**
 * One exchange record: an integer exchange amount against a decimal recharge amount.
 */
public class ExchangeRecord {

    public int id;
    public String name;
    public int exchange;
    public double recharge;
    public int type;
    public String createTime;
    private int userId;
}
