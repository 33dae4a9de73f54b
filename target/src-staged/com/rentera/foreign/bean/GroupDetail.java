package com.rentera.foreign.bean;

import java.io.Serializable;

/**
 * Serializable, so any new field must also be a serializable type.
 */
public class GroupDetail  implements Serializable{

    public int id;
    public String tid;
    public String name;
    public String image;
    public String countryCn;
    public String countryEn;
    public String countryArbo;
    public String label;
    public int num;
    public int isOpen;
    /**
     * isAdmin is an int here, while isMaster below is a boolean.
     */
    public int isAdmin;
    public int isFreeze;
    public int labelId;
    public int type;
    public boolean isMaster;
    public int onlineNum;
    public String password;
    public String notice;
    public String createTime;
    public int userId;
    public int isOpenTimes;
    public int sort;
    public int countryId;
    public String labelName;
    public int enterType; //前台判断是否加入群组
    public int isCanLive; //是否可以直播


    public int redNum;//红包开关

    public int signAward;//领取奖励值

    public int isSign;//签到

    public String countryName;//国家名称

    public int isHidden;//保密群

    public String idNo;//ID号

    public int wealthValue;//财富值

    public boolean isDisturb;// false-关闭免打扰 true-开启免打扰

    public boolean isExist;// false-未加入群聊 true-已加入群聊
    /**
     * 群禁言 1群开启禁言  2代表取消禁言 gagType 1为开启  2 关闭群禁言
     */
    public int gagType;

    /**
     * Split on commas to read the ids; the field is null when not set.
     */
    public String gagUsers;// 群成员禁言信息(禁言的用户id 以逗号隔开 如 4,3,5)

    public String redCoinCode;// redCoinCode和redCoinId 碗币功能需要

    public String redCoinId;

    public int spokeType;//群发言方式: 0-竖列排队 1-全麦同时说话

    public int redCount;
}
