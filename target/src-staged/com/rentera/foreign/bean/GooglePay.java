package com.rentera.foreign.bean;

/**
 * Pairs an orderNo with a productId; both are strings.
 */
public class GooglePay {

    public String orderNo;
    public String productId;
}
