package com.rentera.foreign.bean;

import jsc.kit.wheel.base.IWheel;

public class SexBean implements IWheel {

    public String text;


    /**
     * Returns text as is, so it is null if text was never set.
     */
    @Override
    public String getShowText() {
        return text;
    }

}
