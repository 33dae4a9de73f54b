package com.rentera.foreign.bean;

public class WalletMoney {

    public String createTime;
    public int exchange;
    public int id;
    public String name;
    /**
     * recharge is a double while exchange is an int.
     */
    public double recharge;
    public int type;
}
