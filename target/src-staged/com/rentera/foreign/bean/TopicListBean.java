package com.rentera.foreign.bean;

import java.util.List;

/**
 * One page of topics with paging counters and first/last page flags.
 */
public class TopicListBean {
    public int totalRow;
    public boolean firstPage;
    public List<Topic> list;
    public int pageNumber;
    public int pageSize;
    public int totalPage;
    public boolean lastPage ;
}
