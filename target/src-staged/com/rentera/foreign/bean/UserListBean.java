package com.rentera.foreign.bean;

import java.util.List;

/**
 * One page of users with paging counters and first/last page flags.
 */
public class UserListBean {
    public int totalRow;
    public boolean firstPage;
    public List<User> list;
    public int pageNumber;
    public int pageSize;
    public int totalPage;
    public boolean lastPage ;
}
