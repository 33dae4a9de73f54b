package com.rentera.foreign.bean;

/**
 * Search results split into users, topics and groups, each as a paged list.
 */
public class SearchIndex {


    public UserListBean userList;

    public TopicListBean topicList;

    public GroupListBean groupList;
}
