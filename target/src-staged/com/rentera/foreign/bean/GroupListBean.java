package com.rentera.foreign.bean;

import java.util.List;

/**
 * One page of groups with paging counters and first/last page flags.
 */
public class GroupListBean {
    public int totalRow;
    public boolean firstPage;
    public List<Group> list;
    public int pageNumber;
    public int pageSize;
    public int totalPage;
    public boolean lastPage ;
}
