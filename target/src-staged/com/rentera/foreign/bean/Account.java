package com.rentera.foreign.bean;

import com.rentera.frame.utils.StringUtils;

public class Account {

    public int id;
    public String account;
    public String salt;
    public String nick;
    public String nickName;
    public String headImage;
    public String zhifubaoId;
    public String weichatId;
    public String qqId;
    public String sinaId;
    public String xcxId;
    public String yxToken;
    public String ryToken;
    public int type;// 账号类型 0手机 1QQ 2微信 3新浪 4小程序
    public String email;
    public int state; // 状态0 离线1在线
    public int isMember; // 是否是会员 0 否 1是
    public String lineId;

    public String whatsId;
    public String snapchatId;
    public String twitterId;
    public String facebookId;
    public int accountInfo; // 1:注册2：填写3：审核4：打开
    public String otherIds; //谷歌 苹果
    public String registerIp; // 注册时的ip
    public String registerTime; //注册时间
    public boolean bindStatus; //邮箱绑定状态

    public static Account instance;
    public String sessionId;
    public String createTime;
    public String updateTime;
    public String mobile;
    public String avatar;

    public int countryMobilePrefix;//国际长途区号
    public int lookforNum;//找对象匹配数量
    public int publishNum;//发帖数量

    /**
     * Never returns null: when no account is set, an empty Account is created under the class
     * lock, checked twice so only one is made.
     */
    public static Account getInstance() {

        if (null == instance) {

            synchronized (Account.class) {

                if (null == instance) {

                    instance = new Account();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the shared account; passing null makes the next getInstance build a fresh, empty
     * one.
     */
    public static void setInstance(Account instance) {

        Account.instance = instance;
    }

    /**
     * Logged in only means sessionId is non-empty; no other field is consulted.
     */
    public boolean isLogin() {

        return !StringUtils.isEmpty(sessionId);
    }
}
