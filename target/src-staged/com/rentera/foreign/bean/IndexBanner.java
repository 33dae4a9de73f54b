package com.rentera.foreign.bean;

public class IndexBanner {

    public int id;
    public String name;
    public String image;
    public String ids;
    public String link;
    public String remark;
    public int type;
    public int sort;
    public String createTime;
    public int state;
    public String unShelveTime;
    public int position; //位置 1首页  2话题 3同城
    /**
     * enterType and isMyGroup both say whether the group was joined; keep the two consistent.
     */
    public int enterType; //enterType 是否加群，0未加群1加群
    public boolean isMyGroup; //是否加群


}
