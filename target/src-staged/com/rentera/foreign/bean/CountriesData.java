package com.rentera.foreign.bean;

import java.util.ArrayList;
import java.util.List;

//按字母分组的国家列表
public class CountriesData  {
    public String key;
    /**
     * Starts as an empty list rather than null, so entries can be appended directly.
     */
    public List<Country> list=new ArrayList<>();

}
