/*
 * Four distinct int codes, 1 to 4, for label, country, address and report.
 */
package com.rentera.foreign.ui;

public class JumpCode {
    public static final int selectLabel = 1;
    public static final int selectCountry = 2;
    public static final int selectAddress = 3;
    public static final int report = 4;
}
