package com.rentera.foreign.bean;

public class Notice {

    public String id;
    public String title;
    public String content;
    public String noticeId;
    public String createTime;
    public String ids;
    public String readTime;
    public int state;
    public int type;
    public int msgType; //枚举值：1（关注用户）2（赞动态）3（评论动态），4圈子加入 5 圈子审核 6评论赞 7 私信 8 置顶 9 群撤回 10 群消息@
    //7/8/9/10字段：remark
    public String remark;
    /**
     * accountId is a String here, unlike the int accountId in most other beans.
     */
    public String accountId;
}
