package com.rentera.foreign.bean;

public class TopicMessage {

    public int id;
    /**
     * These type codes differ from MessageBean.type: 0 here is a report, not a group message.
     */
    public int type; //0 举报消息既违规消息，1 群消息类型，2 私信类型 3评论消息类型 4礼物消息类型 5赞 6置顶审核信息 阅读 7仲裁审核信息 8系统消息
    public String content;
    public String createTime;
    public int userId;
    public int ids;
    public String nick;
    public String avatar;
    public int topicId;
    public int toUserId;
    public int isRead;
    public Comment comment;
    public String image;// 动态的图片
    public String voice;// 动态的语音
    public String message;
    public String topicUserNick;
    public boolean isFocus;
    public boolean ismutual;

    public String topicUserAvatar;
}
