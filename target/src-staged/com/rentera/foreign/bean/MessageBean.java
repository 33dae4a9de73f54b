package com.rentera.foreign.bean;

import com.netease.nimlib.sdk.msg.model.RecentContact;

public class MessageBean {

    /**
     * Wraps a nimlib RecentContact together with a count and a type.
     */
    public RecentContact recentContact;
    public int num;
    public int type; //0 群消息类型，1 私信类型 2评论消息类型 3礼物消息类型 4赞 5置顶审核信息 阅读  6仲裁审核信息  7树洞信息


}
